package app.concurrency;

import app.R;

/** Resource ids the code reads under this name; each is the aapt-generated R field. */
public final class ArrayResources {
    public static final int avatarColors = R.array.avatarColors;
    public static final int dradavelDomains = R.array.dradavelDomains;
    public static final int environmentNames = R.array.environmentNames;
    public static final int environmentUrls = R.array.environmentUrls;
    public static final int test_numbers = R.array.test_numbers;
    public static final int translation_languages = R.array.translation_languages;

    private ArrayResources() {}
}
