/*
 * Counts outstanding progress requests for a ProgressController: stop() increments the count and
 * shows the wheel, pause() decrements it and clears the wheel at zero, and play() resets it, then
 * clears and dismisses the wheel. setSource shows its text as a long Toast.
 */
package app.messaging

import android.app.Application
import android.widget.Toast
import app.log.LogDispatcher
import navigation.ProgressController

class ProgressTracker(private val application: Application, private val progressWheelController: ProgressController, private val log: LogDispatcher) : AttachmentPlayer {
    private var pendingCount = 0

    override fun pause() {
        this.log.logFiner(TAG, "subcribers=" + pendingCount.toString())
        // A pause() with nothing pending is ignored, so the count never drops below zero.
        if (this.pendingCount <= 0) {
            return
        }

        --this.pendingCount
        if (this.pendingCount == 0) {
            progressWheelController.clear()
        }
    }

    override fun play() {
        this.pendingCount = 0
        progressWheelController.clear()
        progressWheelController.dismiss()
    }

    private fun increment() {
        pendingCount++
    }

    override fun setSource(errorMessage: String) {
        Toast.makeText(this.application, errorMessage, Toast.LENGTH_LONG).show()
    }

    override fun stop() {
        this.increment()
        progressWheelController.show()
    }

    companion object {
        private const val TAG = "ProgressTracker"
    }
}
