package app.contacts.picker

import android.view.View

/** Told which row of the contact picker was tapped. */
interface ContactPickerListener {
    fun onItemClick(view: View, position: Int)
}
