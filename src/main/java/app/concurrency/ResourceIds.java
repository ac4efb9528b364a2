/*
 * Collects int constants in one class: first a block of fixed literal ids, then a block whose
 * every field copies the R.integer field of the same name, so callers can reach both through one
 * import. Nothing here computes anything; each field is set once, by the compiler for the
 * literals, or when the class is initialized for any R.integer copy that is not a compile-time
 * constant. The two blocks behave differently: the literals never follow later changes to R, while
 * the copies always match the R.integer ids of the same build.
 */
package app.concurrency;

import app.R;

/**
 * Declared final and holding only public static final fields, so no subclass can add or hide
 * constants; it keeps the default public constructor, but an instance carries no state of its own.
 */
public final class ResourceIds {
  /**
   * Each ID_ field is a literal and so a compile-time constant: javac copies its number into every
   * class that reads it, and it can serve as a switch case label. A changed number reaches only
   * readers that are recompiled, and it stays as written even if the resource table behind R is
   * regenerated with other ids.
   */
  public static final int ID_7F0A0002 = 2131361794;

  /**
   * The fields in this block are listed in neither name order nor value order, so any code or tool
   * that uses them must look them up by name, never by position.
   */
  public static final int ID_7F0A001D = 2131361821;

  public static final int ID_7F0A0051 = 2131361873;

  public static final int ID_7F0A0089 = 2131361929;

  public static final int ID_7F0A00D2 = 2131362002;

  public static final int ID_7F0A001E = 2131361822;

  public static final int ID_7F0A0052 = 2131361874;

  public static final int ID_7F0A008A = 2131361930;

  public static final int ID_7F0A00D3 = 2131362003;

  public static final int ID_7F0A001F = 2131361823;

  public static final int ID_7F0A0053 = 2131361875;

  public static final int ID_7F0A008B = 2131361931;

  public static final int ID_7F0A00D7 = 2131362007;

  public static final int ID_7F0A0020 = 2131361824;

  public static final int ID_7F0A0054 = 2131361876;

  public static final int ID_7F0A008C = 2131361932;

  public static final int ID_7F0A00D8 = 2131362008;

  public static final int ID_7F0A0021 = 2131361825;

  public static final int ID_7F0A0055 = 2131361877;

  public static final int ID_7F0A008D = 2131361933;

  public static final int ID_7F0A00D9 = 2131362009;

  public static final int ID_7F0A0022 = 2131361826;

  public static final int ID_7F0A0056 = 2131361878;

  public static final int ID_7F0A008E = 2131361934;

  public static final int ID_7F0A0023 = 2131361827;

  public static final int ID_7F0A0057 = 2131361879;

  public static final int ID_7F0A008F = 2131361935;

  public static final int ID_7F0A0024 = 2131361828;

  public static final int ID_7F0A0058 = 2131361880;

  public static final int ID_7F0A0092 = 2131361938;

  public static final int ID_7F0A0025 = 2131361829;

  public static final int ID_7F0A0059 = 2131361881;

  public static final int ID_7F0A0093 = 2131361939;

  public static final int ID_7F0A0026 = 2131361830;

  public static final int ID_7F0A005A = 2131361882;

  public static final int ID_7F0A0094 = 2131361940;

  public static final int ID_7F0A0027 = 2131361831;

  public static final int ID_7F0A005B = 2131361883;

  public static final int ID_7F0A0095 = 2131361941;

  public static final int ID_7F0A0028 = 2131361832;

  public static final int ID_7F0A005C = 2131361884;

  public static final int ID_7F0A0096 = 2131361942;

  public static final int ID_7F0A0029 = 2131361833;

  public static final int ID_7F0A005D = 2131361885;

  public static final int ID_7F0A0097 = 2131361943;

  public static final int ID_7F0A002A = 2131361834;

  public static final int ID_7F0A005E = 2131361886;

  public static final int ID_7F0A0098 = 2131361944;

  public static final int ID_7F0A002B = 2131361835;

  public static final int ID_7F0A005F = 2131361887;

  public static final int ID_7F0A0099 = 2131361945;

  public static final int ID_7F0A002C = 2131361836;

  public static final int ID_7F0A0060 = 2131361888;

  public static final int ID_7F0A009A = 2131361946;

  public static final int ID_7F0A002D = 2131361837;

  public static final int ID_7F0A0061 = 2131361889;

  public static final int ID_7F0A009B = 2131361947;

