/*
 * Drives an in-app update through the Play Core AppUpdateManager and a banner view in the
 * activity. checkForAppUpdates is the entry point: it binds the banner and asks for update info.
 * onUpdateInfoResult then either offers the install banner for an update that is already
 * downloaded or, when allowed and due, starts a flexible update flow. An install-state listener
 * and the task callbacks post banners through the main executor. Accepting the install banner
 * calls completeUpdate, and accepting the failure banner clears the stored prompt time and checks
 * again. The last prompt time in preferences limits how often a flow starts.
 */
package app.di

import android.app.Activity
import android.content.res.Resources
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.concurrency.BoolRes
import app.concurrency.ExecutorProvider
import app.concurrency.ResourceIds
import app.concurrency.StringRes
import app.concurrency.ViewIds
import app.log.LogDispatcher
import app.analytics.MailActivityAnalytics
import prefs.Preferences as PrefsStore
import system.MockableSystem
import app.toast.ToastPresenter
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.model.ActivityResult
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.minonia.messaging.whitelabelmail.ui.main.MailActivityOperations
import java.util.Calendar

class AppUpdateChecker(
    private val appUpdateManager: com.google.android.play.core.appupdate.AppUpdateManager,
    private val log: LogDispatcher,
    private val preferences: PrefsStore,
    private val mockableSystem: MockableSystem,
    private val resources: Resources,
    private val appExecutors: ExecutorProvider,
    private val toast: ToastPresenter,
    private val mailActivityAnalyticsDelegate: MailActivityAnalytics
) {
    /**
     * Set only by checkForAppUpdates, and every banner show, hide and dismiss reads it. So
     * checkForAppUpdates must run before any of them, or the lateinit access throws.
     */
    private lateinit var appBanner: View

    /**
     * Starts a flexible update only when in-app updates are enabled and the prompt interval has
     * passed; otherwise it just logs. The listener is built on each call but registered only on
     * the path that starts a flow.
     */
    private fun startFlexibleUpdate(
        activity: Activity,
        appUpdateInfo: com.google.android.play.core.appupdate.AppUpdateInfo
    ) {

        // Reacts to the download this flow starts: a finished download offers the install banner,
        // a failure offers the retry banner, and other statuses do nothing here.
        val listener = object : com.google.android.play.core.install.InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
                log.logFiner(TAG, "Install state: $state")

                when (state.installStatus()) {
                    InstallStatus.DOWNLOADED -> {
                        log.logFiner(TAG, "Update downloaded")
                        scheduleImmediateBanner(activity)
                    }
                    InstallStatus.FAILED -> {
                        log.logSevere(TAG, "Update failed")
                        scheduleFlexibleBanner(activity)
                    }
                    else -> { /* NO OP */
                    }
                }

                // Keep listening while the update is still pending or downloading
                if (state.installStatus() !=
                    InstallStatus.PENDING &&
                    state.installStatus() != InstallStatus.DOWNLOADING
                ) {
                    // Unregisters on every status other than PENDING and DOWNLOADING, including
                    // DOWNLOADED and FAILED once their banner is posted, so the listener stays
                    // attached only while the download is in progress.
                    appUpdateManager.unregisterListener(this)
                }
            }

    }

        if (canCheckForUpdate()) {
            // Registered before the flow starts so that state updates from the download it begins
            // reach the listener.
            appUpdateManager.registerListener(listener)
            appUpdateManager
                .startUpdateFlow(
                    appUpdateInfo,
                    activity,
                    com.google.android.play.core.appupdate.AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE)
                )
                .addOnCompleteListener(::onStartUpdateResult)

            // Stamps the prompt time as soon as the flow is launched, whatever the user picks in
            // the dialog, so isPromptDue holds back another flow until the interval has elapsed.
            this.preferences.putString(
                PREF_KEY_LAST_UPDATE_PROMPT,
                mockableSystem.currentTimeMillis().toString()
            )
        } else {
            log.logFiner(TAG, "Too soon since last start update or not enabled")
        }
    }

    /**
     * Maps the result of the update dialog. OK tracks the update press and shows a toast, canceled
     * tracks the cancel press, and an in-app update failure is only logged. Any other code is
     * ignored, and a failed task logs its exception.
     */
    private fun onStartUpdateResult(task: com.google.android.gms.tasks.Task<Int>) {
        if (task.isSuccessful) {
            when (task.result) {
                Activity.RESULT_OK -> {
                    log.logFiner(TAG, "Start update flow succeeded")
                    mailActivityAnalyticsDelegate.track(MailActivityOperations.UPDATE_DIALOG_UPDATE_PRESS)
                    toast.showLongToast(resources.getString(StringRes.updateDownloadStarted))
                }
                Activity.RESULT_CANCELED -> {
                    log.logFiner(TAG, "Start update flow canceled")
                    mailActivityAnalyticsDelegate.track(MailActivityOperations.UPDATE_DIALOG_CANCEL_PRESS)
                }
                ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> {
                    log.logSevere(TAG, "Start update flow failed")
                }
            }
        } else {
            log.logSevereWithThrowable(
                TAG,
                "Failed to start update flow",
                task.exception
            )
        }
    }

    private fun onUpdateInfoResult(
        activity: Activity,
        task: com.google.android.gms.tasks.Task<com.google.android.play.core.appupdate.AppUpdateInfo>
    ) {
        if (task.isSuccessful) {
            log.logFiner(TAG, "App update info task succeeded")

            val appUpdateInfo = task.result!!

            log.logFiner(TAG, "App update info = $appUpdateInfo")

            // Order matters: an already downloaded update is offered for install, and an update in
            // progress is left alone, before availability is considered. So this method does not
            // start a second flow while one is downloading or pending.
            when {
                appUpdateInfo.installStatus() ==
                    InstallStatus.DOWNLOADED -> {
                    scheduleImmediateBanner(activity)
                }

                appUpdateInfo.installStatus() ==
                    InstallStatus.DOWNLOADING ||
                    appUpdateInfo.installStatus() ==
                    InstallStatus.PENDING -> {
                    log.logFiner(TAG, "Update already pending")
                }

                appUpdateInfo.updateAvailability() ==
                    UpdateAvailability.UPDATE_AVAILABLE -> {
                    log.logFiner(TAG, "Update available")

                    when {
                        // Only flexible updates are handled. When Play reports that type as not
                        // allowed, nothing is started and only a severe log is written.
                        appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) -> {
                            log.logFiner(TAG, "Flexible update allowed")
                            startFlexibleUpdate(activity, appUpdateInfo)
                        }

                        else -> {
                            log.logSevere(TAG, "Flexible update not allowed")
                        }
                    }
                }

                else -> {
                    log.logFiner(
                        TAG,
                        "No app update available to download or install"
                    )
                }
            }
        } else {
            log.logSevereWithThrowable(
                TAG,
                "Failed to get app update info",
                task.exception
            )
        }
    }

    /**
     * Asks Play Core to install the downloaded update. The result goes to onCompleteUpdateResult
     * with the same activity so a failure can show a banner again.
     */
    private fun completeUpdate2(activity: Activity) {
        appUpdateManager.completeUpdate()
            .addOnCompleteListener { task ->
                onCompleteUpdateResult(activity, task)
            }
    }

    private fun onCompleteUpdateResult(
        activity: Activity,
        task: com.google.android.gms.tasks.Task<Void>
    ) {
        if (task.isSuccessful) {
            log.logFiner(TAG, "Complete update succeeded")
        } else {
            // On failure the failure banner is shown; accepting it clears the stored prompt time
            // and runs the check again.
            scheduleFlexibleBanner(activity)

            // task.exception is attached to the log only when it is non-null.
            if (task.exception != null) {
                log.logSevereWithThrowable(
                    TAG,
                    "Complete update failed",
                    task.exception
                )
            } else {
                log.logSevere(TAG, "Complete update failed")
            }
        }
    }

    /**
     * Due when no prompt time is stored (null or empty, as after onFlexiblePromptAccepted clears
     * it), or when today's calendar date has reached the stored date plus the configured number of
     * days. The comparison uses year and day of year, not elapsed milliseconds, so the time of day
     * is ignored.
     */
    private fun isPromptDue(): Boolean {
        // check if days have elapsed to show prompt
        val lastPromptTimeTmp =
            preferences.getString(
                PREF_KEY_LAST_UPDATE_PROMPT,
                ""
            )

        lastPromptTimeTmp?.let {
            if (it.isNotEmpty()) {
                val currentCal = Calendar.getInstance()
                currentCal.timeInMillis = mockableSystem.currentTimeMillis()

                val lastPromptCal = Calendar.getInstance()
                // The stored value is the millisecond string written by startFlexibleUpdate;
                // toLong throws NumberFormatException on anything else.
                lastPromptCal.timeInMillis = it.toLong()

                // Calendar.add rolls into the next year as needed. Example with an interval of 7:
                // a prompt on day 100 gives day 107, so the prompt is due on day 107 at any hour
                // but not on day 106. A prompt on day 362 of a 365-day year gives day 4 of the
                // next year, which the year comparison handles.
                lastPromptCal.add(
                    Calendar.DAY_OF_YEAR,
                    resources.getInteger(
                        ResourceIds.updatePromptIntervalDays
                    )
                )

                return (
                    (
                        currentCal[Calendar.YEAR] >
                            lastPromptCal[Calendar.YEAR]
                        ) ||
                        (
                            currentCal[Calendar.YEAR] ==
                                lastPromptCal[Calendar.YEAR] &&
                                currentCal[Calendar.DAY_OF_YEAR] >=
                                lastPromptCal[Calendar.DAY_OF_YEAR]
                            )
                    )
            }
        }

        return true
    }

    /**
     * Sets up and shows the shared banner. isFlexible true shows the install-after-restart button;
     * false shows the install button and removes the message's compound drawables. Each call
     * replaces the accept listener on the visible button and the dismiss listener. requireViewById
     * throws if a view is missing from the activity's layout.
     */
    private fun showBanner(
        activity: Activity,
        messageId: Int,
        isFlexible: Boolean,
        onAcceptListener: View.OnClickListener
    ) {
        val appUpdateMessage = activity.requireViewById<TextView>(
            ViewIds.appUpdateMessage
        )
        val appUpdateInstall =
            activity.requireViewById<Button>(
                ViewIds.appUpdateInstall
            )
        val appUpdateInstallAfterRestart =
            activity.requireViewById<Button>(
                ViewIds.appUpdateInstallAfterRestart
            )
        val appUpdateDismiss =
            activity.requireViewById<Button>(
                ViewIds.appUpdateDismiss
            )

        if (isFlexible) {
            appUpdateInstall.visibility = View.GONE
            appUpdateInstallAfterRestart.visibility = View.VISIBLE
            appUpdateInstallAfterRestart.setOnClickListener(onAcceptListener)
        } else {
            appUpdateInstallAfterRestart.visibility = View.GONE
            appUpdateInstall.visibility = View.VISIBLE
            appUpdateInstall.setOnClickListener(onAcceptListener)
            appUpdateMessage.setCompoundDrawables(null, null, null, null)
        }

        appUpdateMessage.setText(messageId)

        appUpdateDismiss.setOnClickListener { view ->
            onBannerDismiss(view)
        }

        appBanner.visibility = View.VISIBLE
    }

    /**
     * Dismissing only hides the banner and leaves the stored prompt time as it is, so no new flow
     * starts until the interval passes.
     */
    private fun onBannerDismiss(view: View) {
        appBanner.visibility = View.GONE
    }

    /**
     * Banner work is run through appExecutors.mainExecutor because install-state and task
     * callbacks trigger it, and it changes views.
     */
    private fun scheduleFlexibleBanner(activity: Activity) {
        appExecutors.mainExecutor.execute {
            showFlexibleBanner(activity)
        }
    }

    private fun showFlexibleBanner(activity: Activity) {
        showBanner(
            activity,
            StringRes.updateFailedMessage,
            true
        ) { view -> onFlexiblePromptAccepted(activity, view) }
    }

    /**
     * Clears the stored prompt time before checking again, so canCheckForUpdate does not reject
     * the retry for being too soon. The banner is hidden afterwards.
     */
    private fun onFlexiblePromptAccepted(
        activity: Activity,
        view: View
    ) {
        preferences.commitString(PREF_KEY_LAST_UPDATE_PROMPT, "")
        checkForAppUpdates(activity)
        appBanner.visibility = View.GONE
    }

    private fun scheduleImmediateBanner(activity: Activity) {
        appExecutors.mainExecutor.execute {
            showImmediateBanner(activity)
        }
    }

    private fun showImmediateBanner(activity: Activity) {
        showBanner(activity, StringRes.updateDownloadedMessage, false) { view -> onImmediatePromptAccepted(activity, view) }
    }

    /**
     * Installs the update that is already downloaded and hides the banner.
     */
    private fun onImmediatePromptAccepted(
        activity: Activity,
        view: View
    ) {
        completeUpdate2(activity)
        appBanner.visibility = View.GONE
    }

    /**
     * The enabled flag is checked first, so with updates disabled the stored prompt time is not
     * read.
     */
    private fun canCheckForUpdate(): Boolean {
        return resources.getBoolean(BoolRes.inAppUpdateEnabled) && isPromptDue()
    }

    /**
     * Public entry point, called with the activity that holds the update banner views. It binds
     * appBanner and requests update info asynchronously; all later steps follow from
     * onUpdateInfoResult.
     */
    fun checkForAppUpdates(activity: Activity) {
        log.logFiner(TAG, "> checkForAppUpdates")

        appBanner = activity.requireViewById(ViewIds.appUpdateBanner)

        appUpdateManager.appUpdateInfo
            .addOnCompleteListener { appUpdateInfo ->
                onUpdateInfoResult(activity, appUpdateInfo)
            }
    }

    companion object {
        private const val TAG = "UpdateChecker"
        /**
         * Holds the time the last flow started as a millisecond string, or an empty string after a
         * retry reset.
         */
        internal const val PREF_KEY_LAST_UPDATE_PROMPT = "lastUpdatePromptPref"
    }
}
