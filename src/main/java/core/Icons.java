package core;

import app.R;

/** Resource ids the code reads under this name; each is the aapt-generated R field. */
public final class Icons {
    public static final int ic_chip_delete = R.drawable.ic_chip_delete;
    public static final int ic_close = R.drawable.ic_close;
    public static final int ic_remove = R.drawable.ic_remove;

    private Icons() {}
}
