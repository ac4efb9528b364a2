/*
 * Builds activity PendingIntents. From API level S onward, FLAG_IMMUTABLE is ORed into the
 * caller's flags, because those releases require an explicit mutability flag. The !! throws if
 * getActivity returns null.
 */
package app.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

class PendingIntentFactory {
    fun createActivityPendingIntent(context: Context, requestCode: Int, intent: Intent, flags: Int): PendingIntent =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.getActivity(context, requestCode, intent, flags or PendingIntent.FLAG_IMMUTABLE)!!
        else PendingIntent.getActivity(context, requestCode, intent, flags)!!
}
