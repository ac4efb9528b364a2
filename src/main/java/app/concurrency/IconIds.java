package app.concurrency;

import app.R;

/** Resource ids the code reads under this name; each is the aapt-generated R field. */
public final class IconIds {
    public static final int NOTIFICATION_ICON = R.drawable.NOTIFICATION_ICON;

    private IconIds() {}
}
