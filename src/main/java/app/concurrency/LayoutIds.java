/*
 * Copies layout ids from R.layout into static final fields of the same names, so callers inflate
 * layouts through LayoutIds.X. Every field here is a layout id, so any of them can be passed where
 * a layout resource is expected. The names keep R's mixed styles, and some pairs that differ only
 * in style are separate layouts, not aliases. Adding a layout means adding its R field here under
 * the same name.
 */
package app.concurrency;

import app.R;

/** Resource ids the code reads under this name; each is the aapt-generated R field. */
public final class LayoutIds {
    public static final int add_alias = R.layout.add_alias;
    public static final int C0 = R.layout.C0;
    public static final int HUGE_MAIL_ITEM = R.layout.HUGE_MAIL_ITEM;
    public static final int NOTIFICATION_CONTENT = R.layout.NOTIFICATION_CONTENT;
    public static final int U = R.layout.U;
    public static final int V = R.layout.V;
    public static final int accountItem = R.layout.accountItem;
    public static final int activityBootstrap = R.layout.activityBootstrap;
    public static final int activityLogin = R.layout.activityLogin;
    public static final int activityMail = R.layout.activityMail;
    public static final int alias_list_item = R.layout.alias_list_item;
    public static final int avatarView = R.layout.avatarView;
    public static final int composeList = R.layout.composeList;
    public static final int composeScreen = R.layout.composeScreen;
    public static final int composeToolbar = R.layout.composeToolbar;
    /**
     * conditionItem and condition_item are two different R fields, so they name two different
     * layout files. Editing one layout leaves the other unchanged; check which field the inflating
     * code uses before changing either file.
     */
    public static final int conditionItem = R.layout.conditionItem;
    public static final int condition_item = R.layout.condition_item;
    public static final int contactEdit = R.layout.contactEdit;
    public static final int drawer = R.layout.drawer;
    public static final int dropdownItem = R.layout.dropdownItem;
    public static final int fabList = R.layout.fabList;
    public static final int fabProgress = R.layout.fabProgress;
    public static final int fileAttachmentView = R.layout.fileAttachmentView;
    public static final int filePreviewView = R.layout.filePreviewView;
    public static final int folder_item = R.layout.folder_item;
    /**
     * fragmentMessageList here and fragment_message_list below are likewise two separate layouts,
     * as are itemSummary and item_message_summary. Before editing a layout file, pick the field
     * whose file is the one you mean to change.
     */
    public static final int fragmentMessageList = R.layout.fragmentMessageList;
    public static final int fragment_add_account = R.layout.fragment_add_account;
    public static final int fragment_advanced_settings = R.layout.fragment_advanced_settings;
    public static final int fragment_auto_reply = R.layout.fragment_auto_reply;
    public static final int fragment_blocked_allowed = R.layout.fragment_blocked_allowed;
    public static final int fragment_feedback = R.layout.fragment_feedback;
    public static final int fragment_login = R.layout.fragment_login;
    public static final int fragment_message_details_swipe = R.layout.fragment_message_details_swipe;
    public static final int fragment_message_list = R.layout.fragment_message_list;
    public static final int fragment_placeholder = R.layout.fragment_placeholder;
    public static final int fragment_rate_app = R.layout.fragment_rate_app;
    public static final int g = R.layout.g;
    public static final int guidedTour = R.layout.guidedTour;
    public static final int guidedTourPage = R.layout.guidedTourPage;
    public static final int inbox = R.layout.inbox;
    public static final int inputDialog = R.layout.inputDialog;
    public static final int itemLoadMore = R.layout.itemLoadMore;
    public static final int itemSummary = R.layout.itemSummary;
    public static final int item_attachment = R.layout.item_attachment;
    public static final int item_footer = R.layout.item_footer;
    public static final int item_message_summary = R.layout.item_message_summary;
    public static final int item_native_ad = R.layout.item_native_ad;
    public static final int item_tag = R.layout.item_tag;
    public static final int labelValueView = R.layout.labelValueView;
    public static final int listPanel = R.layout.listPanel;
    public static final int main_screen = R.layout.main_screen;
    public static final int manage_account_item = R.layout.manage_account_item;
    public static final int messageView = R.layout.messageView;
    public static final int native_ad_view = R.layout.native_ad_view;
    public static final int progressText = R.layout.progressText;
    public static final int q = R.layout.q;
    public static final int recyclerToolbar = R.layout.recyclerToolbar;
    public static final int rule_item = R.layout.rule_item;
    public static final int searchResults = R.layout.searchResults;
    public static final int search_bar = R.layout.search_bar;
    public static final int selectionListItem = R.layout.selectionListItem;
    public static final int settings = R.layout.settings;
    public static final int settingsForm = R.layout.settingsForm;
    public static final int textInputDialog = R.layout.textInputDialog;
    public static final int text_pair = R.layout.text_pair;
    public static final int theme_item = R.layout.theme_item;
    public static final int toolbar_list = R.layout.toolbar_list;
    public static final int webView = R.layout.webView;

    /**
     * The constructor is private and the class is final, so there are no instances.
     */
    private LayoutIds() {}
}
