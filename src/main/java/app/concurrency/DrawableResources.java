/*
 * Copies resource ids from R into static final int fields under one class. Despite the class name,
 * most entries come from R.menu and three come from R.drawable. Both kinds are plain int ids, so
 * the Java type does not show which is which: passing a menu id where a drawable is expected
 * compiles, and the mistake only shows at run time.
 */
package app.concurrency;

import app.R;

/** Resource ids the code reads under this name; each is the aapt-generated R field. */
public final class DrawableResources {
    public static final int account_details = R.menu.account_details;
    public static final int add_account_menu = R.menu.add_account_menu;
    public static final int add_tag_menu = R.menu.add_tag_menu;
    public static final int auto_reply_menu = R.menu.auto_reply_menu;
    public static final int blocked_allowed_action_mode = R.menu.blocked_allowed_action_mode;
    public static final int create_rule_toolbar = R.menu.create_rule_toolbar;
    public static final int edit_alias = R.menu.edit_alias;
    public static final int f = R.menu.f;
    /**
     * This is one of the three R.drawable entries here, along with profile_navigation_icon and
     * snackbar_background; every other field is a menu id.
     */
    public static final int ic_lwm_cross_thin = R.drawable.ic_lwm_cross_thin;
    public static final int menu_feedback = R.menu.menu_feedback;
    public static final int menu_feedback_tablet = R.menu.menu_feedback_tablet;
    public static final int messageDetailsMenu = R.menu.messageDetailsMenu;
    public static final int messageList = R.menu.messageList;
    public static final int message_action_mode = R.menu.message_action_mode;
    public static final int p = R.menu.p;
    public static final int profile_navigation_icon = R.drawable.profile_navigation_icon;
    public static final int ruleMenu = R.menu.ruleMenu;
    public static final int snackbar_background = R.drawable.snackbar_background;
    public static final int swipeActionsMenu = R.menu.swipeActionsMenu;
    public static final int themes_menu = R.menu.themes_menu;
    public static final int themes_toolbar_menu = R.menu.themes_toolbar_menu;

    /**
     * The constructor is private and the class is final, so there are no instances.
     */
    private DrawableResources() {}
}