  public static final int ID_7F0A002E = 2131361838;

  public static final int ID_7F0A0062 = 2131361890;

  public static final int ID_7F0A009C = 2131361948;

  public static final int ID_7F0A002F = 2131361839;

  public static final int ID_7F0A0063 = 2131361891;

  public static final int ID_7F0A009D = 2131361949;

  public static final int ID_7F0A0030 = 2131361840;

  public static final int ID_7F0A0065 = 2131361893;

  public static final int ID_7F0A009E = 2131361950;

  public static final int ID_7F0A0031 = 2131361841;

  public static final int ID_7F0A0067 = 2131361895;

  public static final int ID_7F0A009F = 2131361951;

  public static final int ID_7F0A0032 = 2131361842;

  public static final int ID_7F0A0068 = 2131361896;

  public static final int ID_7F0A00A0 = 2131361952;

  public static final int ID_7F0A0033 = 2131361843;

  public static final int ID_7F0A006B = 2131361899;

  public static final int ID_7F0A00A1 = 2131361953;

  public static final int ID_7F0A0034 = 2131361844;

  public static final int ID_7F0A006C = 2131361900;

  public static final int ID_7F0A00A2 = 2131361954;

  public static final int ID_7F0A0035 = 2131361845;

  public static final int ID_7F0A006D = 2131361901;

  public static final int ID_7F0A00A3 = 2131361955;

  public static final int ID_7F0A0036 = 2131361846;

  public static final int ID_7F0A006E = 2131361902;

  public static final int ID_7F0A00A4 = 2131361956;

  public static final int ID_7F0A0037 = 2131361847;

  public static final int ID_7F0A006F = 2131361903;

  public static final int ID_7F0A00A5 = 2131361957;

  /**
   * The ID_ names with the lowest suffixes are interleaved after higher ones from here on; their
   * place has no effect, because each field is initialized only from its own literal and none
   * reads another.
   */
  public static final int ID_7F0A0003 = 2131361795;

  public static final int ID_7F0A0038 = 2131361848;

  public static final int ID_7F0A0070 = 2131361904;

  public static final int ID_7F0A00A6 = 2131361958;

  public static final int ID_7F0A0004 = 2131361796;

  public static final int ID_7F0A0039 = 2131361849;

  public static final int ID_7F0A0071 = 2131361905;

  public static final int ID_7F0A00A7 = 2131361959;

  public static final int ID_7F0A0005 = 2131361797;

  public static final int ID_7F0A003A = 2131361850;

  public static final int ID_7F0A0072 = 2131361906;

  public static final int ID_7F0A00A8 = 2131361960;

  public static final int ID_7F0A0006 = 2131361798;

  public static final int ID_7F0A003B = 2131361851;

  public static final int ID_7F0A0073 = 2131361907;

  public static final int ID_7F0A00A9 = 2131361961;

  public static final int ID_7F0A0007 = 2131361799;

  public static final int ID_7F0A003C = 2131361852;

  public static final int ID_7F0A0074 = 2131361908;

  public static final int ID_7F0A00AA = 2131361962;

  public static final int ID_7F0A0008 = 2131361800;

  public static final int ID_7F0A003D = 2131361853;

  public static final int ID_7F0A0075 = 2131361909;

  public static final int ID_7F0A00AB = 2131361963;

  public static final int ID_7F0A0009 = 2131361801;

  public static final int ID_7F0A003E = 2131361854;

  public static final int ID_7F0A0076 = 2131361910;

  public static final int ID_7F0A00AD = 2131361965;

  public static final int ID_7F0A000A = 2131361802;

  public static final int ID_7F0A003F = 2131361855;

  public static final int ID_7F0A0077 = 2131361911;

  public static final int ID_7F0A00AE = 2131361966;

  public static final int ID_7F0A000B = 2131361803;

  public static final int ID_7F0A0040 = 2131361856;

  public static final int ID_7F0A0078 = 2131361912;

  public static final int ID_7F0A00AF = 2131361967;

  public static final int ID_7F0A000C = 2131361804;

  public static final int ID_7F0A0041 = 2131361857;

  public static final int ID_7F0A0079 = 2131361913;

  public static final int ID_7F0A00B0 = 2131361968;

  public static final int ID_7F0A000D = 2131361805;

  public static final int ID_7F0A0042 = 2131361858;

  public static final int ID_7F0A007A = 2131361914;

  public static final int ID_7F0A00B3 = 2131361971;

