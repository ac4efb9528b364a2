/*
 * Calls D on an AztecText when an edit leaves its text empty and the per-edit state counts no
 * characters added and exactly one removed. beforeTextChanged seeds that state with the pre-edit
 * text, and onTextChanged then fills in the edit details and must initialize it before querying
 * it.
 */
package aztec.watch

import android.text.Editable
import android.text.TextWatcher
import java.lang.ref.WeakReference
import org.wordpress.aztec.AztecText

internal class DeleteWatcher(aztecText: AztecText) : TextWatcher {
    /**
     * Weak, so once the view is collected get() returns null and the edit is ignored.
     */
    private val textRef: WeakReference<AztecText> = WeakReference(aztecText)

    override fun afterTextChanged(s: Editable) {
    }

    private var state: AccountSettingsViewModel = AccountSettingsViewModel("")

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        state = AccountSettingsViewModel(s.toString())
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        state.setBefore(before)
        state.setText(s)
        state.setCount(count)
        state.setStart(start)
        state.initialize()
        if (state.isUnchanged()) {
            return
        } else {
            textRef.get()?.let { aztecText ->
                if (s.isEmpty()) {
                    if (state.addedCount() == 0 && state.removedCount() == 1) {
                        aztecText.D()
                    }
                }
            }
        }
    }

    companion object {
        fun attach(editText: AztecText) {
            editText.addTextChangedListener(DeleteWatcher(editText))
        }
    }
}
