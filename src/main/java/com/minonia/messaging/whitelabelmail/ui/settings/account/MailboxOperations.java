package com.minonia.messaging.whitelabelmail.ui.settings.account;

import X5.a_2;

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

    /**
     * Returns the list created once at class load from values(). Its order is the declaration
     * order above.
     */
    public static a_2<MailboxOperations> getEntries() {
        return $ENTRIES;
    }

    /**
     * Declared after the constants, which is safe because enum constants are initialized before
     * other static fields.
     */
    private static final a_2<MailboxOperations> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
