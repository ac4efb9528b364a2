package resources;

import app.R;

/** Resource ids the code reads under this name; each is the aapt-generated R field. */
public final class AttrIds {
    public static final int themeAttr = R.attr.themeAttr;

    private AttrIds() {}
}
