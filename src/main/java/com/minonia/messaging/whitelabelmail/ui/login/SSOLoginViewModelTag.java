/*
 * Returns SSOLoginViewModel's fully qualified class name as a tag, computed once when the class
 * initializes.
 */
package com.minonia.messaging.whitelabelmail.ui.login;

public final class SSOLoginViewModelTag {

    public static final String getTag() {
        return tag;
    }

    private static final String tag = SSOLoginViewModel.class.getName();

}
