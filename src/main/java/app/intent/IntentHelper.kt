package app.intent

import android.content.Context
import android.content.Intent

/**
 * A utility helper for creating Android Intents
 */
class IntentHelper {
    /**
     * Each call returns a new Intent; nothing is cached or shared.
     */
    fun newIntent(packageContext: Context, cls: Class<*>): Intent = Intent(packageContext, cls)

    fun newActionIntent(action: String): Intent = Intent(action)
}
