/*
 * Lists four vacation message modes in declaration order, NONE through VACATION, and exposes them
 * as a Kotlin EnumEntries list.
 */
package com.minonia.messaging.whitelabelmail.entity;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * The mode of a vacation message.
 */
public enum VacationMessageMode {
    NONE,

    ECHO,

    REPLY,

    VACATION;

    /**
     * Built once at class load, so getEntries hands back the same list each time instead of a new
     * array as values() does.
     */
    private static final EnumEntries<VacationMessageMode> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<VacationMessageMode> getEntries() {
        return $ENTRIES;
    }
}
