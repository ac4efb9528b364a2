package app.concurrency;

import app.R;

/** Resource ids the code reads under this name; each is the aapt-generated R field. */
public final class MsalConfig {
    public static final int msal_config = R.raw.msal_config;

    private MsalConfig() {}
}
