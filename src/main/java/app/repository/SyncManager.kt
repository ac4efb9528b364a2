package app.repository

/** Runs one sync at a time for a screen, so that leaving the screen can cancel it. */
interface SyncManager {
    /** Runs the task on this thread and returns its result; null when there is none. */
    fun <T> await(sync: CancellableSyncTask<T>): T?

    /** Cancels the sync that is running, if any. */
    fun cancel()
}
