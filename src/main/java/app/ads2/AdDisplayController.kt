package app.ads2

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import account.preferences.AccountPreferences
import app.concurrency.BoolRes
import com.minonia.messaging.whitelabelmail.app.MailApplication
import app.factory.NetworkUtil
import com.minonia.messaging.whitelabelmail.ui.common.config.ConfigLoader

/**
 * Provides a controller for showing ads to the user. Provides additional
 * decision logic to determine whether it is suitable to show ads.
 *
 * <li> Shows ads at an appropriate time
 * <li> Determines whether or not ads should be shown
 */
class AdDisplayController(
        private var context: Context,
        private var settings: AccountPreferences,
        private var resources: Resources,
        private var configResolver: ConfigLoader,
        private var networkUtil: NetworkUtil,
        private var adAnalyticsDelegate: AdAnalyticsHolder
) : AdDisplay {

    private fun getCount(accountId: Long): Int {
        return settings.getAppLaunchCount(accountId)
    }

    override fun shouldShow(): Boolean {
            // Rechecks network state, the resource flag and a fresh config load on every access.
            return isEnabled && adConfig != null
        }

    private val adConfig: Any?
        get() {
            // The config is loaded on every access, and a null config gives no ad info.
            val config = configResolver.load()
            return config?.splashAdInfo()
        }

    /**
     * Ads need both a network connection and the adsEnabled resource flag set to true.
     */
    private val isEnabled: Boolean
        get() = networkUtil.isNetworkConnected() && resources.getBoolean(BoolRes.adsEnabled)

    fun isShowable(accountId: Long): Boolean {
        return false
    }

    private fun resetCount(accountId: Long) {
        setCount(accountId, 0)
    }

    /**
     * adConfig may be null here when no config or splash ad info was loaded.
     */
    override fun show(accountId: Long, activity: Activity) {
        ((context.applicationContext) as MailApplication).appSettings.createInterstitialAd(context, adConfig)

        if (isShowable(accountId)) {
            resetCount(accountId)
        }
    }

    /**
     * Adds one to the stored launch count for this account only.
     */
    override fun schedule(accountId: Long) {
        setCount(accountId, getCount(accountId) + 1)
    }

    private fun setCount(accountId: Long, count: Int) {
        settings.setAppLaunchCount(accountId, count)
    }
}
