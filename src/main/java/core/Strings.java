/*
 * Copies the generated string and format ids under names the code reads. Each field is an R.string
 * int id, not text. The text is fetched from the resources when needed, for the locale of the
 * current configuration at that moment. A cached string therefore keeps its old language, while
 * keeping the id and reading it again gives the new one.
 */
package core;

import app.R;

/** Resource ids the code reads under this name; each is the aapt-generated R field. */
public final class Strings {
    /**
     * The four ai_consent ids belong together and are read side by side for one prompt; removing
     * one of their resources removes its R field too, so the matching constant here stops
     * compiling.
     */
    public static final int ai_consent_accept = R.string.ai_consent_accept;
    public static final int ai_consent_decline = R.string.ai_consent_decline;
    public static final int ai_consent_message = R.string.ai_consent_message;
    public static final int ai_consent_title = R.string.ai_consent_title;
    /**
     * Names ending in _format are ids of text read with arguments through getString with format
     * arguments; the number and order of arguments must match the placeholders in each resource,
     * or formatting throws at run time.
     */
    public static final int ai_response_body_format = R.string.ai_response_body_format;
    public static final int alias_changed_message = R.string.alias_changed_message;
    public static final int attachment_processor_text = R.string.attachment_processor_text;
    public static final int attachments_exceed_max = R.string.attachments_exceed_max;
    public static final int cancel = R.string.cancel;
    public static final int cannot_open_file = R.string.cannot_open_file;
    public static final int compose_title = R.string.compose_title;
    public static final int contacts_offline = R.string.contacts_offline;
    public static final int discard = R.string.discard;
    public static final int discard_message = R.string.discard_message;
    public static final int dismiss = R.string.dismiss;
    public static final int draft_not_saved = R.string.draft_not_saved;
    public static final int error_title = R.string.error_title;
    public static final int expired = R.string.expired;
    /**
     * Although this id is kept among the strings, its value is a plain resource string read the
     * same way; changing the resource changes the value that every reader of this id gets.
     */
    public static final int file_provider_authority = R.string.file_provider_authority;
    public static final int forward_prefix = R.string.forward_prefix;
    public static final int header_cc = R.string.header_cc;
    public static final int header_from = R.string.header_from;
    public static final int header_label_format = R.string.header_label_format;
    public static final int header_sent = R.string.header_sent;
    public static final int header_subject = R.string.header_subject;
    public static final int header_to = R.string.header_to;
    /**
     * The huge_mail ids group the texts for one feature; their resources can be changed without
     * touching this class, since only the ids are kept here.
     */
    public static final int huge_mail_cancel = R.string.huge_mail_cancel;
    public static final int huge_mail_exceed_max_message = R.string.huge_mail_exceed_max_message;
    public static final int huge_mail_exceed_max_title = R.string.huge_mail_exceed_max_title;
    public static final int huge_mail_info = R.string.huge_mail_info;
    public static final int huge_mail_info_upgraded = R.string.huge_mail_info_upgraded;
    public static final int huge_mail_label_format = R.string.huge_mail_label_format;
    public static final int huge_mail_message = R.string.huge_mail_message;
    public static final int huge_mail_title = R.string.huge_mail_title;
    public static final int inline_attachments_exceed_max = R.string.inline_attachments_exceed_max;
    public static final int invalid_email_message = R.string.invalid_email_message;
    public static final int invalid_email_title = R.string.invalid_email_title;
    public static final int media_permission_rationale = R.string.media_permission_rationale;
    public static final int no_network = R.string.no_network;
    public static final int offline_message = R.string.offline_message;
    public static final int offline_title = R.string.offline_title;
    public static final int priority = R.string.priority;
    /**
     * The three priority ids match the three priority drawables by name; the pairing is by naming
     * only and nothing here enforces it.
     */
    public static final int priority_high = R.string.priority_high;
    public static final int priority_low = R.string.priority_low;
    public static final int priority_normal = R.string.priority_normal;
    public static final int quoted_body_format = R.string.quoted_body_format;
    public static final int received_date_format = R.string.received_date_format;
    public static final int remove = R.string.remove;
    public static final int remove_attachment_message = R.string.remove_attachment_message;
    /**
     * Prefix and format ids, such as reply_prefix and subject_prefix_format, are only text; any
     * logic that adds them to a subject lives with the code that reads them.
     */
    public static final int reply_prefix = R.string.reply_prefix;
    public static final int resize_large = R.string.resize_large;
    public static final int resize_medium = R.string.resize_medium;
    public static final int resize_small = R.string.resize_small;
    public static final int retry = R.string.retry;
    public static final int save_draft = R.string.save_draft;
    public static final int save_draft_failed = R.string.save_draft_failed;
    public static final int send_as_huge_mail = R.string.send_as_huge_mail;
    public static final int signature_format = R.string.signature_format;
    public static final int storage_permission_denied = R.string.storage_permission_denied;
    public static final int subject_prefix_format = R.string.subject_prefix_format;
    public static final int title_draft = R.string.title_draft;
    public static final int title_forward = R.string.title_forward;
    public static final int title_new_message = R.string.title_new_message;
    public static final int title_reply = R.string.title_reply;
    public static final int title_reply_all = R.string.title_reply_all;

    /**
     * The private constructor keeps the class a holder of constants and never creates an instance.
     */
    private Strings() {}
}
