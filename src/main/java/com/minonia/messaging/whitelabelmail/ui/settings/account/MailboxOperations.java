/*
 * Declares ten mailbox operation constants and exposes them, in declaration order, as a Kotlin
 * EnumEntries list built once from values().
 */
package com.minonia.messaging.whitelabelmail.ui.settings.account;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum MailboxOperations {
    ADD_MAILBOX_START,
    ADD_MAILBOX_FINISH,
    EDIT_MAILBOX_START,
    EDIT_MAILBOX_FINISH,
    DELETE_MAILBOX_SELECTED,
    DEFAULT_ACCOUNT_SELECTED,
    MAILBOX_SELECTED,
    ACCOUNTS_CHANGED,
    MAILBOX_ADVANCED_SETTINGS,
    WIDGET_SELECTED;

    public static EnumEntries<MailboxOperations> getEntries() {
        return $ENTRIES;
    }

    /**
     * Initialized after the constants, since enum constants are created first during class
     * initialization, so values() is complete here.
     */
    private static final EnumEntries<MailboxOperations> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
