/*
 * Loads a folder's storage items page by page for the Paging library, using item offsets as keys
 * and running each load on the given executor. Each refresh or append load reports loading,
 * success or failure through loadState, and append loads also report through appendState. A failed
 * load leaves a retry action behind, and retry() runs it, which invalidates this source so the
 * pager asks its factory for a fresh one. Paging only goes forward, so previous keys are always
 * null.
 */
package com.minonia.messaging.whitelabelmail.repository.impl

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.ListenableFuturePagingSource
import androidx.paging.PagingState
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.ListeningExecutorService
import com.minonia.messaging.whitelabelmail.entity.StorageItem2
import com.minonia.messaging.whitelabelmail.entity.StorageTypeFilter
import com.minonia.dradavel.DradavelException
import com.minonia.dradavel.model.Pagination
import com.minonia.dradavel.service.StorageFolderService
import app.log.LogDispatcher
import app.repository.Resource
import java.util.concurrent.Callable

class StorageItemPagingSource(
    private val storageFolderService: StorageFolderService,
    private val log: LogDispatcher,
    private val listeningExecutorService: ListeningExecutorService,
    private val dradavelConverter: DradavelConverter,
    private val userName: String,
    private val accountId: String,
    private val folderId: String?,
    private val storageTypeFilter: StorageTypeFilter?
): ListenableFuturePagingSource<Int, StorageItem2>() {

    /**
     * Posted from the executor thread for every load except a prepend, so observers may see only
     * the latest value.
     */
    private val mutableLoadState = MutableLiveData<Resource>()
    val loadState: LiveData<Resource>
        get() = mutableLoadState

    /**
     * Changes only for append loads and leaves out the state of the first page.
     */
    private val mutableAppendState = MutableLiveData<Resource>()
    val appendState: LiveData<Resource>
        get() = mutableAppendState

    /**
     * Set when a load fails, and cleared when a later load succeeds or when retry() takes it.
     */
    private var retryAction: Runnable? = null

    /**
     * Fetches a page of folder items from the storage service.
     * @throws DradavelException
     */
    @Throws(DradavelException::class)
    private fun fetchItems(position: Int?, loadSize: Int): ImmutableList<StorageItem2> {
        // A null key, as on the first refresh, means offset 0, and a null folderId is sent as an
        // empty id.
        val items = storageFolderService.listItems(userName,
            StorageFolderService.StorageFolderListParams.newBuilder()
                .accountId(accountId)
                .id(folderId.orEmpty())
                .setFilter(dradavelConverter.toStorageTypeFilter(storageTypeFilter))
                .setPage(Pagination.builder()
                    .offset((position ?: 0).toLong())
                    .size(loadSize.toLong())
                    .build())
                .build())
        // A null conversion is raised as a DradavelException so it takes the same error and retry
        // path.
        return dradavelConverter.convertStorageItems(items) ?: throw DradavelException("Failed to list folder items")
    }

    /**
     * Load a page of items on background thread.
     */
    private fun loadPage(params: LoadParams<Int>): LoadResult<Int, StorageItem2> {
        // Every page has a null prevKey, so a prepend is not expected; an empty page with no keys
        // ends any backward load.
        if (params is LoadParams.Prepend) {
            log.logFiner(TAG, "Prepend load should never be called.");
            return LoadResult.Page(
                emptyList(),
                null,
                null
            )
        }
        mutableLoadState.postValue(Resource.loading)
        if (params is LoadParams.Append) {
            mutableAppendState.postValue(Resource.loading)
        }
        return try {
            val items = fetchItems(params.key, params.loadSize)
            // Clearing here stops an older failure's retry from invalidating a source that now
            // loads fine.
            retryAction = null
            mutableLoadState.postValue(Resource.success)
            if (params is LoadParams.Append) {
                mutableAppendState.postValue(Resource.success)
            }
            // A full page means there may be more items to load.
            val nextPosition = if (items.size == params.loadSize) {
                // A full page gets the next offset: key 40 with loadSize 20 and 20 items gives 60,
                // and a null key with loadSize 60 gives 60. A short page, such as 12 of 20 items,
                // gives null and ends appending.
                params.key?.plus(params.loadSize) ?: params.loadSize
            } else {
                null
            }
            LoadResult.Page(
                data = items,
                prevKey = null, // Only paging forward.
                nextPosition
            )
        } catch (e: DradavelException) {
            log.logSevereWithThrowable(TAG, "Failed to load initial folder items", e)
            // retry() invalidates this source, so the pager loads the page again from a new one.
            retryAction = Runnable { this.retryLoad(params) }
            val resource = Resource.failure(e)
            mutableLoadState.postValue(resource)
            if (params is LoadParams.Append) {
                mutableAppendState.postValue(resource)
            }
            // Returning Error lets the pager show its error state, and nothing reloads until
            // retry() is called.
            return LoadResult.Error(e)
        }
    }

    private fun retryLoad(params: LoadParams<Int>) {
        invalidate()
    }

    /**
     * The anchor index becomes the offset for the new source's first load; a null anchor starts
     * again from offset 0.
     */
    override fun getRefreshKey(state: PagingState<Int, StorageItem2>): Int? = state.anchorPosition

    override fun loadFuture(params: LoadParams<Int>): ListenableFuture<LoadResult<Int, StorageItem2>> {
        return listeningExecutorService.submit(Callable { loadPage(params) })
    }

    /**
     * Clearing the action before execute means repeated calls run it only once; when no failed
     * load is pending, this does nothing.
     */
    fun retry() {
        val action = retryAction
        if (action != null) {
            retryAction = null
            listeningExecutorService.execute(action)
        }
    }

    companion object {
        private const val TAG = "StorageItemPagingSource"
    }
}
