package core;

import app.R;

/** Resource ids the code reads under this name; each is the aapt-generated R field. */
public final class Layouts {
    public static final int alias_dropdown_item = R.layout.alias_dropdown_item;
    public static final int alias_item = R.layout.alias_item;
    public static final int fragment_compose_message = R.layout.fragment_compose_message;

    private Layouts() {}
}
