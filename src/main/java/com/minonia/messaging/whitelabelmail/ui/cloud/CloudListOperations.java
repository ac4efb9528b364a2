/*
 * Lists the cloud list user actions that the view model reports to analytics. getEntries exposes
 * the constants as a Kotlin EnumEntries list built once from values().
 */
package com.minonia.messaging.whitelabelmail.ui.cloud;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CloudListOperations {
    CLOSE_CLOUD_LIST,
    SAVE_BUTTON_PRESSED,
    ATTACH_AS_LINK,
    ATTACH_AS_FILE,
    FILTER_ALL,
    FILTER_FILES,
    FILTER_FOLDERS;

    public static EnumEntries<CloudListOperations> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries<CloudListOperations> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
