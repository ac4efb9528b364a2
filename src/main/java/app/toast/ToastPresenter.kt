/*
 * Shows short or long toasts from any thread by posting them to the main looper. Null or empty
 * messages are dropped. showError uses the long duration, and showMessage and showToast use the
 * short one.
 */
package app.toast

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.Toast

class ToastPresenter(private val application: Application) {

    fun showShortToast(msg: String?) {
        if (!msg.isNullOrEmpty()) {
            // A new Handler is created on each call. Because post queues the toast, it appears
            // after the caller returns, even when the caller is already on the main thread.
            val handler = Handler(Looper.getMainLooper())
            handler.post { showShortToastOnMain(msg) }
        }
    }

    fun showLongToast(msg: String?) {
        if (!msg.isNullOrEmpty()) {
            val handler = Handler(Looper.getMainLooper())
            handler.post { showLongToastOnMain(msg) }
        }
    }

    fun showError(msg: String?) = showLongToast(msg)

    fun showMessage(msg: String?) = showShortToast(msg)

    fun showToast(msg: String?) = showShortToast(msg)

    private fun showLongToastOnMain(msg: String) {
        Toast.makeText(application, msg, Toast.LENGTH_LONG).show()
    }

    private fun showShortToastOnMain(msg: String) {
        Toast.makeText(application, msg, Toast.LENGTH_SHORT).show()
    }
}
