/*
 * Creates a new StorageItemPagingSource each time the pager asks for one, and every source gets
 * the same folder, filter and account settings. Each new source is also posted to sourceLiveData.
 * Observers can then switch to its loadState, appendState and retry after an invalidation replaces
 * the old source.
 */
package com.minonia.messaging.whitelabelmail.repository.impl

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import com.google.common.util.concurrent.ListeningExecutorService
import com.minonia.messaging.whitelabelmail.entity.StorageItem2
import com.minonia.messaging.whitelabelmail.entity.StorageTypeFilter
import com.minonia.dradavel.service.StorageFolderService
import app.log.LogDispatcher
import paging.PagingSourceProvider

class StorageItemPagingSourceFactory(
    private val storageFolderService: StorageFolderService,
    private val log: LogDispatcher,
    private val listeningExecutorService: ListeningExecutorService,
    private val dradavelConverter: DradavelConverter,
    private val userName: String,
    private val accountId: String,
    private val folderId: String?,
    private val storageTypeFilter: StorageTypeFilter?
): PagingSourceProvider<PagingSource<Int, StorageItem2>> {

    private val mutableSourceLiveData = MutableLiveData<StorageItemPagingSource>()

    val sourceLiveData: LiveData<StorageItemPagingSource>
        get() = mutableSourceLiveData

    override fun invoke(): PagingSource<Int, StorageItem2> {
        val source = StorageItemPagingSource(storageFolderService, log, listeningExecutorService,
            dradavelConverter, userName, accountId, folderId, storageTypeFilter)
        // postValue delivers on the main thread later, so observers may briefly still hold the
        // previous source.
        mutableSourceLiveData.postValue(source)
        return source
    }
}
