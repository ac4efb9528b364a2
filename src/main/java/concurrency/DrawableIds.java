package concurrency;

import app.R;

/** Resource ids the code reads under this name; each is the aapt-generated R field. */
public final class DrawableIds {
    public static final int ic_close = R.drawable.ic_close;
    public static final int ic_send_disabled = R.drawable.ic_send_disabled;
    public static final int ic_send_enabled = R.drawable.ic_send_enabled;

    private DrawableIds() {}
}
