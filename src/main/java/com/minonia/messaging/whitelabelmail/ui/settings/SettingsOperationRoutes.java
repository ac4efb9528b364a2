/*
 * Builds a lookup table that pairs settings operations with prebuilt AnalyticsEvent objects, once,
 * when the class is first initialized. Every event gets an event string resource from StringRes
 * and a points resource from ResourceIds. PINNING_FAILURE and the five OPEN_SUPPORT_LINK entries
 * also get a title string resource. The table lives in one static field, and getOperationRoutes
 * hands out that same object to every caller. No event is sent here; the class only supplies the
 * mapping from an operation to the event object that describes it.
 */
package com.minonia.messaging.whitelabelmail.ui.settings;

import kotlin.TuplesKt;

import app.analytics.AnalyticsEvent;

import app.concurrency.ResourceIds;
import app.concurrency.StringRes;

import java.util.Map;

import kotlin.collections.MapsKt;

/**
 * Holds no per-instance state; the map and its accessor are static. Event and title ids come from
 * StringRes, while points ids come from ResourceIds, so the two kinds of id for one entry are read
 * from different resource classes. For example, OPEN_ABOUT pairs StringRes.event_open_about with
 * ResourceIds.points_open_about.
 */
public final class SettingsOperationRoutes {

  /**
   * Built with Kotlin's mapOf over Pair objects made by TuplesKt.to. The map keeps the order the
   * pairs are written in, and if an operation were listed twice, the later pair would replace the
   * earlier one with no error. Each AnalyticsEvent comes from its own builder chain that ends in
   * build(), and all of them run during static initialization. An exception thrown by any builder
   * would surface as ExceptionInInitializerError on first use of the class. The five support-link
   * entries share title_support_link and have their own event and points ids; PINNING_FAILURE uses
   * its own title_pinning_failure.
   */
  private static final Map<SettingsOperations, AnalyticsEvent> operationRoutes =
      MapsKt.mapOf(
          TuplesKt.to(
              SettingsOperations.OPEN_ABOUT,
              AnalyticsEvent.Companion.newBuilder()
                  .setEventResId(StringRes.event_open_about)
                  .setPointsResId(ResourceIds.points_open_about)
                  .build()),

          TuplesKt.to(
              SettingsOperations.OPEN_GUIDED_TOUR,
              AnalyticsEvent.Companion.newBuilder()
                  .setEventResId(StringRes.event_open_guided_tour)
                  .setPointsResId(ResourceIds.points_open_guided_tour)
                  .build()),

          TuplesKt.to(
              SettingsOperations.BLOCK_ALL_IMAGES,
              AnalyticsEvent.Companion.newBuilder()
                  .setEventResId(StringRes.event_block_all_images)
                  .setPointsResId(ResourceIds.points_block_all_images)
                  .build()
          ),
          TuplesKt.to(
              SettingsOperations.ALLOW_ALL_IMAGES,
              AnalyticsEvent.Companion.newBuilder()
                  .setEventResId(StringRes.event_allow_all_images)
                  .setPointsResId(ResourceIds.points_allow_all_images)
                  .build()
          ),
          TuplesKt.to(
              SettingsOperations.ALLOW_ALL_IMAGES_EXCEPT_SPAM,
              AnalyticsEvent.Companion.newBuilder()
                  .setEventResId(StringRes.event_allow_all_images_except_spam)
                  .setPointsResId(ResourceIds.points_allow_all_images_except_spam)
                  .build()
          ),
          TuplesKt.to(
              SettingsOperations.ADD_SIGNATURE,
              AnalyticsEvent.Companion.newBuilder()
                  .setEventResId(StringRes.event_add_signature)
                  .setPointsResId(ResourceIds.points_add_signature)
                  .build()
          ),
          TuplesKt.to(
              SettingsOperations.REMOVE_SIGNATURE,
              AnalyticsEvent.Companion.newBuilder()
                  .setEventResId(StringRes.event_remove_signature)
                  .setPointsResId(ResourceIds.points_remove_signature)
                  .build()
          ),
          TuplesKt.to(
              SettingsOperations.CHANGE_SIGNATURE,
              AnalyticsEvent.Companion.newBuilder()
                  .setEventResId(StringRes.event_change_signature)
                  .setPointsResId(ResourceIds.points_change_signature)
                  .build()
          ),

          TuplesKt.to(
              SettingsOperations.ADD_BLOCKED_SENDER,
              AnalyticsEvent.Companion.newBuilder()
                  .setEventResId(StringRes.event_add_blocked_sender)
                  .setPointsResId(ResourceIds.points_add_blocked_sender)
                  .build()
          ),

          TuplesKt.to(
              SettingsOperations.ADD_ALLOWED_SENDER,
              AnalyticsEvent.Companion.newBuilder()
                  .setEventResId(StringRes.event_add_allowed_sender)
                  .setPointsResId(ResourceIds.points_add_allowed_sender)
                  .build()
          ),

          TuplesKt.to(
              SettingsOperations.ADD_BLOCKED_DOMAIN,
              AnalyticsEvent.Companion.newBuilder()
                  .setEventResId(StringRes.event_add_blocked_domain)
                  .setPointsResId(ResourceIds.points_add_blocked_domain)
                  .build()
          ),

          TuplesKt.to(
              SettingsOperations.ADD_ALLOWED_DOMAIN,
              AnalyticsEvent.Companion.newBuilder()
                  .setEventResId(StringRes.event_add_allowed_domain)
                  .setPointsResId(ResourceIds.points_add_allowed_domain)
                  .build()
          ),

          TuplesKt.to(
              SettingsOperations.REMOVE_BLOCKED_SENDER,
              AnalyticsEvent.Companion.newBuilder()
                  .setEventResId(StringRes.event_remove_blocked_sender)
                  .setPointsResId(ResourceIds.points_remove_blocked_sender)
                  .build()
          ),

          TuplesKt.to(
              SettingsOperations.REMOVE_ALLOWED_SENDER,
              AnalyticsEvent.Companion.newBuilder()
                  .setEventResId(StringRes.event_remove_allowed_sender)
                  .setPointsResId(ResourceIds.points_remove_allowed_sender)
                  .build()
          ),

          TuplesKt.to(
              SettingsOperations.UPDATE_BLOCKED_SENDER,
              AnalyticsEvent.Companion.newBuilder()
                  .setEventResId(StringRes.event_update_blocked_sender)
                  .setPointsResId(ResourceIds.points_update_blocked_sender)
                  .build()
          ),

          TuplesKt.to(
              SettingsOperations.UPDATE_ALLOWED_SENDER,
              AnalyticsEvent.Companion.newBuilder()
                  .setEventResId(StringRes.event_update_allowed_sender)
                  .setPointsResId(ResourceIds.points_update_allowed_sender)
                  .build()
          ),

          TuplesKt.to(
              SettingsOperations.SAVE_AUTO_REPLY,
              AnalyticsEvent.Companion.newBuilder()
                  .setEventResId(StringRes.event_save_auto_reply)
                  .setPointsResId(ResourceIds.points_save_auto_reply)
                  .build()
          ),

          TuplesKt.to(
              SettingsOperations.OPEN_OUT_OF_OFFICE,
              AnalyticsEvent.Companion.newBuilder()
                  .setEventResId(StringRes.event_open_out_of_office)
                  .setPointsResId(ResourceIds.points_open_out_of_office)
                  .build()
          ),

          TuplesKt.to(
              SettingsOperations.REMEMBER_RECIPIENT,
              AnalyticsEvent.Companion.newBuilder()
                  .setEventResId(StringRes.event_remember_recipient)
                  .setPointsResId(ResourceIds.points_remember_recipient)
                  .build()
          ),

          TuplesKt.to(
              SettingsOperations.SHOW_AVATAR,
              AnalyticsEvent.Companion.newBuilder()
                  .setEventResId(StringRes.event_show_avatar)
                  .setPointsResId(ResourceIds.points_show_avatar)
                  .build()
          ),

          TuplesKt.to(
              SettingsOperations.OPEN_MANAGE_BLOCKED_SENDERS,
              AnalyticsEvent.Companion.newBuilder()
                  .setEventResId(StringRes.event_open_manage_blocked_senders)
                  .setPointsResId(ResourceIds.points_open_manage_blocked_senders)
                  .build()
          ),

          TuplesKt.to(
              SettingsOperations.OPEN_MANAGE_ALLOWED_SENDERS,
              AnalyticsEvent.Companion.newBuilder()
                  .setEventResId(StringRes.event_open_manage_allowed_senders)
                  .setPointsResId(ResourceIds.points_open_manage_allowed_senders)
                  .build()
          ),

          TuplesKt.to(
              SettingsOperations.REPLY_QUOTING_MESSAGE,
              AnalyticsEvent.Companion.newBuilder()
                  .setEventResId(StringRes.event_reply_quoting_message)
                  .setPointsResId(ResourceIds.points_reply_quoting_message)
                  .build()
          ),

          TuplesKt.to(
              SettingsOperations.CATEGORIES_VIEW,
              AnalyticsEvent.Companion.newBuilder()
                  .setEventResId(StringRes.event_categories_view)
                  .setPointsResId(ResourceIds.points_categories_view)
                  .build()
          ),

          TuplesKt.to(
              SettingsOperations.CONVERSATION_VIEW,
              AnalyticsEvent.Companion.newBuilder()
                  .setEventResId(StringRes.event_conversation_view)
                  .setPointsResId(ResourceIds.points_conversation_view)
                  .build()
          ),

          TuplesKt.to(
              SettingsOperations.OPEN_CONTACTS_PICKER,
              AnalyticsEvent.Companion.newBuilder()
                  .setEventResId(StringRes.event_open_contacts_picker)
                  .setPointsResId(ResourceIds.points_open_contacts_picker)
                  .build()
          ),

          TuplesKt.to(
              SettingsOperations.SELECT_SERVER_CONTACTS,
              AnalyticsEvent.Companion.newBuilder()
                  .setEventResId(StringRes.event_select_server_contacts)
                  .setPointsResId(ResourceIds.points_select_server_contacts)
                  .build()
          ),

          TuplesKt.to(
              SettingsOperations.SELECT_DEVICE_CONTACTS,
              AnalyticsEvent.Companion.newBuilder()
                  .setEventResId(StringRes.event_select_device_contacts)
                  .setPointsResId(ResourceIds.points_select_device_contacts)
                  .build()
          ),

          TuplesKt.to(
              SettingsOperations.SELECT_BOTH_CONTACTS,
              AnalyticsEvent.Companion.newBuilder()
                  .setEventResId(StringRes.event_select_both_contacts)
                  .setPointsResId(ResourceIds.points_select_both_contacts)
                  .build()
          ),

          TuplesKt.to(
              SettingsOperations.PINNING_FAILURE,
              AnalyticsEvent.Companion.newBuilder()
                  .setEventResId(StringRes.event_pinning_failure)
                  .setPointsResId(ResourceIds.points_pinning_failure)
                  .setTitleResId(StringRes.title_pinning_failure)
                  .build()
          ),

          TuplesKt.to(
              SettingsOperations.OPEN_SUPPORT_LINK_1,
              AnalyticsEvent.Companion.newBuilder()
                  .setEventResId(StringRes.event_open_support_link_1)
                  .setPointsResId(ResourceIds.points_open_support_link_1)
                  .setTitleResId(StringRes.title_support_link)
                  .build()
          ),

          TuplesKt.to(
              SettingsOperations.OPEN_SUPPORT_LINK_2,
              AnalyticsEvent.Companion.newBuilder()
                  .setEventResId(StringRes.event_open_support_link_2)
                  .setPointsResId(ResourceIds.points_open_support_link_2)
                  .setTitleResId(StringRes.title_support_link)
                  .build()
          ),

          TuplesKt.to(
              SettingsOperations.OPEN_SUPPORT_LINK_3,
              AnalyticsEvent.Companion.newBuilder()
                  .setEventResId(StringRes.event_open_support_link_3)
                  .setPointsResId(ResourceIds.points_open_support_link_3)
                  .setTitleResId(StringRes.title_support_link)
                  .build()
          ),

          TuplesKt.to(
              SettingsOperations.OPEN_SUPPORT_LINK_4,
              AnalyticsEvent.Companion.newBuilder()
                  .setEventResId(StringRes.event_open_support_link_4)
                  .setPointsResId(ResourceIds.points_open_support_link_4)
                  .setTitleResId(StringRes.title_support_link)
                  .build()
          ),

          TuplesKt.to(
              SettingsOperations.OPEN_SUPPORT_LINK_5,
              AnalyticsEvent.Companion.newBuilder()
                  .setEventResId(StringRes.event_open_support_link_5)
                  .setPointsResId(ResourceIds.points_open_support_link_5)
                  .setTitleResId(StringRes.title_support_link)
                  .build()
          ),

          TuplesKt.to(
              SettingsOperations.ALIAS_ADD,
              AnalyticsEvent.Companion.newBuilder()
                  .setEventResId(StringRes.event_alias_add)
                  .setPointsResId(ResourceIds.points_alias_add)
                  .build()
          ),

          TuplesKt.to(
              SettingsOperations.ALIAS_UPDATE,
              AnalyticsEvent.Companion.newBuilder()
                  .setEventResId(StringRes.event_alias_update)
                  .setPointsResId(ResourceIds.points_alias_update)
                  .build()
          ),

          TuplesKt.to(
              SettingsOperations.ALIAS_DELETE,
              AnalyticsEvent.Companion.newBuilder()
                  .setEventResId(StringRes.event_alias_delete)
                  .setPointsResId(ResourceIds.points_alias_delete)
                  .build()
          ),

          TuplesKt.to(
              SettingsOperations.OPEN_MANAGE_ALIASES,
              AnalyticsEvent.Companion.newBuilder()
                  .setEventResId(StringRes.event_open_manage_aliases)
                  .setPointsResId(ResourceIds.points_open_manage_aliases)
                  .build()
          ),

          TuplesKt.to(
              SettingsOperations.OPEN_SWIPE_ACTIONS,
              AnalyticsEvent.Companion.newBuilder()
                  .setEventResId(StringRes.event_open_swipe_actions)
                  .setPointsResId(ResourceIds.points_open_swipe_actions)
                  .build()
          ),

          TuplesKt.to(
              SettingsOperations.OPEN_SWIPE_ACTIONS_RESET,
              AnalyticsEvent.Companion.newBuilder()
                  .setEventResId(StringRes.event_open_swipe_actions_reset)
                  .setPointsResId(ResourceIds.points_open_swipe_actions_reset)
                  .build()
          ),

          TuplesKt.to(
              SettingsOperations.OPEN_SWIPE_ACTIONS_LEFT,
              AnalyticsEvent.Companion.newBuilder()
                  .setEventResId(StringRes.event_open_swipe_actions_left)
                  .setPointsResId(ResourceIds.points_open_swipe_actions_left)
                  .build()
          ),

          TuplesKt.to(
              SettingsOperations.OPEN_SWIPE_ACTIONS_RIGHT,
              AnalyticsEvent.Companion.newBuilder()
                  .setEventResId(StringRes.event_open_swipe_actions_right)
                  .setPointsResId(ResourceIds.points_open_swipe_actions_right)
                  .build()
          ),

          TuplesKt.to(
              SettingsOperations.OPEN_RULES,
              AnalyticsEvent.Companion.newBuilder()
                  .setEventResId(StringRes.event_open_rules)
                  .setPointsResId(ResourceIds.points_open_rules)
                  .build()
          ),

          TuplesKt.to(
              SettingsOperations.DELETE_RULES_ITEM,
              AnalyticsEvent.Companion.newBuilder()
                  .setEventResId(StringRes.event_delete_rules_item)
                  .setPointsResId(ResourceIds.points_delete_rules_item)
                  .build()
          )
      );

  /**
   * Returns the static map itself, not a copy. Its type is a raw Map, so callers lose the
   * SettingsOperations and AnalyticsEvent type arguments and must cast the values they read. An
   * operation with no pair in the table yields null from Map.get, and so does a null key, so a
   * caller has to handle null before using the event.
   */
  public static Map getOperationRoutes() {
    // The same instance comes back on every call, so every caller, now or later, reads the one
    // table built at class initialization.
    return operationRoutes;
  }
}
