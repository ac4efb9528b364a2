/*
 * Signature screen for multi-pane windows: when the account service's feature is on, back
 * navigation (and so the Save path) stays on screen with a toast and a hidden keyboard; otherwise
 * it reopens the left pane before the normal back dispatch.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.signature

import android.os.Bundle
import app.attachments.SoftKeyboardUtil
import app.concurrency.StringRes
import app.toast.ToastPresenter
import com.minonia.messaging.whitelabelmail.ui.interfaces.MultiPaneWindow
import javax.inject.Inject

class MultiPaneSignatureFragment : SignatureFragment() {

    @Inject
    lateinit var toast: ToastPresenter

    override fun navigateBack() {
        if (accountService.isFeatureEnabled()) {
            SoftKeyboardUtil.hideKeyboardForView(activity, binding.signature)
            toast.showShortToast(getString(StringRes.signature_back_blocked))
        } else {
            if (activity != null) {
                (activity as MultiPaneWindow).showLeftPane()
            }
            super.navigateBack()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(accountId: Long): MultiPaneSignatureFragment =
            MultiPaneSignatureFragment().apply {
                arguments = Bundle().apply {
                    // Uses the key that SignatureFragment.onCreate reads.
                    putLong("authenticationId", accountId)
                }
            }
    }
}
