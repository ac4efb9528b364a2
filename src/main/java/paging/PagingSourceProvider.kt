package paging

/**
 * Makes a new paging source each time it is invoked, as Paging's Pager asks for one after every
 * invalidation; it can be handed to a Pager as its pagingSourceFactory.
 */
interface PagingSourceProvider<T> : () -> T
