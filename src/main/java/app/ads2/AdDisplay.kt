package app.ads2

import android.app.Activity

/** Decides when the splash ad shows after a sync and counts the app launches it waits for. */
interface AdDisplay {
    fun shouldShow(): Boolean

    fun show(accountId: Long, activity: Activity)

    fun schedule(accountId: Long)
}
