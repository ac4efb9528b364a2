package app.concurrency;

import app.R;

/** Resource ids the code reads under this name; each is the aapt-generated R field. */
public final class BoolResources {
    public static final int show_folder_icons = R.bool.show_folder_icons;

    private BoolResources() {}
}
