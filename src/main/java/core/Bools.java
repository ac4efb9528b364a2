/*
 * Copies the generated boolean resource ids under names the code reads. Each field is the R.bool
 * id, an int and not the flag itself, so the true or false value is only known when
 * Resources.getBoolean reads it for the current configuration.
 */
package core;

import app.R;

/** Resource ids the code reads under this name; each is the aapt-generated R field. */
public final class Bools {
    /**
     * Passing one of these ids where a string or drawable id is expected still compiles, because
     * all ids are plain ints.
     */
    public static final int ai_feature_enabled = R.bool.ai_feature_enabled;
    public static final int alias_selection_enabled = R.bool.alias_selection_enabled;
    public static final int huge_mail_enabled = R.bool.huge_mail_enabled;
    public static final int rich_text_enabled = R.bool.rich_text_enabled;
    public static final int inline_image_enabled = R.bool.inline_image_enabled;
    public static final int is_landscape = R.bool.is_landscape;
    public static final int is_tablet = R.bool.is_tablet;
    public static final int message_sync_disabled = R.bool.message_sync_disabled;
    public static final int preview_enabled = R.bool.preview_enabled;

    /**
     * The private constructor makes the class a holder of constants that is never instantiated.
     */
    private Bools() {}
}
