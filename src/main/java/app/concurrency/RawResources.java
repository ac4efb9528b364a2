package app.concurrency;

import app.R;

/** Resource ids the code reads under this name; each is the aapt-generated R field. */
public final class RawResources {
    public static final int config = R.raw.config;

    private RawResources() {}
}
