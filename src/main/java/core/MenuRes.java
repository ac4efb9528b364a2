package core;

import app.R;

/** Resource ids the code reads under this name; each is the aapt-generated R field. */
public final class MenuRes {
    public static final int search_menu = R.menu.search_menu;

    private MenuRes() {}
}
