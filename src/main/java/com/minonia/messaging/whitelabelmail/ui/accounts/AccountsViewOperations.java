/*
 * Lists six account-screen actions, from the three log-out variants to switching, adding and
 * updating an item; getEntries returns a list built once from values().
 */
package com.minonia.messaging.whitelabelmail.ui.accounts;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AccountsViewOperations {
    LOG_OUT_ACCOUNT,
    LOG_OUT_ACTIVE_ACCOUNT,
    LOG_OUT_SWITCH_ACCOUNT,
    SWITCH_ACCOUNT,
    ADD_ACCOUNT,
    ITEM_UPDATE;

    private static final EnumEntries<AccountsViewOperations> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AccountsViewOperations> getEntries() {
        return $ENTRIES;
    }
}
