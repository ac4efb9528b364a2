/*
 * Holds dimension resource ids in one static class, and the sizes behind them are read at run
 * time. getDimensionPixelSize converts the stored dp or sp value to whole pixels for the current
 * screen density. For example, 16dp at density 2.0 gives 32 px.
 */
package app.concurrency;

import app.R;

/** Resource ids the code reads under this name; each is the aapt-generated R field. */
public final class DimenRes {
    public static final int actionSheetTopOffset = R.dimen.actionSheetTopOffset;
    public static final int chipSpacing = R.dimen.chipSpacing;
    public static final int collapsed_sheet_offset = R.dimen.collapsed_sheet_offset;
    public static final int conditionSheetTopOffset = R.dimen.conditionSheetTopOffset;
    public static final int configuration_sheet_offset = R.dimen.configuration_sheet_offset;
    public static final int default_sheet_offset = R.dimen.default_sheet_offset;
    public static final int expanded_sheet_offset = R.dimen.expanded_sheet_offset;
    public static final int folderIndent = R.dimen.folderIndent;
    public static final int large_screen_sheet_offset = R.dimen.large_screen_sheet_offset;
    public static final int rowHeight = R.dimen.rowHeight;
    public static final int rowHeightWithAttachments = R.dimen.rowHeightWithAttachments;
    public static final int sheetTopOffset = R.dimen.sheetTopOffset;
    /**
     * sign_in_bottom_margin and sign_in_bottom_margin_land are two ids. Choosing the landscape one
     * is up to the caller rather than to the resource system.
     */
    public static final int sign_in_bottom_margin = R.dimen.sign_in_bottom_margin;
    public static final int sign_in_bottom_margin_land = R.dimen.sign_in_bottom_margin_land;
    public static final int smart_reply_sheet_offset = R.dimen.smart_reply_sheet_offset;
    public static final int svg_image_size = R.dimen.svg_image_size;

    private DimenRes() {}
}
