package app.repository

/** A sync that runs on the caller's thread and can be cancelled from another one. */
interface CancellableSyncTask<T> {
    fun execute(): T

    fun cancel()

    val isCanceled: Boolean
}
