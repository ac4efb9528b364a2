/*
 * Compares the running version code with the one stored on the previous start and records the
 * outcome. A first run stores the version, resets the app rating and schedules the notification
 * upgrade. A changed version also saves the old code, sets the what's-new flag according to how
 * much changed, stores the new code and schedules the notification upgrade. An unchanged version
 * only rewrites the previous-version key.
 */
package app.di

import app.analytics.AppRating
import app.log.LogDispatcher
import prefs.Preferences

class UpgradeChecker(
    private val appRatingScore: AppRating,
    private val preferences: Preferences,
    private val log: LogDispatcher,
    private val notificationUpgradeHandler: NotificationUpgradeHandler
) {
    /**
     * A build-only change clears the what's-new flag and leaves the rating state as it is.
     */
    private fun handleBuildUpgrade() {
        log.logFiner(TAG, "Build upgrade")

        setShowWhatsNew(false)
    }

    private fun handleImplicitPrefixUpgrade() {
        log.logFiner(TAG, "Implicit prefix upgrade")

        setShowWhatsNew(true)
        appRatingScore.reset()
    }

    private fun handleMajorUpgrade() {
        log.logFiner(TAG, "Major upgrade")

        setShowWhatsNew(true)
        appRatingScore.reset()
    }

    private fun handleMinorUpgrade() {
        log.logFiner(TAG, "Minor upgrade")

        setShowWhatsNew(true)
        appRatingScore.reset()
    }

    private fun setShowWhatsNew(show: Boolean) {
        preferences.putString(PREF_KEY_SHOW_WHATS_NEW, show.toString())
    }

    fun checkForUpgrade(currentVersionCode: Int) {
        // Stored as a string; toInt throws on a value that is not numeric.
        val previousVersionCode =
            preferences.getString(PREF_KEY_VERSION_CODE, null)?.toInt()

        log.logFiner(TAG, "Current version = $currentVersionCode")
        log.logFiner(TAG, "Previous version = $previousVersionCode")

        previousVersionCode?.let {
            preferences.putString(
                PREF_KEY_PREVIOUS_VERSION_CODE,
                it.toString()
            )

            if (currentVersionCode != it) {
                log.logFiner(TAG, "App upgrade")

                // Version code digits encode prefix / major / minor / build parts
                when {
                    // Checks from the coarsest digit group down, so the first group that differs
                    // decides. Example: 102030405 to 102040000 agrees on /100000000 (1) and
                    // /1000000 (102) but not on /10000 (10203 vs 10204), so it is a minor upgrade.
                    // 102030405 to 102030406 reaches the last branch, which catches every
                    // remaining difference.
                    currentVersionCode / 100000000 != it / 100000000 -> handleImplicitPrefixUpgrade()
                    currentVersionCode / 1000000 != it / 1000000 -> handleMajorUpgrade()
                    currentVersionCode / 10000 != it / 10000 -> handleMinorUpgrade()
                    currentVersionCode != it -> handleBuildUpgrade()
                }

                preferences.putString(
                    PREF_KEY_VERSION_CODE,
                    currentVersionCode.toString()
                )
                notificationUpgradeHandler.scheduleNotificationUpgrade()
            }
        } ?: run {
            preferences.putString(
                PREF_KEY_VERSION_CODE,
                currentVersionCode.toString()
            )
            appRatingScore.reset()
            notificationUpgradeHandler.scheduleNotificationUpgrade()
        }
    }

    companion object {
        private const val TAG = "UpgradeChecker"

        internal const val PREF_KEY_VERSION_CODE = "versionCode"

        internal const val PREF_KEY_SHOW_WHATS_NEW = "showWhatsNewPref"

        internal const val PREF_KEY_PREVIOUS_VERSION_CODE = "previousVersionCode"
    }
}
