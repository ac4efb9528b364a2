/*
 * Names the five profile actions and, once at class load, wraps values() in a Kotlin EnumEntries
 * list that getEntries returns in declaration order.
 */
package com.minonia.messaging.whitelabelmail.ui.profile;

public enum ProfileOperations {
        SAVE, EDIT, CHOOSE_PICTURE, REMOVE_PICTURE, TAKE_PHOTO;

    private static final kotlin.enums.EnumEntries<ProfileOperations> $ENTRIES;

    static {
        ProfileOperations[] operations = values();
        $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(operations);
    }

    public static kotlin.enums.EnumEntries<ProfileOperations> getEntries() {
        return $ENTRIES;
    }
}
