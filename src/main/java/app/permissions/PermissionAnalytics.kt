package app.permissions

import android.content.res.Resources
import app.log.LogDispatcher

/** Records which permissions a screen asks for; analytics go to the log in this build. */
class PermissionAnalytics(private val resources: Resources, private val log: LogDispatcher) {
    fun requestPermissions(permissions: Array<String>, screenRes: Int) {
        log.logFiner(TAG, resources.getString(screenRes) + ": " + permissions.joinToString())
    }

    companion object {
        private const val TAG = "PermissionAnalytics"
    }
}
