/*
 * Reports whether the calling thread is the main looper's thread. assertNotMainThread throws
 * IllegalThreadException when it is, which keeps blocking work off the UI thread.
 */
package threading

import android.os.Looper
import com.minonia.messaging.whitelabelmail.util.thread.IllegalThreadException

class ThreadGuard {

    /**
     * Read once at construction, since the main looper keeps the same thread.
     */
    private val mainThread: Thread = Looper.getMainLooper().thread

    fun assertNotMainThread() {
        if (isMainThread) {
            throw IllegalThreadException(
                    "Cannot execute this method on main thread, because it may block UI!")
        }
    }

    val isMainThread: Boolean
        get() = mainThread == Thread.currentThread()

}
