/*
 * Gathers drawable resource ids into one holder class that cannot be instantiated, so callers
 * write DrawableIds.X instead of R.drawable.X. Each field is a static final int given the value of
 * the R field with the same name when the class is initialized. The names keep R's mixed
 * spellings, so upper-case, camel-case and snake-case entries sit side by side. A drawable renamed
 * in R has to be renamed here too, or this class no longer compiles.
 */
package app.concurrency;

import app.R;

/** Resource ids the code reads under this name; each is the aapt-generated R field. */
public final class DrawableIds {
    public static final int DEFAULT_AVATAR = R.drawable.DEFAULT_AVATAR;
    public static final int ICON_DRAFT = R.drawable.ICON_DRAFT;
    public static final int ICON_FLAGGED = R.drawable.ICON_FLAGGED;
    public static final int ICON_FLAGGED_DRAFT = R.drawable.ICON_FLAGGED_DRAFT;
    public static final int addIcon = R.drawable.addIcon;
    public static final int answered = R.drawable.answered;
    public static final int answeredForwarded = R.drawable.answeredForwarded;
    public static final int avatarBackground = R.drawable.avatarBackground;
    public static final int chipCloseIcon = R.drawable.chipCloseIcon;
    public static final int forwarded = R.drawable.forwarded;
    public static final int galleryIcon = R.drawable.galleryIcon;
    public static final int hugeMailDone = R.drawable.hugeMailDone;
    public static final int hugeMailFailed = R.drawable.hugeMailFailed;
    public static final int hugeMailQueued = R.drawable.hugeMailQueued;
    public static final int icClose = R.drawable.icClose;
    public static final int icPinnedCollapsed = R.drawable.icPinnedCollapsed;
    public static final int icPinnedExpanded = R.drawable.icPinnedExpanded;
    public static final int icSelectedCheck = R.drawable.icSelectedCheck;
    public static final int ic_ai_assistant = R.drawable.ic_ai_assistant;
    public static final int ic_check_dark = R.drawable.ic_check_dark;
    public static final int ic_check_light = R.drawable.ic_check_light;
    public static final int ic_google_translate = R.drawable.ic_google_translate;
    public static final int inputEndIcon = R.drawable.inputEndIcon;
    public static final int list_divider = R.drawable.list_divider;
    public static final int pendingIcon = R.drawable.pendingIcon;
    public static final int snackbarBackground = R.drawable.snackbarBackground;
    public static final int tag_color_background = R.drawable.tag_color_background;

    /**
     * The constructor is private and the class is final, so nothing can create an instance or
     * subclass it; only the static fields are used.
     */
    private DrawableIds() {}
}
