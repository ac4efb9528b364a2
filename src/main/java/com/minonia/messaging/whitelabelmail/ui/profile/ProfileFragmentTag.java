/*
 * Reads ProfileFragment's simple class name once, when this class is initialised, and returns that
 * string on every call.
 */
package com.minonia.messaging.whitelabelmail.ui.profile;

public final class ProfileFragmentTag {
    private static final String profileFragmentName = ProfileFragment.class.getSimpleName();

    public static final String getProfileFragmentName() { return profileFragmentName; }

}
