package res;

import app.R;

/** Resource ids the code reads under this name; each is the aapt-generated R field. */
public final class MenuResources {
    public static final int account_details_menu = R.menu.account_details_menu;
    public static final int add_account_menu = R.menu.add_account_menu;
    public static final int profile_menu = R.menu.profile_menu;

    private MenuResources() {}
}