  public static final int ID_7F0A000E = 2131361806;

  public static final int ID_7F0A0043 = 2131361859;

  public static final int ID_7F0A007B = 2131361915;

  public static final int ID_7F0A00B4 = 2131361972;

  public static final int ID_7F0A000F = 2131361807;

  public static final int ID_7F0A0044 = 2131361860;

  public static final int ID_7F0A007C = 2131361916;

  public static final int ID_7F0A00B5 = 2131361973;

  public static final int ID_7F0A0010 = 2131361808;

  public static final int ID_7F0A0045 = 2131361861;

  public static final int ID_7F0A007D = 2131361917;

  public static final int ID_7F0A00B6 = 2131361974;

  public static final int ID_7F0A0011 = 2131361809;

  public static final int ID_7F0A0046 = 2131361862;

  public static final int ID_7F0A007E = 2131361918;

  public static final int ID_7F0A00B7 = 2131361975;

  public static final int ID_7F0A0012 = 2131361810;

  public static final int ID_7F0A0047 = 2131361863;

  public static final int ID_7F0A007F = 2131361919;

  public static final int ID_7F0A00B9 = 2131361977;

  public static final int ID_7F0A0013 = 2131361811;

  public static final int ID_7F0A0048 = 2131361864;

  public static final int ID_7F0A0080 = 2131361920;

  public static final int ID_7F0A00BA = 2131361978;

  public static final int ID_7F0A0014 = 2131361812;

  public static final int ID_7F0A0049 = 2131361865;

  public static final int ID_7F0A0081 = 2131361921;

  public static final int ID_7F0A00BD = 2131361981;

  public static final int ID_7F0A0015 = 2131361813;

  public static final int ID_7F0A004A = 2131361866;

  public static final int ID_7F0A0082 = 2131361922;

  public static final int ID_7F0A00BE = 2131361982;

  public static final int ID_7F0A0016 = 2131361814;

  public static final int ID_7F0A004B = 2131361867;

  public static final int ID_7F0A0083 = 2131361923;

  public static final int ID_7F0A00C2 = 2131361986;

  public static final int ID_7F0A0018 = 2131361816;

  public static final int ID_7F0A004C = 2131361868;

  public static final int ID_7F0A0084 = 2131361924;

  public static final int ID_7F0A00C3 = 2131361987;

  public static final int ID_7F0A0019 = 2131361817;

  public static final int ID_7F0A004D = 2131361869;

  public static final int ID_7F0A0085 = 2131361925;

  public static final int ID_7F0A00C4 = 2131361988;

  public static final int ID_7F0A001A = 2131361818;

  public static final int ID_7F0A004E = 2131361870;

  public static final int ID_7F0A0086 = 2131361926;

  public static final int ID_7F0A00CF = 2131361999;

  public static final int ID_7F0A001B = 2131361819;

  public static final int ID_7F0A004F = 2131361871;

  public static final int ID_7F0A0087 = 2131361927;

  public static final int ID_7F0A00D0 = 2131362000;

  public static final int ID_7F0A001C = 2131361820;

  public static final int ID_7F0A0050 = 2131361872;

  public static final int ID_7F0A0088 = 2131361928;

