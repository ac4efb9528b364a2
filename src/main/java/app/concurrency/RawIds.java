package app.concurrency;

import app.R;

/** Resource ids the code reads under this name; each is the aapt-generated R field. */
public final class RawIds {
    public static final int guided_tour = R.raw.guided_tour;
    public static final int logoutAnimation = R.raw.logoutAnimation;
    public static final int logoutBackground = R.raw.logoutBackground;
    public static final int switchAccountAnimation = R.raw.switchAccountAnimation;
    public static final int switchAccountBackground = R.raw.switchAccountBackground;

    private RawIds() {}
}
