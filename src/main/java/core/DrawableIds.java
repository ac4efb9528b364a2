package core;

import app.R;

/** Resource ids the code reads under this name; each is the aapt-generated R field. */
public final class DrawableIds {
    public static final int arrowDown = R.drawable.arrowDown;
    public static final int arrowUp = R.drawable.arrowUp;
    public static final int bannerUndoIcon = R.drawable.bannerUndoIcon;

    private DrawableIds() {}
}
