/*
 * Checks connectivity through the platform ConnectivityManager; isOnline and isConnected return
 * the same result as isNetworkConnected.
 */
package app.factory

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager

class NetworkUtil(private val application: Application) {

    fun isNetworkConnected(): Boolean {
        // If the service is missing or there is no active network, the method falls through to
        // false.
        val connectivityManager = application.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

        connectivityManager?.let {
            val activeNetwork = it.activeNetworkInfo

            activeNetwork?.run {
                // A network that is still connecting also counts as connected here.
                return isConnectedOrConnecting
            }
        }

        return false
    }

    fun isOnline(): Boolean = isNetworkConnected()

    fun isConnected(): Boolean = isNetworkConnected()
}
