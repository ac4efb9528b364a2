package com.minonia.messaging.whitelabelmail.ui.hugemail;

import app.concurrency.StringRes;

import kotlin.enums.a_2;

/**
 * Each state carries the StringRes id given to its constructor, and getValue() returns that id
 * unchanged.
 */
public enum FileState {
    UPLOADING(StringRes.uploading),
    QUEUED(StringRes.queued),
    DONE(StringRes.done),
    FAILED(StringRes.failed);

    /**
     * Built once from values(), so every getEntries() call returns this same object.
     */
    private static final X5.a_2<FileState> entries = a_2.a(values());
    private final int value;

    FileState(int value) {
        this.value = value;
    }

    public static X5.a_2<FileState> getEntries() {
        return entries;
    }

    public final int getValue() {
        return this.value;
    }

}
