package app.concurrency;

import app.R;

/** Resource ids the code reads under this name; each is the aapt-generated R field. */
public final class PluralsRes {
    public static final int DELETE_SENDERS = R.plurals.DELETE_SENDERS;

    private PluralsRes() {}
}
