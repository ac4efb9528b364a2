package app.concurrency;

import app.R;

/** Resource ids the code reads under this name; each is the aapt-generated R field. */
public final class MenuRes {
    public static final int menu_apply = R.menu.menu_apply;

    private MenuRes() {}
}
