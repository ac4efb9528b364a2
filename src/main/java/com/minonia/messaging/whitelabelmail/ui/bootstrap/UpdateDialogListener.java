/*
 * Handles the update-required dialog's buttons: positive opens this app's Play Store listing and
 * finishes the activity, negative does nothing.
 */
package com.minonia.messaging.whitelabelmail.ui.bootstrap;

import app.rules.sheet.CommonDialogListener;

class UpdateDialogListener implements CommonDialogListener {
    final BootstrapActivity activity;

    UpdateDialogListener(BootstrapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveClick() {
        BootstrapActivity.openPlayStoreFrom(this.activity);
    }

    @Override
    public void onNegativeClick() {
    }
}
