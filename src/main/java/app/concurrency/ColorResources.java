/*
 * Collects color resource ids so they can be referenced from one class. Each field is an id, and
 * the actual color is resolved at run time, for example with ContextCompat.getColor, against the
 * current configuration such as night mode.
 */
package app.concurrency;

import app.R;

/** Resource ids the code reads under this name; each is the aapt-generated R field. */
public final class ColorResources {
    public static final int L = R.color.L;
    public static final int M = R.color.M;
    public static final int a = R.color.a;
    public static final int b = R.color.b;
    /**
     * defaultBackground and default_background are two separate resources, as are
     * selectedBackground and selected_background. Each pair can hold different colors.
     */
    public static final int defaultBackground = R.color.defaultBackground;
    public static final int default_background = R.color.default_background;
    public static final int highlightedBackground = R.color.highlightedBackground;
    public static final int hugeMailStatusText = R.color.hugeMailStatusText;
    public static final int hugeMailTrack = R.color.hugeMailTrack;
    public static final int hugeMailTrackDone = R.color.hugeMailTrackDone;
    public static final int linkColor = R.color.linkColor;
    public static final int menu_item_active = R.color.menu_item_active;
    public static final int ruleSwitchOff = R.color.ruleSwitchOff;
    /**
     * ruleSwitchOn and ruleSwitchOff are separate ids, like save_rule_enabled and
     * save_rule_disabled. A plain id carries no state, so the caller chooses between them.
     */
    public static final int ruleSwitchOn = R.color.ruleSwitchOn;
    public static final int rule_item_drag_background = R.color.rule_item_drag_background;
    public static final int save_rule_disabled = R.color.save_rule_disabled;
    public static final int save_rule_enabled = R.color.save_rule_enabled;
    public static final int selectedBackground = R.color.selectedBackground;
    public static final int selected_background = R.color.selected_background;
    public static final int settingsBackground = R.color.settingsBackground;
    public static final int snackbarAction = R.color.snackbarAction;
    public static final int swipeAlternateColor = R.color.swipeAlternateColor;
    public static final int swipeDefaultColor = R.color.swipeDefaultColor;
    public static final int swipeOpenBackground = R.color.swipeOpenBackground;
    public static final int theme_default_color = R.color.theme_default_color;
    public static final int theme_fifth_color = R.color.theme_fifth_color;
    public static final int theme_fourth_color = R.color.theme_fourth_color;
    public static final int theme_second_color = R.color.theme_second_color;
    public static final int theme_third_color = R.color.theme_third_color;
    public static final int toolbar = R.color.toolbar;
    public static final int toolbar_text = R.color.toolbar_text;

    /**
     * The private constructor allows no instances, so the class holds only the static ids.
     */
    private ColorResources() {}
}
