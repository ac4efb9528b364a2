/*
 * Shows InputDialogFragment in a bare FragmentActivity, once from its own builder and once from
 * AccountNavigator.createInputDialog, then drives its EditText and buttons and records what the
 * listeners receive. Each test idles the main looper after show, before touching the dialog's
 * view.
 */
package app.rules.sheet

import android.os.Looper
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import app.concurrency.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The input dialog accepts only text with a non-blank character and hands it to its listener. */
@RunWith(RobolectricTestRunner::class)
class InputDialogFragmentTest {
    @Test
    fun positiveButtonNeedsNonBlankTextAndHandsItOn() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val entered = mutableListOf<String>()
        val dialog = InputDialogFragment.InputDialogBuilder().setTitle("Folder")
            .setInputTextListener(object : InputTextListener {
                override fun onTextEntered(text: String) { entered.add(text) }
            }).build()
        dialog.show(activity.supportFragmentManager, "input")
        // show commits its transaction asynchronously; idling the main looper runs it, so
        // requireView finds a view instead of throwing.
        shadowOf(Looper.getMainLooper()).idle()
        val positive = dialog.requireView().findViewById<Button>(ViewIds.positiveButton)

        // Three spaces: the button stays disabled although the text is not empty.
        dialog.editText.setText("   ")
        assertFalse(positive.isEnabled)
        // One non-blank character is enough, and the surrounding spaces are kept in what the
        // listener receives.
        dialog.editText.setText(" Work ")
        assertTrue(positive.isEnabled)
        positive.performClick()
        assertEquals(listOf(" Work "), entered)
    }

    /** The senders page's + button opens this dialog (AccountNavigator.createInputDialog): its field, buttons and contacts button. */
    @Test
    fun textInputDialogTakesAnAddressOrTurnsToTheContacts() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val entered = mutableListOf<String>()
        var contacts = 0
        // The first argument is the title, checked below against the dialog's title view.
        val dialog = app.navigation.AccountNavigator(activity).createInputDialog("Block sender", "Address",
            object : InputTextListener {
                override fun onTextEntered(text: String) { entered.add(text) }
            },
            object : TextInputListener {
                override fun onContactsRequested() { contacts++ }
            })
        dialog.show(activity.supportFragmentManager, "input")
        shadowOf(Looper.getMainLooper()).idle()
        val view = dialog.requireView()
        assertEquals("Block sender", view.findViewById<android.widget.TextView>(ViewIds.title).text.toString())
        // Text typed into the field reaches the InputTextListener unchanged when the positive
        // button is clicked.
        dialog.editText.setText("spam@junk.example")
        view.findViewById<Button>(ViewIds.positiveButton).performClick()
        assertEquals(listOf("spam@junk.example"), entered)
        // Each click on the contacts button calls onContactsRequested, so the count must be
        // exactly one.
        view.findViewById<android.view.View>(ViewIds.contactsButton).performClick()
        assertEquals(1, contacts)
    }
}
