/*
 * Exposes seven string resource ids from the generated R class as static constants under the same
 * names.
 */
package res;

import app.R;

/** Resource ids the code reads under this name; each is the aapt-generated R field. */
public final class StringResources {
    public static final int profile_choose_picture_event = R.string.profile_choose_picture_event;
    public static final int profile_edit_event = R.string.profile_edit_event;
    public static final int profile_event_category = R.string.profile_event_category;
    public static final int profile_remove_picture_event = R.string.profile_remove_picture_event;
    public static final int profile_save_event = R.string.profile_save_event;
    public static final int profile_screen_name = R.string.profile_screen_name;
    public static final int profile_take_photo_event = R.string.profile_take_photo_event;

    /**
     * The private constructor means the class is never instantiated; only its constants are read.
     */
    private StringResources() {}
}
