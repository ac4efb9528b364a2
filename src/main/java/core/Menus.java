package core;

import app.R;

/** Resource ids the code reads under this name; each is the aapt-generated R field. */
public final class Menus {
    public static final int compose = R.menu.compose;

    private Menus() {}
}
