/*
 * Holds drawable ids copied from R.drawable into static final fields of the same names.
 * EXCEL_OPEN, POWERPOINT_OPEN and WORD_OPEN are separate R fields from EXCEL, POWERPOINT and WORD,
 * so each pair can point at different drawables.
 */
package app.concurrency;

import app.R;

/** Resource ids the code reads under this name; each is the aapt-generated R field. */
public final class DrawableRes {
    public static final int AUDIO = R.drawable.AUDIO;
    public static final int CALENDAR = R.drawable.CALENDAR;
    public static final int CSV = R.drawable.CSV;
    public static final int DOT = R.drawable.DOT;
    public static final int EMAIL = R.drawable.EMAIL;
    public static final int EXCEL = R.drawable.EXCEL;
    public static final int EXCEL_OPEN = R.drawable.EXCEL_OPEN;
    public static final int GENERIC = R.drawable.GENERIC;
    public static final int HTML = R.drawable.HTML;
    public static final int IMAGE = R.drawable.IMAGE;
    public static final int PDF = R.drawable.PDF;
    public static final int POWERPOINT = R.drawable.POWERPOINT;
    public static final int POWERPOINT_OPEN = R.drawable.POWERPOINT_OPEN;
    public static final int TEXT = R.drawable.TEXT;
    public static final int VIDEO = R.drawable.VIDEO;
    public static final int WORD = R.drawable.WORD;
    public static final int WORD_OPEN = R.drawable.WORD_OPEN;
    public static final int ZIP = R.drawable.ZIP;

    /**
     * The constructor is private and the class is final, so there are no instances.
     */
    private DrawableRes() {}
}
