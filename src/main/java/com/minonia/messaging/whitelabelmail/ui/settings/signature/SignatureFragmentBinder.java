/*
 * Injects a ToastPresenter by writing it straight into the fragment's toast field.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.signature;

import app.toast.ToastPresenter;

public final class SignatureFragmentBinder {
    public static void setSignature(MultiPaneSignatureFragment multiPaneSignatureFragment, ToastPresenter toast) {
        multiPaneSignatureFragment.toast = toast;
    }
}
