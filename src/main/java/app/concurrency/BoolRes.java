/*
 * Gathers boolean resource ids into one static holder, so code can refer to them through this
 * class instead of R.bool. Each field stores only an id. The true or false value is read at run
 * time, for example with Resources.getBoolean, from whichever resource folder matches the device
 * configuration. The same id can therefore yield different values on different devices or in
 * different orientations.
 */
package app.concurrency;

import app.R;

/** Resource ids the code reads under this name; each is the aapt-generated R field. */
public final class BoolRes {
    /**
     * The first five names are upper case, but they are ordinary resource ids like the rest, not
     * compile-time boolean flags. Their values must still be read from Resources.
     */
    public static final int AUTO_COMPLETE = R.bool.AUTO_COMPLETE;
    public static final int DEFAULT_SCHEDULING = R.bool.DEFAULT_SCHEDULING;
    public static final int SUGGESTIONS = R.bool.SUGGESTIONS;
    public static final int UNLIMITED_CLOUD_QUOTA = R.bool.UNLIMITED_CLOUD_QUOTA;
    public static final int USE_SUMMARY_SYNC = R.bool.USE_SUMMARY_SYNC;
    public static final int account_feature_enabled = R.bool.account_feature_enabled;
    public static final int add_alias_enabled = R.bool.add_alias_enabled;
    /**
     * Holding the id is not the same as holding the setting. Code that needs the value must read
     * it through a Context's Resources. Editing the XML changes that value without changing this
     * field.
     */
    public static final int adsEnabled = R.bool.adsEnabled;
    public static final int ai_features_enabled = R.bool.ai_features_enabled;
    public static final int ai_smart_reply_enabled = R.bool.ai_smart_reply_enabled;
    public static final int ai_summary_enabled = R.bool.ai_summary_enabled;
    public static final int ai_translation_enabled = R.bool.ai_translation_enabled;
    public static final int alias_delete_allowed = R.bool.alias_delete_allowed;
    public static final int alias_edit_allowed = R.bool.alias_edit_allowed;
    public static final int aliases_enabled = R.bool.aliases_enabled;
    public static final int allow_all_images_enabled = R.bool.allow_all_images_enabled;
    public static final int allow_images_except_spam_enabled = R.bool.allow_images_except_spam_enabled;
    public static final int allow_ip_address = R.bool.allow_ip_address;
    public static final int allow_rotation = R.bool.allow_rotation;
    public static final int analytics_collection = R.bool.analytics_collection;
    public static final int dark_text_enabled = R.bool.dark_text_enabled;
    public static final int debug_one_time_code = R.bool.debug_one_time_code;
    public static final int default_alias_enabled = R.bool.default_alias_enabled;
    /**
     * default_allow_images_except_spam is separate from allow_images_except_spam_enabled, and the
     * two ids resolve to independent values.
     */
    public static final int default_allow_images_except_spam = R.bool.default_allow_images_except_spam;
    public static final int default_block_images = R.bool.default_block_images;
    public static final int default_device_addressbook = R.bool.default_device_addressbook;
    public static final int default_server_addressbook = R.bool.default_server_addressbook;
    public static final int default_show_categories = R.bool.default_show_categories;
    public static final int detail_feature_enabled = R.bool.detail_feature_enabled;
    public static final int detail_option_enabled = R.bool.detail_option_enabled;
    public static final int disableMarkFolderRead = R.bool.disableMarkFolderRead;
    public static final int disableSwipeHint = R.bool.disableSwipeHint;
    public static final int dradavel_enabled = R.bool.dradavel_enabled;
    /**
     * feature_enabled is its own resource, separate from account_feature_enabled,
     * detail_feature_enabled and global_feature_enabled. Setting it changes none of those.
     */
    public static final int feature_enabled = R.bool.feature_enabled;
    public static final int fullHeightSheet = R.bool.fullHeightSheet;
    public static final int global_feature_enabled = R.bool.global_feature_enabled;
    public static final int google_translate_enabled = R.bool.google_translate_enabled;
    public static final int inAppUpdateEnabled = R.bool.inAppUpdateEnabled;
    public static final int isAccountSettingsEnabled = R.bool.isAccountSettingsEnabled;
    public static final int isContactsPermission = R.bool.isContactsPermission;
    public static final int isMediaPermission = R.bool.isMediaPermission;
    public static final int isOutboxEnabled = R.bool.isOutboxEnabled;
    /**
     * isTablet, is_tablet and is_large_screen are distinct fields that point at distinct
     * resources. Changing the XML value behind one leaves the others unchanged.
     */
    public static final int isTablet = R.bool.isTablet;
    public static final int isTagsEnabled = R.bool.isTagsEnabled;
    public static final int isTesting = R.bool.isTesting;
    public static final int is_large_screen = R.bool.is_large_screen;
    public static final int is_tablet = R.bool.is_tablet;
    public static final int markPlayServicesRefreshed = R.bool.markPlayServicesRefreshed;
    public static final int mj_enable_tablet_side_bar_layout = R.bool.mj_enable_tablet_side_bar_layout;
    /**
     * msalEnabled and msal_enabled likewise name two separate resources, so callers that read
     * different ones can see different values.
     */
    public static final int msalEnabled = R.bool.msalEnabled;
    public static final int msal_enabled = R.bool.msal_enabled;
    public static final int notifications_enabled = R.bool.notifications_enabled;
    public static final int one_time_code_legacy_api = R.bool.one_time_code_legacy_api;
    public static final int photo_editing_enabled = R.bool.photo_editing_enabled;
    public static final int pinEnabled = R.bool.pinEnabled;
    public static final int sender_domain_check_enabled = R.bool.sender_domain_check_enabled;
    public static final int sentry_enabled = R.bool.sentry_enabled;
    public static final int separatorsEnabled = R.bool.separatorsEnabled;
    public static final int server_settings_enabled = R.bool.server_settings_enabled;
    public static final int signature_enabled = R.bool.signature_enabled;
    public static final int signature_rich_text = R.bool.signature_rich_text;
    public static final int ssoLoginEnabled = R.bool.ssoLoginEnabled;
    public static final int swipe_actions_enabled = R.bool.swipe_actions_enabled;
    /**
     * tag_settings_enabled, tagsEnabled, tags_enabled and isTagsEnabled are four separate ids, and
     * each must be set in the resources on its own.
     */
    public static final int tag_settings_enabled = R.bool.tag_settings_enabled;
    public static final int tagsEnabled = R.bool.tagsEnabled;
    public static final int tags_enabled = R.bool.tags_enabled;
    public static final int tap_logging_enabled = R.bool.tap_logging_enabled;
    public static final int threadsViewEnabled = R.bool.threadsViewEnabled;
    public static final int use_tablet_navigation = R.bool.use_tablet_navigation;
    public static final int vacation_enabled = R.bool.vacation_enabled;

    /**
     * The private constructor keeps the class from being instantiated. Together with final, it
     * leaves the class as a holder of static ids only.
     */
    private BoolRes() {}
}
