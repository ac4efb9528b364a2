/*
 * Lists drawable resource ids under one static class, and each field holds only the id. The image
 * is loaded at run time, for example with ContextCompat.getDrawable, which returns a new Drawable
 * on each call from the folder matching the current density and configuration. The id is cheap to
 * store or pass around, while the drawable is not.
 */
package app.concurrency;

import app.R;

/** Resource ids the code reads under this name; each is the aapt-generated R field. */
public final class Drawable2 {
    public static final int B = R.drawable.B;
    /**
     * EMPTY_ALL, EMPTY_FILES and EMPTY_FOLDERS are separate from emptyDefault, emptyFlagged and
     * the other empty ids below. They resolve to different resources.
     */
    public static final int EMPTY_ALL = R.drawable.EMPTY_ALL;
    public static final int EMPTY_FILES = R.drawable.EMPTY_FILES;
    public static final int EMPTY_FOLDERS = R.drawable.EMPTY_FOLDERS;
    public static final int FOLDER = R.drawable.FOLDER;
    public static final int GENERIC_FILE = R.drawable.GENERIC_FILE;
    public static final int ICON = R.drawable.ICON;
    /**
     * The disabled and enabled icons come as separate ids, here and for markReadIcon and pinIcon.
     * An id has no state, so the caller picks one of each pair.
     */
    public static final int ICON_ACTION_DISABLED = R.drawable.ICON_ACTION_DISABLED;
    public static final int ICON_ACTION_ENABLED = R.drawable.ICON_ACTION_ENABLED;
    public static final int MEDIA_FILE = R.drawable.MEDIA_FILE;
    public static final int NOTIFICATION_ICON = R.drawable.NOTIFICATION_ICON;
    public static final int attachmentGeneric = R.drawable.attachmentGeneric;
    public static final int backArrow = R.drawable.backArrow;
    public static final int detailsIcon = R.drawable.detailsIcon;
    public static final int emptyDefault = R.drawable.emptyDefault;
    public static final int emptyFlagged = R.drawable.emptyFlagged;
    public static final int emptyOutbox = R.drawable.emptyOutbox;
    public static final int emptyPinned = R.drawable.emptyPinned;
    public static final int emptySearch = R.drawable.emptySearch;
    public static final int emptyUnread = R.drawable.emptyUnread;
    public static final int forwardIcon = R.drawable.forwardIcon;
    /**
     * highPriorityIcon and lowPriorityIcon are different resources from priorityHigh and
     * priorityLow.
     */
    public static final int highPriorityIcon = R.drawable.highPriorityIcon;
    public static final int hugeMailUploading = R.drawable.hugeMailUploading;
    public static final int icSearchClose = R.drawable.icSearchClose;
    public static final int ic_arrow_collapsed = R.drawable.ic_arrow_collapsed;
    public static final int ic_arrow_expanded = R.drawable.ic_arrow_expanded;
    /**
     * ic_back, ic_base_back, ic_navigation_back and backArrow are four distinct ids. Swapping the
     * artwork for one leaves the others as they are.
     */
    public static final int ic_back = R.drawable.ic_back;
    public static final int ic_base_back = R.drawable.ic_base_back;
    public static final int ic_close = R.drawable.ic_close;
    /**
     * ic_folder is distinct from ic_folder_user and from FOLDER.
     */
    public static final int ic_folder = R.drawable.ic_folder;
    public static final int ic_folder_collapsed = R.drawable.ic_folder_collapsed;
    public static final int ic_folder_drafts = R.drawable.ic_folder_drafts;
    public static final int ic_folder_inbox = R.drawable.ic_folder_inbox;
    public static final int ic_folder_junk = R.drawable.ic_folder_junk;
    public static final int ic_folder_outbox = R.drawable.ic_folder_outbox;
    public static final int ic_folder_sent = R.drawable.ic_folder_sent;
    public static final int ic_folder_trash = R.drawable.ic_folder_trash;
    public static final int ic_folder_user = R.drawable.ic_folder_user;
    public static final int ic_navigation_back = R.drawable.ic_navigation_back;
    /**
     * ic_notification and NOTIFICATION_ICON are likewise two separate drawables.
     */
    public static final int ic_notification = R.drawable.ic_notification;
    public static final int lowPriorityIcon = R.drawable.lowPriorityIcon;
    public static final int markReadIconDisabled = R.drawable.markReadIconDisabled;
    public static final int markReadIconEnabled = R.drawable.markReadIconEnabled;
    public static final int navigation_icon = R.drawable.navigation_icon;
    public static final int pinIconDisabled = R.drawable.pinIconDisabled;
    public static final int pinIconEnabled = R.drawable.pinIconEnabled;
    public static final int placeholder_icon = R.drawable.placeholder_icon;
    public static final int priorityHigh = R.drawable.priorityHigh;
    public static final int priorityLow = R.drawable.priorityLow;
    public static final int replyAllIcon = R.drawable.replyAllIcon;
    public static final int replyIcon = R.drawable.replyIcon;
    public static final int sendFailedIcon = R.drawable.sendFailedIcon;
    public static final int sendingIcon = R.drawable.sendingIcon;
    public static final int x = R.drawable.x;

    /**
     * The private constructor means the class only carries static ids and cannot be instantiated.
     */
    private Drawable2() {}
}
