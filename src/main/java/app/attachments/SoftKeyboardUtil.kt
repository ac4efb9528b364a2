/*
 * Shows and hides the soft keyboard for an activity, a dialog or a view by setting the window's
 * soft input mode and calling InputMethodManager. A null activity makes every public method do
 * nothing.
 */
package app.attachments

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

object SoftKeyboardUtil {
    @JvmStatic
    fun showKeyboardForDialog(activity: Activity?, dialog: Dialog?) {
        if (activity != null && dialog != null) {
            val window: Window? = dialog.getWindow()
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            showKeyboard(activity)
        }
    }

    @JvmStatic
    fun showKeyboardForView(activity: Activity?, view: View) {
        // requestFocus runs first and moves focus to the view; in edit mode the keyboard path is
        // taken even if focus fails.
        if (activity != null && (view.requestFocus() || view.isInEditMode)) {
            val window = activity.getWindow()
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            showKeyboard(activity)
        }
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity?) {
        if (activity != null) {
            // With no focused view nothing happens, and the soft input mode is not changed either.
            val focusedView = activity.getCurrentFocus()
            if (focusedView != null) {
                hideKeyboardForView(activity, focusedView)
            }
        }
    }

    @JvmStatic
    fun hideKeyboardForView(activity: Activity?, view: View?) {
        if (activity != null && view != null) {
            activity.getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            val inputManager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            // A view that is not attached to a window has no token, so only the input mode is
            // changed.
            if (view.windowToken != null) {
                inputManager.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }

    private fun showKeyboard(activity: Activity) {
        val inputManager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is shown for whatever view currently has focus, which may not be the given
        // one; when no view has focus, only the window mode has been set.
        val focusedView = activity.getCurrentFocus()
        if (focusedView != null) {
            inputManager.showSoftInput(focusedView, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * Sets the window's soft input mode so that the keyboard is always shown.
     *
     * @param activity
     * Calling activity
     */
    fun setSoftInputAdjust(activity: Activity?) {
        val window = activity?.getWindow()
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }
}
