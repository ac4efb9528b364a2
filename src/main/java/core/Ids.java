/*
 * Copies the generated view and menu item ids under names the code reads. Each field is the R.id
 * int that findViewById, or a menu item's id check, is matched against. A view only has one of
 * these ids if its layout or menu resource declares it, so a layout without that id gives no view
 * for it.
 */
package core;

import app.R;

/** Resource ids the code reads under this name; each is the aapt-generated R field. */
public final class Ids {
    /**
     * The action_ ids read like menu item ids; comparing an item's id with one of them is an int
     * comparison against the same R.id value.
     */
    public static final int action_add_contact = R.id.action_add_contact;
    public static final int action_attach = R.id.action_attach;
    public static final int action_attach_cloud = R.id.action_attach_cloud;
    public static final int action_attach_file = R.id.action_attach_file;
    public static final int action_send = R.id.action_send;
    public static final int ai_icon = R.id.ai_icon;
    public static final int alias_container = R.id.alias_container;
    public static final int alias_dropdown = R.id.alias_dropdown;
    public static final int alias_spinner = R.id.alias_spinner;
    public static final int attachments_container = R.id.attachments_container;
    public static final int bcc_container = R.id.bcc_container;
    public static final int bcc_recipients = R.id.bcc_recipients;
    public static final int cc_container = R.id.cc_container;
    public static final int cc_recipients = R.id.cc_recipients;
    public static final int expand_recipients = R.id.expand_recipients;
    public static final int expired_attachments_banner = R.id.expired_attachments_banner;
    /**
     * The six format bar button ids are separate constants; their order in this list has no
     * effect, since each is looked up by its own id.
     */
    public static final int format_bar_button_fifth = R.id.format_bar_button_fifth;
    public static final int format_bar_button_first = R.id.format_bar_button_first;
    public static final int format_bar_button_fourth = R.id.format_bar_button_fourth;
    public static final int format_bar_button_second = R.id.format_bar_button_second;
    public static final int format_bar_button_sixth = R.id.format_bar_button_sixth;
    public static final int format_bar_button_third = R.id.format_bar_button_third;
    public static final int format_toolbar = R.id.format_toolbar;
    public static final int loading_layout = R.id.loading_layout;
    public static final int message_body = R.id.message_body;
    public static final int priority_icon = R.id.priority_icon;
    public static final int quote_button = R.id.quote_button;
    public static final int quote_container = R.id.quote_container;
    public static final int quoted_web_view = R.id.quoted_web_view;
    public static final int recipient_hint = R.id.recipient_hint;
    public static final int scroll_view = R.id.scroll_view;
    public static final int subject = R.id.subject;
    public static final int to_recipients = R.id.to_recipients;
    /**
     * Because every field is an int, lookups by a wrong id fail only when run, through a missing
     * view, and not when compiled.
     */
    public static final int toolbar = R.id.toolbar;

    /**
     * The private constructor keeps the class a holder of constants.
     */
    private Ids() {}
}
