/*
 * Lists the four file states, each holding an int constant from StringRes that getValue returns.
 * getEntries returns a Kotlin EnumEntries list built once from values() when the enum class is
 * initialized.
 */
package com.minonia.messaging.whitelabelmail.ui.hugemail;

import app.concurrency.StringRes;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FileState {
    UPLOADING(StringRes.uploading),
    QUEUED(StringRes.queued),
    DONE(StringRes.done),
    FAILED(StringRes.failed);

    private static final EnumEntries<FileState> entries = EnumEntriesKt.enumEntries(values());
    private final int value;

    FileState(int value) {
        this.value = value;
    }

    public static EnumEntries<FileState> getEntries() {
        return entries;
    }

    public final int getValue() {
        return this.value;
    }

}
