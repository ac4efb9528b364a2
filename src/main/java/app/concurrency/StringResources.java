package app.concurrency;

import app.R;

/** Resource ids the code reads under this name; each is the aapt-generated R field. */
public final class StringResources {
    public static final int folder_drafts = R.string.folder_drafts;
    public static final int folder_inbox = R.string.folder_inbox;
    public static final int folder_junk = R.string.folder_junk;
    public static final int folder_outbox = R.string.folder_outbox;
    public static final int folder_sent = R.string.folder_sent;
    public static final int folder_trash = R.string.folder_trash;

    private StringResources() {}
}
