/*
 * Stand-in for paging-guava's ListenableFutureRemoteMediator (androidx.paging:paging-guava is not served
 * here): a RemoteMediator whose load and initialize results come from the ListenableFutures it returns.
 */
package androidx.paging

import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.guava.await

@ExperimentalPagingApi
abstract class ListenableFutureRemoteMediator<Key : Any, Value : Any> : RemoteMediator<Key, Value>() {
    abstract fun loadFuture(loadType: LoadType, state: PagingState<Key, Value>): ListenableFuture<MediatorResult>

    open fun initializeFuture(): ListenableFuture<InitializeAction> =
        Futures.immediateFuture(InitializeAction.LAUNCH_INITIAL_REFRESH)

    final override suspend fun load(loadType: LoadType, state: PagingState<Key, Value>): MediatorResult =
        loadFuture(loadType, state).await()

    final override suspend fun initialize(): InitializeAction = initializeFuture().await()
}
