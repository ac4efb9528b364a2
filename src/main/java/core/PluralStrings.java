package core;

import app.R;

/** Resource ids the code reads under this name; each is the aapt-generated R field. */
public final class PluralStrings {
    public static final int notSpamCount = R.plurals.notSpamCount;
    public static final int selectedCount = R.plurals.selectedCount;
    public static final int spamCount = R.plurals.spamCount;

    private PluralStrings() {}
}
