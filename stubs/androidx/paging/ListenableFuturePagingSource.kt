/*
 * Stand-in for paging-guava's ListenableFuturePagingSource (androidx.paging:paging-guava is not served
 * here): a PagingSource whose pages come from the ListenableFuture that loadFuture returns.
 */
package androidx.paging

import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.guava.await

abstract class ListenableFuturePagingSource<Key : Any, Value : Any> : PagingSource<Key, Value>() {
    abstract fun loadFuture(params: LoadParams<Key>): ListenableFuture<LoadResult<Key, Value>>

    override suspend fun load(params: LoadParams<Key>): LoadResult<Key, Value> = loadFuture(params).await()
}
