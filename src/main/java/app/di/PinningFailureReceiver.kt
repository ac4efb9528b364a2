/*
 * Receives a broadcast carrying a TrustKit pinning failure report under the "Report" extra and
 * passes it to the view model.
 */
package app.di

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.datatheorem.android.trustkit.reporting.PinningFailureReport

class PinningFailureReceiver(
    private val pinningFailureReportListener: PinningFailureViewModel
) : BroadcastReceiver() {
    @Suppress("DEPRECATION")
    private fun getPinningFailureReport(intent: Intent): PinningFailureReport? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(
                "Report",
                PinningFailureReport::class.java
            )
        } else {
            intent.getSerializableExtra(
                "Report"
            ) as PinningFailureReport
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        getPinningFailureReport(intent)?.let { pinningFailureReport ->
            pinningFailureReportListener
                .reportPinningFailure(pinningFailureReport)
        }
    }
}
