/*
 * Static setter that assigns a Validator straight to an AccountDetailsFragment's validator field,
 * with no checks on either argument.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.account;

import com.minonia.messaging.whitelabelmail.ui.common.validation.Validator;

public final class AccountDetailsFragmentInjector {
    public static void injectValidator(AccountDetailsFragment instance, Validator validator) {
        instance.validator = validator;
    }
}
