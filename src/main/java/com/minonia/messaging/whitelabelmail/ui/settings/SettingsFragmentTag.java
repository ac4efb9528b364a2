/*
 * Caches SettingsPaneFragment's fully qualified name, from getName, once at class load and returns
 * it.
 */
package com.minonia.messaging.whitelabelmail.ui.settings;

public final class SettingsFragmentTag {
    private static final String settingsFragmentName = SettingsPaneFragment.class.getName();

    public static final String getSettingsFragmentName() { return settingsFragmentName; }

}
