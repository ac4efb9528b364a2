package app.concurrency;

import app.R;

/** Resource ids the code reads under this name; each is the aapt-generated R field. */
public final class MenuResources {
    public static final int menu_rules_tool_bar = R.menu.menu_rules_tool_bar;
    public static final int menu_signature_save = R.menu.menu_signature_save;

    private MenuResources() {}
}
