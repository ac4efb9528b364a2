package mail;

import app.R;

/** Resource ids the code reads under this name; each is the aapt-generated R field. */
public final class IntegerRes {
    public static final int threadGridSpanCount = R.integer.threadGridSpanCount;

    private IntegerRes() {}
}
