/*
 * Drives the hidden file-logging switch behind the About screen's version label. The first tap
 * opens a ten-second window, and a fifth tap inside it starts file logging on the single executor,
 * arms a five-minute auto-stop and posts LOGGING_STARTED. Logging ends when the user stops it,
 * which also removes the pending auto-stop, or when that auto-stop fires. Both paths post
 * LOGGING_STOPPED through postResult. tapCount and pendingStart hold the tap state, and
 * resetTapState clears both.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.about

import android.app.Application
import android.content.res.Resources
import android.os.Handler
import app.concurrency.BoolRes
import app.concurrency.ExecutorProvider
import javax.inject.Provider
import app.log.EnabledFlagSource
import app.log.LogDispatcher
import app.message.list.Result2 as Result
import com.minonia.messaging.whitelabelmail.ui.common.BaseViewModel
import com.minonia.messaging.whitelabelmail.ui.settings.SettingsOperations

class AboutViewModel(
    application: Application,
    log: LogDispatcher,
    appExecutors: ExecutorProvider,
    private val resources: Resources,
    private val handlerProvider: Provider<Handler>,
    private val clientLoggingSendListener: EnabledFlagSource
) : BaseViewModel(application, log, appExecutors) {
    private var tapCount = 0
    private var pendingStart = false

    // Logging is stopped automatically after five minutes
    private fun scheduleAutoStop() {
        // 300000 ms is 5 × 60 × 1000. The shared autoStopRunnable field is posted so that
        // stopLoggingByUser can remove it again.
        appExecutors.io().execute { handlerProvider.get().postDelayed(autoStopRunnable, 300000L) }
    }

    private fun stopLogging() {
        if (logging()) {
            log.stopFileLogging()
        }
        // The flag is set to true on every stop, even when file logging was already off.
        clientLoggingSendListener.enabledFlag.setValue(true)

        notifyLoggingState(SettingsOperations.LOGGING_STOPPED)
    }

    @JvmField
    val autoStopRunnable = Runnable { onAutoStop() }

    /**
     * Triggered immediately when the user taps 'stop' for the logging progress indicator
     */
    fun stopLoggingByUser() {
        // Removing the pending auto-stop keeps stopLogging from running a second time five minutes
        // later.
        handlerProvider.get().removeCallbacks(autoStopRunnable)
        stopLogging()
    }

    /**
     * Triggered when logging has been enabled for maximum duration and the automatic stop runnable
     * is run.
     */
    fun onAutoStop() {
        stopLogging()
    }

    // Five taps within ten seconds of the first one start file logging
    fun onVersionTap() {
        if (tapLoggingEnabled() && !logging()) {
            // Taps are ignored while logging is on or the resource flag is false. Taps 2 to 4 only
            // count, and a sixth or later tap in the same window matches no branch. Once the ten
            // seconds pass, resetTapState restarts the count from zero.
            tapCount++

            if (tapCount == 1) {
                pendingStart = true
                handlerProvider.get().postDelayed({ resetTapState() }, 10000L)
            } else if (tapCount == 5 && pendingStart) {
                // Example: taps at 0 s, 1 s, 2 s, 3 s and 4 s reach tapCount 5 with pendingStart
                // still true, so logging starts here.
                appExecutors.single().execute {
                    log.startFileLogging()
                    scheduleAutoStop()
                    notifyLoggingState(SettingsOperations.LOGGING_STARTED)
                }
            }
        }
    }

    fun logging(): Boolean {
        return log.isFileLoggingEnabled()
    }

    /**
     * Tap logging is available only when this boolean resource is true.
     */
    private fun tapLoggingEnabled() = resources.getBoolean(BoolRes.tap_logging_enabled)
    private fun notifyLoggingState(operations: SettingsOperations) {
        postResult(Result.builder<Any>().code(operations.ordinal).build())
    }

    private fun resetTapState() {
        pendingStart = false
        tapCount = 0
    }
}
