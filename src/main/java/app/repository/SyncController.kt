/*
 * Remembers the one task now running so that cancel can stop it.
 */
package app.repository

class SyncController : SyncManager {
    private var activeCall: CancellableSyncTask<*>? = null

    override fun cancel() {
        activeCall?.cancel()
        activeCall = null
    }

    override fun <T> await(sync: CancellableSyncTask<T>): T? {
        activeCall = sync
        try {
            return sync.execute()
        } finally {
            activeCall = null
        }
    }
}
