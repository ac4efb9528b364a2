/*
 * Holds AddAccountViewModel's fully qualified class name, read once through Class.getName when
 * this class initializes.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.account;

public final class AccountFragmentTag {
    public static final String fragmentClassName = AddAccountViewModel.class.getName();

    public static final String getFragmentClassName() {
        return fragmentClassName;
    }
}
