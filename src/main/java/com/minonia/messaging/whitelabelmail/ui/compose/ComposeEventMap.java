/*
 * Holds a fixed lookup from each listed compose action to the analytics event reported for it. The
 * map is built once, when the class loads, from fourteen pairs. Each event carries a string
 * resource for the event name and a resource id for its points, and the contact selection and both
 * large-mail events also carry a title resource. getEvents hands out that same map on every call,
 * so all callers share one instance, and an operation with no pair here has no entry.
 */
package com.minonia.messaging.whitelabelmail.ui.compose;

import app.analytics.AnalyticsEvent;
import app.concurrency.ResourceIds;
import app.concurrency.StringRes;
import kotlin.TuplesKt;

import java.util.Map;

import kotlin.Pair;

public final class ComposeEventMap {

  /**
   * Kotlin's mapOf keeps the pairs in the order listed; if an operation appeared twice, the later
   * pair would replace the earlier one.
   */
  private static final Map<ComposeOperations, AnalyticsEvent> events = kotlin.collections.MapsKt.mapOf(
      new Pair[] {
      TuplesKt.to(ComposeOperations.ADDED_ATTACHMENT, AnalyticsEvent.factory.newBuilder()
          .setEventResId(StringRes.added_attachment_event)
          .setPointsResId(ResourceIds.added_attachment)
          .build()),
      TuplesKt.to(ComposeOperations.CHANGED_PRIORITY, AnalyticsEvent.factory.newBuilder()
          .setEventResId(StringRes.changed_priority_event)
          .setPointsResId(ResourceIds.changed_priority)
          .build()),
      TuplesKt.to(ComposeOperations.CLOSE_COMPOSER, AnalyticsEvent.factory.newBuilder()
          .setEventResId(StringRes.close_composer_event)
          .setPointsResId(ResourceIds.close_composer)
          .build()),
      TuplesKt.to(ComposeOperations.SAVE_DRAFT, AnalyticsEvent.factory.newBuilder()
          .setEventResId(StringRes.save_draft_event)
          .setPointsResId(ResourceIds.save_draft)
          .build()),
      TuplesKt.to(ComposeOperations.DELETE_DRAFT, AnalyticsEvent.factory.newBuilder()
          .setEventResId(StringRes.delete_draft_event)
          .setPointsResId(ResourceIds.delete_draft)
          .build()),

      TuplesKt.to(ComposeOperations.SELECT_ALIAS, AnalyticsEvent.factory.newBuilder()
          .setEventResId(StringRes.select_alias_event)
          .setPointsResId(ResourceIds.select_alias)
          .build()),
      TuplesKt.to(ComposeOperations.SEND_MESSAGE, AnalyticsEvent.factory.newBuilder()
          .setEventResId(StringRes.send_message_event)
          .setPointsResId(ResourceIds.send_message)
          .build()),
      TuplesKt.to(ComposeOperations.SELECT_CONTACT, AnalyticsEvent.factory.newBuilder()
          .setEventResId(StringRes.select_contact_event)
          .setPointsResId(ResourceIds.select_contact)
          .setTitleResId(StringRes.select_contact_label)
          .build()),
      TuplesKt.to(ComposeOperations.ATTACH_FROM_DEVICE_TAP, AnalyticsEvent.factory.newBuilder()
          .setEventResId(StringRes.attach_from_device_event)
          .setPointsResId(ResourceIds.attach_from_device)
          .build()),
      TuplesKt.to(ComposeOperations.ATTACH_FROM_CLOUD_TAP, AnalyticsEvent.factory.newBuilder()
          .setEventResId(StringRes.attach_from_cloud_event)
          .setPointsResId(ResourceIds.attach_from_cloud)
          .build()),
      TuplesKt.to(ComposeOperations.REMOVED_ATTACHMENT, AnalyticsEvent.factory.newBuilder()
          .setEventResId(StringRes.removed_attachment_event)
          .setPointsResId(ResourceIds.removed_attachment)
          .build()),
      TuplesKt.to(ComposeOperations.IMAGE_RESIZED, AnalyticsEvent.factory.newBuilder()
          .setEventResId(StringRes.image_resized_event)
          .setPointsResId(ResourceIds.image_resized)
          .build()),
      TuplesKt.to(ComposeOperations.HUGEMAIL_SENT, AnalyticsEvent.factory.newBuilder()
          .setEventResId(StringRes.hugemail_sent_event)
          .setPointsResId(ResourceIds.hugemail_sent)
          .setTitleResId(StringRes.hugemail_label)
          .build()),
      TuplesKt.to(ComposeOperations.HUGEMAIL_INIT, AnalyticsEvent.factory.newBuilder()
          .setEventResId(StringRes.hugemail_init_event)
          .setPointsResId(ResourceIds.hugemail_init)
          .setTitleResId(StringRes.hugemail_label)
          .build())
      }
  );

  /**
   * Declared with the raw Map type, so callers get ComposeOperations keys and AnalyticsEvent
   * values only by casting.
   */
  public static final Map getEvents() {
    return events;
  }

}
