/*
 * Lets callers of AvailabilityChecker ask NetworkUtil whether a network is connected or
 * connecting.
 */
package app.factory

import com.minonia.dradavel.AvailabilityChecker

class NetworkAvailabilityAdapter(private val networkUtil: NetworkUtil) : AvailabilityChecker {

    override fun available(): Boolean = networkUtil.isNetworkConnected()

}
