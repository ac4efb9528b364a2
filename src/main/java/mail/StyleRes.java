package mail;

import app.R;

/** Resource ids the code reads under this name; each is the aapt-generated R field. */
public final class StyleRes {
    public static final int searchTextAppearance = R.style.searchTextAppearance;

    private StyleRes() {}
}
