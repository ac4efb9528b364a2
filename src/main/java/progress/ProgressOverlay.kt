package progress

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * Full-screen overlay over the activity while a long account operation runs (log out, account
 * switch): a spinner and the operation's text. The raw animation and background resources the
 * caller names are placeholders with no player in this build, so the spinner stands for them.
 */
class ProgressOverlay(private val activity: Activity) {
    private var dialog: Dialog? = null
    private var text: String? = null

    fun configure(text: String?, animationRes: Int, backgroundRes: Int) {
        this.text = text
        (dialog?.findViewById<TextView>(android.R.id.message))?.text = text
    }

    fun setVisible(visible: Boolean) {
        if (!visible) {
            dismiss()
            return
        }
        val shown = dialog ?: createDialog().also { dialog = it }
        shown.findViewById<TextView>(android.R.id.message).text = text
        if (!shown.isShowing && !activity.isFinishing) {
            shown.show()
        }
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }

    private fun createDialog(): Dialog {
        val content = LinearLayout(activity)
        content.orientation = LinearLayout.VERTICAL
        content.gravity = Gravity.CENTER
        content.addView(ProgressBar(activity))
        val message = TextView(activity)
        message.id = android.R.id.message
        message.gravity = Gravity.CENTER
        content.addView(message)
        val overlay = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        overlay.setContentView(content)
        overlay.setCancelable(false)
        return overlay
    }
}
