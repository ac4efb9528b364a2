package app.permissions

import android.content.res.Resources
import app.log.LogDispatcher

/**
 * Records the runtime permissions a screen asks for. No event table names them, so each request is
 * written to the log under the screen's name.
 */
class PermissionAnalytics(private val log: LogDispatcher, private val resources: Resources) {
    fun logPermissionRequest(permissions: Array<String>, screenResId: Int) {
        log.logFiner(TAG, "${resources.getString(screenResId)}: ${permissions.joinToString()}")
    }

    private companion object {
        const val TAG = "PermissionAnalytics"
    }
}
