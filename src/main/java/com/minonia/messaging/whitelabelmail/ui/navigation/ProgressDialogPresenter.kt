/*
 * Holds one ProgressDialog that is created when the presenter is built. show, dismiss and hide
 * each hand their call to the activity's UI thread, so they may be called from background threads.
 */
package com.minonia.messaging.whitelabelmail.ui.navigation

import android.app.Activity

import navigation.ProgressController
import progress.ProgressDialog

class ProgressDialogPresenter(private val activity: Activity): ProgressController {

    private var progressDialog: ProgressDialog = ProgressDialog(activity)

    init {
        progressDialog.create()
    }

    override fun show() {
        activity.runOnUiThread {
            progressDialog.show()
        }
    }

    override fun dismiss() {
        activity.runOnUiThread {
            progressDialog.dismiss()
        }
    }

    override fun hide() {
        activity.runOnUiThread {
            progressDialog.hide()
        }
    }
}
