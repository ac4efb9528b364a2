/*
 * Presents the contact picker as a dialog and reuses the search, list and selection logic of
 * ContactPickerFragment. It removes the dialog's own title bar and gives the layout's toolbar a
 * fixed title and a back icon. Closing goes through dismiss() and hides the soft keyboard, instead
 * of popping the back stack. The toolbar title takes the place of the host title that the base
 * class sets in refreshOptions, so that override does nothing here.
 */
package app.contacts.picker

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.Toolbar
import app.attachments.SoftKeyboardUtil
import app.R
import graphics.DrawableUtils

class ContactPickerDialogFragment : app.contacts.picker.ContactPickerFragment() {


    companion object {
        /**
         * Stores the id under the base class's argument key, which onCreate reads back through
         * requireArguments.
         */
        @JvmStatic
        fun newInstance(authenticationId: Long): ContactPickerFragment {
            val bundle = Bundle()
            bundle.putLong(ARG_AUTHENTICATION_ID, authenticationId)
            return ContactPickerDialogFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        // Removes the dialog's title bar so the toolbar set up in setupToolbar is the only title
        // shown.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun refreshOptions() {
        //disable base func
    }

    override fun dismissPicker() {
        // The keyboard is hidden first, while the fragment's view still exists.
        SoftKeyboardUtil.hideKeyboardForView(activity, view)
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The toolbar is configured only when the base returns a view; on null nothing is set up.
        return super.onCreateView(inflater, container, savedInstanceState)?.apply { setupToolbar(this) }
    }

    private fun setupToolbar(view: View) {
        view.findViewById<Toolbar>(R.id.toolbar).apply {

            setTitle(R.string.tap_contact_to_send)

            // The back icon is set only when a context is available; the click listener is set
            // either way.
            this@ContactPickerDialogFragment.context?.let {
                navigationIcon = DrawableUtils.getDrawable(it, R.drawable.ic_ft_back)
            }
            setNavigationOnClickListener { dismissPicker() }
        }
    }


    override fun onDismiss(dialog: DialogInterface) {
        // Hides the keyboard however the dialog closes, including dismissals that do not go
        // through dismissPicker.
        SoftKeyboardUtil.hideKeyboardForView(activity, view)
        super.onDismiss(dialog)
    }


}