  /**
   * This is the last literal field; every field after it takes its value from R.integer instead of
   * a number written here.
   */
  public static final int ID_7F0A00D1 = 2131362001;
  /**
   * From here on, each field equals the R.integer field of the same name. It is inlined like the
   * literals only if R.integer declares that field as a constant variable; otherwise its value is
   * read when this class is initialized. The values are Android resource ids, not the configured
   * numbers: the number comes from Resources.getInteger(ADD_ACCOUNT_POINTS), while using
   * ADD_ACCOUNT_POINTS directly gives the id itself.
   */
  public static final int ADD_ACCOUNT_POINTS = R.integer.ADD_ACCOUNT_POINTS;
  public static final int ATTACH_AS_FILE = R.integer.ATTACH_AS_FILE;
  public static final int ATTACH_AS_LINK = R.integer.ATTACH_AS_LINK;
  public static final int CLOSE_CLOUD_LIST = R.integer.CLOSE_CLOUD_LIST;
  public static final int FILTER_ALL = R.integer.FILTER_ALL;
  public static final int FILTER_FILES = R.integer.FILTER_FILES;
  public static final int FILTER_FOLDERS = R.integer.FILTER_FOLDERS;
  public static final int LOG_OUT_ACCOUNT_POINTS = R.integer.LOG_OUT_ACCOUNT_POINTS;
  public static final int SAVE_BUTTON_PRESSED = R.integer.SAVE_BUTTON_PRESSED;
  public static final int SWITCH_ACCOUNT_POINTS = R.integer.SWITCH_ACCOUNT_POINTS;
  /**
   * Names switch from upper case to lower camel case here because each field copies the exact name
   * of its R.integer entry; renaming or removing the resource alone makes the matching line here
   * fail to compile.
   */
  public static final int accountsChangedPoints = R.integer.accountsChangedPoints;
  public static final int addFolderTap = R.integer.addFolderTap;
  public static final int addMailboxFinishPoints = R.integer.addMailboxFinishPoints;
  public static final int addMailboxStartPoints = R.integer.addMailboxStartPoints;
  public static final int added_attachment = R.integer.added_attachment;
  /**
   * This holds the id of a limit, not the limit itself, so a length check must first resolve it
   * with Resources.getInteger; comparing a length against the field directly would compare against
   * the id number.
   */
  public static final int alias_max_length = R.integer.alias_max_length;
  public static final int allowSender = R.integer.allowSender;
  public static final int attach_from_cloud = R.integer.attach_from_cloud;
  public static final int attach_from_device = R.integer.attach_from_device;
  public static final int attachmentView = R.integer.attachmentView;
  public static final int attachmentViewPreview = R.integer.attachmentViewPreview;
  public static final int blockDomain = R.integer.blockDomain;
  public static final int blockSender = R.integer.blockSender;
  public static final int changed_priority = R.integer.changed_priority;
  public static final int close_composer = R.integer.close_composer;
  public static final int createFolder = R.integer.createFolder;
  public static final int defaultAccountSelectedPoints = R.integer.defaultAccountSelectedPoints;
  /**
   * delete, deleteMessage and deleteMessages are three separate fields tied to three separate
   * resource entries, as are reply and replyMessage or forward and forwardMessage. Nothing in this
   * class makes their values equal or different, so code that branches on them must compare
   * against the one it means.
   */
  public static final int delete = R.integer.delete;
  public static final int deleteFolder = R.integer.deleteFolder;
  public static final int deleteMailboxSelectedPoints = R.integer.deleteMailboxSelectedPoints;
  public static final int deleteMessage = R.integer.deleteMessage;
  public static final int deleteMessages = R.integer.deleteMessages;
  public static final int delete_draft = R.integer.delete_draft;
  public static final int disallowSender = R.integer.disallowSender;
  public static final int downloadAttachment = R.integer.downloadAttachment;
  public static final int editMailboxFinishPoints = R.integer.editMailboxFinishPoints;
  public static final int editMailboxStartPoints = R.integer.editMailboxStartPoints;
  public static final int emptyFolder = R.integer.emptyFolder;
  public static final int errorViewRefresh = R.integer.errorViewRefresh;
  public static final int errorViewRetry = R.integer.errorViewRetry;
  public static final int eventAccept = R.integer.eventAccept;
  public static final int eventDecline = R.integer.eventDecline;
  public static final int eventRemove = R.integer.eventRemove;
  public static final int eventTentative = R.integer.eventTentative;
  /**
   * This is another resource id: anything sized from it, such as a thread count, needs the
   * configured number from Resources.getInteger, not this field's value.
   */
  public static final int executor_pool_size = R.integer.executor_pool_size;
  public static final int filterCategoriesList = R.integer.filterCategoriesList;
  public static final int filterMessageList = R.integer.filterMessageList;
  public static final int flag = R.integer.flag;
  public static final int flagMessages = R.integer.flagMessages;
  public static final int forgotPasswordPressDetail = R.integer.forgotPasswordPressDetail;
  public static final int forward = R.integer.forward;
  public static final int forwardMessage = R.integer.forwardMessage;
  public static final int glide_signature_update_days = R.integer.glide_signature_update_days;
  public static final int hugemail_init = R.integer.hugemail_init;
  public static final int hugemail_sent = R.integer.hugemail_sent;
  public static final int image_resized = R.integer.image_resized;
  public static final int loadMore = R.integer.loadMore;
  public static final int log_file_count = R.integer.log_file_count;
  public static final int loginButtonPressDetail = R.integer.loginButtonPressDetail;
  public static final int loginDetail = R.integer.loginDetail;
  public static final int mailboxAdvancedSettingsPoints = R.integer.mailboxAdvancedSettingsPoints;
  public static final int mailboxSelectedPoints = R.integer.mailboxSelectedPoints;
  public static final int markNotSpam = R.integer.markNotSpam;
  public static final int markRead = R.integer.markRead;
  public static final int markSpam = R.integer.markSpam;
  public static final int markUnread = R.integer.markUnread;
  public static final int messageListEditClose = R.integer.messageListEditClose;
  public static final int messageListEditOpen = R.integer.messageListEditOpen;
  public static final int moveFolder = R.integer.moveFolder;
  public static final int moveMessages = R.integer.moveMessages;
  /**
   * The six one_time_code_ fields each point to their own resource entry, so their numbers can
   * differ by resource configuration without any change to this class.
   */
  public static final int one_time_code_checks_after_failure = R.integer.one_time_code_checks_after_failure;
  public static final int one_time_code_checks_after_success = R.integer.one_time_code_checks_after_success;
  public static final int one_time_code_checks_maximum = R.integer.one_time_code_checks_maximum;
  public static final int one_time_code_max_timeout_sec = R.integer.one_time_code_max_timeout_sec;
  public static final int one_time_code_resend_after_failure = R.integer.one_time_code_resend_after_failure;
  public static final int one_time_code_resend_after_success = R.integer.one_time_code_resend_after_success;
  public static final int openAttachment = R.integer.openAttachment;
  public static final int pageSize = R.integer.pageSize;
  public static final int pin = R.integer.pin;
  public static final int pinBannerMessages = R.integer.pinBannerMessages;
  public static final int pinMessages = R.integer.pinMessages;
  public static final int points_add_allowed_domain = R.integer.points_add_allowed_domain;
  public static final int points_add_allowed_sender = R.integer.points_add_allowed_sender;
  public static final int points_add_blocked_domain = R.integer.points_add_blocked_domain;
  public static final int points_add_blocked_sender = R.integer.points_add_blocked_sender;
  public static final int points_add_signature = R.integer.points_add_signature;
  public static final int points_alias_add = R.integer.points_alias_add;
  public static final int points_alias_delete = R.integer.points_alias_delete;
  public static final int points_alias_update = R.integer.points_alias_update;
  public static final int points_allow_all_images = R.integer.points_allow_all_images;
  public static final int points_allow_all_images_except_spam = R.integer.points_allow_all_images_except_spam;
  public static final int points_block_all_images = R.integer.points_block_all_images;
  public static final int points_categories_view = R.integer.points_categories_view;
  public static final int points_change_signature = R.integer.points_change_signature;
  public static final int points_conversation_view = R.integer.points_conversation_view;
  public static final int points_delete_rules_item = R.integer.points_delete_rules_item;
  public static final int points_open_about = R.integer.points_open_about;
  public static final int points_open_contacts_picker = R.integer.points_open_contacts_picker;
  public static final int points_open_guided_tour = R.integer.points_open_guided_tour;
  public static final int points_guided_tour_close = R.integer.points_guided_tour_close;
  public static final int points_guided_tour_dont_show_again = R.integer.points_guided_tour_dont_show_again;
  public static final int points_guided_tour_skip = R.integer.points_guided_tour_skip;
  public static final int points_open_manage_aliases = R.integer.points_open_manage_aliases;
  public static final int points_open_manage_allowed_senders = R.integer.points_open_manage_allowed_senders;
  public static final int points_open_manage_blocked_senders = R.integer.points_open_manage_blocked_senders;
  public static final int points_open_out_of_office = R.integer.points_open_out_of_office;
  public static final int points_open_rules = R.integer.points_open_rules;
  /**
   * The five numbered support-link fields are independent entries; a sixth needs both a new
   * R.integer entry and a new field here, because nothing generates these lines.
   */
  public static final int points_open_support_link_1 = R.integer.points_open_support_link_1;
  public static final int points_open_support_link_2 = R.integer.points_open_support_link_2;
  public static final int points_open_support_link_3 = R.integer.points_open_support_link_3;
  public static final int points_open_support_link_4 = R.integer.points_open_support_link_4;
  public static final int points_open_support_link_5 = R.integer.points_open_support_link_5;
  public static final int points_open_swipe_actions = R.integer.points_open_swipe_actions;
  public static final int points_open_swipe_actions_left = R.integer.points_open_swipe_actions_left;
  public static final int points_open_swipe_actions_reset = R.integer.points_open_swipe_actions_reset;
  public static final int points_open_swipe_actions_right = R.integer.points_open_swipe_actions_right;
  public static final int points_pinning_failure = R.integer.points_pinning_failure;
  public static final int points_remember_recipient = R.integer.points_remember_recipient;
  public static final int points_remove_allowed_sender = R.integer.points_remove_allowed_sender;
  public static final int points_remove_blocked_sender = R.integer.points_remove_blocked_sender;
  public static final int points_remove_signature = R.integer.points_remove_signature;
  public static final int points_reply_quoting_message = R.integer.points_reply_quoting_message;
  public static final int points_save_auto_reply = R.integer.points_save_auto_reply;
  public static final int points_select_both_contacts = R.integer.points_select_both_contacts;
  public static final int points_select_device_contacts = R.integer.points_select_device_contacts;
  public static final int points_select_server_contacts = R.integer.points_select_server_contacts;
  public static final int points_show_avatar = R.integer.points_show_avatar;
  public static final int points_update_allowed_sender = R.integer.points_update_allowed_sender;
  public static final int points_update_blocked_sender = R.integer.points_update_blocked_sender;
  public static final int previewAttachment = R.integer.previewAttachment;
  public static final int print = R.integer.print;
  public static final int profile_choose_picture_event_id = R.integer.profile_choose_picture_event_id;
  public static final int profile_edit_event_id = R.integer.profile_edit_event_id;
  public static final int profile_remove_picture_event_id = R.integer.profile_remove_picture_event_id;
  public static final int profile_save_event_id = R.integer.profile_save_event_id;
  public static final int profile_take_photo_event_id = R.integer.profile_take_photo_event_id;
  public static final int pullToRefresh = R.integer.pullToRefresh;
  public static final int quickSave = R.integer.quickSave;
  public static final int removed_attachment = R.integer.removed_attachment;
  public static final int renameFolder = R.integer.renameFolder;
  public static final int renameFolderTap = R.integer.renameFolderTap;
  public static final int reply = R.integer.reply;
  public static final int replyAll = R.integer.replyAll;
  public static final int replyAllMessage = R.integer.replyAllMessage;
  public static final int replyMessage = R.integer.replyMessage;
  public static final int save_draft = R.integer.save_draft;
  public static final int search = R.integer.search;
  public static final int searchClear = R.integer.searchClear;
  public static final int selectMessage = R.integer.selectMessage;
  public static final int select_alias = R.integer.select_alias;
  public static final int select_contact = R.integer.select_contact;
  public static final int send_message = R.integer.send_message;
  /**
   * separatorCount, separatorInterval and separatorOffset are independent entries, and this class
   * enforces no relation between their resolved values.
   */
  public static final int separatorCount = R.integer.separatorCount;
  public static final int separatorInterval = R.integer.separatorInterval;
  public static final int separatorOffset = R.integer.separatorOffset;
  public static final int showImages = R.integer.showImages;
  public static final int sms_permitted_after = R.integer.sms_permitted_after;
  public static final int spam = R.integer.spam;
  public static final int swipeToMessage = R.integer.swipeToMessage;
  public static final int tagColumns = R.integer.tagColumns;
  public static final int theme_brightness = R.integer.theme_brightness;
  /**
   * unFlag and unflag, like unPin and unpin, are distinct fields because Java names are case
   * sensitive. Each copies its own R.integer entry, so callers must use the exact spelling of the
   * resource they need.
   */
  public static final int unFlag = R.integer.unFlag;
  public static final int unPin = R.integer.unPin;
  public static final int unSelectMessage = R.integer.unSelectMessage;
  public static final int unblockDomain = R.integer.unblockDomain;
  public static final int unblockSender = R.integer.unblockSender;
  public static final int unflag = R.integer.unflag;
  public static final int unpin = R.integer.unpin;
  public static final int unspam = R.integer.unspam;
  /**
   * As with the other count and interval entries, the number of days is obtained only by resolving
   * this id; the field alone carries no unit or value.
   */
  public static final int updatePromptIntervalDays = R.integer.updatePromptIntervalDays;
  public static final int viewMessageDetails = R.integer.viewMessageDetails;
  /**
   * This is the last field. The class has no static block and no field reads another, so the order
   * of these declarations does not affect any value.
   */
  public static final int widgetSelectedPoints = R.integer.widgetSelectedPoints;
}
