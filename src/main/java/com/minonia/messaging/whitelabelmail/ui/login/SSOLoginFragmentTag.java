/*
 * Returns SSOLoginFragment's fully qualified class name as a tag, computed once when the class
 * initializes.
 */
package com.minonia.messaging.whitelabelmail.ui.login;

public final class SSOLoginFragmentTag {

    public static final String getTag() {
        return tag;
    }

    private static final String tag = SSOLoginFragment.class.getName();

}
