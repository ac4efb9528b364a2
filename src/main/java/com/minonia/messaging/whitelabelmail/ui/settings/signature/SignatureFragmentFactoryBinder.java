/*
 * Injects a ViewModelProvider.Factory by assigning it straight to the signature fragment's
 * viewModelFactory field.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.signature;

import androidx.lifecycle.ViewModelProvider;

public final class SignatureFragmentFactoryBinder {

    public static void setViewModelFactory(SignatureFragment signatureFragment,
            ViewModelProvider.Factory viewModelFactory) {
        signatureFragment.viewModelFactory = viewModelFactory;
    }
}
