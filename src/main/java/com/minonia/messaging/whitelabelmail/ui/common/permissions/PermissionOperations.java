/*
 * Lists grant and deny outcomes for the storage, contacts and camera permissions; getEntries
 * returns a Kotlin EnumEntries list built once from values(), in declaration order.
 */
package com.minonia.messaging.whitelabelmail.ui.common.permissions;

import kotlin.enums.EnumEntriesKt;

public enum PermissionOperations {
    GRANT_STORAGE_PERMISSION,
    DENY_STORAGE_PERMISSION,
    GRANT_CONTACTS_PERMISSION,
    DENY_CONTACTS_PERMISSION,
    GRANT_CAMERA_PERMISSION,
    DENY_CAMERA_PERMISSION;

    private static final /* synthetic */ kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(PermissionOperations.values());

    public static kotlin.enums.EnumEntries<PermissionOperations> getEntries() {
        return $ENTRIES;
    }
}
