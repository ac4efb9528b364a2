package com.minonia.messaging.whitelabelmail.ui.profile;

public enum ProfileOperations {
        SAVE, EDIT, CHOOSE_PICTURE, REMOVE_PICTURE, TAKE_PHOTO;

    /**
     * Built once in the static initializer from values(), so it follows declaration order.
     */
    private static final X5.a_2<ProfileOperations> $ENTRIES;

    static {
        ProfileOperations[] operations = values();
        $ENTRIES = kotlin.enums.a_2.a(operations);
    }

    public static X5.a_2<ProfileOperations> getEntries() {
        return $ENTRIES;
    }
}
