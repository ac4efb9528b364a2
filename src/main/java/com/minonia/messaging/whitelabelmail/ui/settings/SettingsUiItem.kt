/*
 * Holds thirteen Boolean flags and one immutable list of SettingsLink as the state of the settings
 * screen. Because it is a data class, equals, hashCode and copy use all fourteen constructor
 * properties. toString is the only member written by hand.
 */
package com.minonia.messaging.whitelabelmail.ui.settings

import com.google.common.collect.ImmutableList
import com.minonia.messaging.whitelabelmail.ui.settings.links.SettingsLink

data class SettingsUiItem(
        val showGeneralAppPrefsCategory: Boolean,
        val showAppViewModeCategory: Boolean,
        val showMailPreferencesCategory: Boolean,
        val showSendersCategory: Boolean,
        val enableContactsSource: Boolean,
        val showOutOfOffice: Boolean,
        val showChooseTheme: Boolean,
        val showManageAliases: Boolean,
        val showFeedback: Boolean,
        val showLocalTermsAndConditions: Boolean,
        val settingsLinks: ImmutableList<SettingsLink>,
        val showThumbnailPreview: Boolean,
        val showRules: Boolean,
        val tags: Boolean) {

    /**
     * This replaces the generated toString and lists every property in declaration order. Its
     * prefix is spelled "SettingsUIItem", so log output will not match a search for the exact
     * class name.
     */
    override fun toString(): String {
        return "SettingsUIItem(" +
                "showGeneralAppPrefsCategory=$showGeneralAppPrefsCategory, " +
                "showAppViewModeCategory=$showAppViewModeCategory, " +
                "showMailPreferencesCategory=$showMailPreferencesCategory, " +
                "showSendersCategory=$showSendersCategory, " +
                "enableContactsSource=$enableContactsSource, " +
                "showOutOfOffice=$showOutOfOffice, " +
                "showChooseTheme=$showChooseTheme, " +
                "showManageAliases=$showManageAliases, " +
                "showFeedback=$showFeedback, " +
                "showLocalTermsAndConditions=$showLocalTermsAndConditions, " +
                "settingsLinks=$settingsLinks, " +
                "showThumbnailPreview=$showThumbnailPreview, " +
                "showRules=$showRules, " +
                "tags=$tags" +
                ")"
    }
}
