/*
 * Builds and posts the Android notifications for a pushed message. showNotification increments a
 * counter that serves as the message's notification id and as the request code of its content
 * PendingIntent. It then posts a plain group summary tagged and grouped by the authentication id,
 * followed by a decorated custom-view notification with Reply, Mark as read and Delete actions.
 * The custom view shows sender, subject, snippet and a circle-cropped avatar, taken from
 * BitmapCache or drawn from a tinted default drawable. The static extractAddress and
 * extractDisplayName split a From value, and PushMessageHandler uses them too. All counters are
 * instance fields, so numbering starts over with each new helper.
 */
package com.minonia.messaging.whitelabelmail.push;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.minonia.messaging.whitelabelmail.app.NotificationBroadcastReceiver;
import com.minonia.messaging.whitelabelmail.entity.Address;
import com.minonia.messaging.whitelabelmail.push.model.Fields;
import com.minonia.messaging.whitelabelmail.ui.main.MailActivity;

import app.concurrency.DrawableIds;
import app.concurrency.IconIds;
import app.concurrency.LayoutIds;
import app.concurrency.StringRes;
import app.concurrency.ViewIds;

import app.log.LogDispatcher;

import app.notifications.SettingsStore;

import account.preferences.BitmapCache;

import contacts.RecipientInfo;
import contacts.RecipientInfoProvider;

class PushNotificationHelper {

  private final LogDispatcher logger;
  private final NotificationManagerCompat notificationManager;
  private final Context context;
  private final RecipientInfoProvider recipientInfoProvider;
  private final SettingsStore settingsStore;
  private final BitmapCache bitmapCache;

  /**
   * Starts at 0 and is incremented before use, so the first message notification gets id 1. Every
   * intent built during a showNotification call carries the value as it stands after that
   * increment.
   */
  private int notificationId;
  /**
   * Bases for the three action request codes. Each advances by one per notification with actions,
   * so the third such notification uses 1002, 2002 and 3002. Android matches PendingIntents by
   * request code and intent, not by extras, so differing codes stop FLAG_UPDATE_CURRENT from
   * rewriting the extras of an earlier notification's PendingIntent.
   */
  private int activityRequestCode = 1000;
  private int markReadRequestCode = 2000;
  private int deleteRequestCode = 3000;

  PushNotificationHelper(
    LogDispatcher logger,
    NotificationManagerCompat notificationManager,
    Context context,
    RecipientInfoProvider recipientInfoProvider,
    SettingsStore settingsStore,
    BitmapCache bitmapCache) {
    this.logger = logger;
    this.notificationManager = notificationManager;
    this.context = context;
    this.recipientInfoProvider = recipientInfoProvider;
    this.settingsStore = settingsStore;
    this.bitmapCache = bitmapCache;
  }

  private boolean isAndroid12OrLater() {
    // Apps targeting API 31 (S) and later must state mutability on each PendingIntent, so the
    // builders below add FLAG_IMMUTABLE from that level up.
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
  }

  private String getSubjectOrDefault(Fields notificationFields) {
    // Only a null subject falls back to the localized string; an empty subject is shown as it is.
    return notificationFields.getSubject() != null ? notificationFields.getSubject() :
      context.getString(StringRes.NO_SUBJECT);
  }

  private Notification buildSimpleNotification(Fields notificationFields, PendingIntent contentIntent,
      String channelId, String author) {
    // Marked as the summary of the group named by author, which showNotification sets to the
    // authentication id string.
    return createBaseBuilder(notificationFields, contentIntent, channelId, author)
      .setGroupSummary(true)
      .build();
  }

  private Notification buildNotificationWithActions(Fields notificationFields,
      PendingIntent contentIntent, long authenticationId, long internalMessageId,
      long internalAccountId, String channelId, String author) {
    final PendingIntent replyPendingIntent;
    final PendingIntent markAsReadPendingIntent;
    final PendingIntent deletePendingIntent;
    // The two branches differ only in the added FLAG_IMMUTABLE.
    if (isAndroid12OrLater()) {
      // Reply opens MailActivity with isReply set to true. Mark as read and Delete go to
      // NotificationBroadcastReceiver with the message and account ids.
      replyPendingIntent = PendingIntent.getActivity(context, activityRequestCode++,
          createMailActivityIntent(authenticationId, internalMessageId, true),
          PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
      markAsReadPendingIntent = PendingIntent.getBroadcast(context, markReadRequestCode++,
          createMarkReadIntent(internalMessageId, internalAccountId),
          PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
      deletePendingIntent = PendingIntent.getBroadcast(context, deleteRequestCode++,
          createDeleteIntent(internalMessageId, internalAccountId),
          PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    } else {
      replyPendingIntent = PendingIntent.getActivity(context, activityRequestCode++,
          createMailActivityIntent(authenticationId, internalMessageId, true),
          PendingIntent.FLAG_UPDATE_CURRENT);
      markAsReadPendingIntent = PendingIntent.getBroadcast(context, markReadRequestCode++,
          createMarkReadIntent(internalMessageId, internalAccountId),
          PendingIntent.FLAG_UPDATE_CURRENT);
      deletePendingIntent = PendingIntent.getBroadcast(context, deleteRequestCode++,
          createDeleteIntent(internalMessageId, internalAccountId),
          PendingIntent.FLAG_UPDATE_CURRENT);
    }
    // Builds on the same base as the summary, so title, text, group and content intent are
    // identical; the actions use icon 0.
    return createBaseBuilder(notificationFields, contentIntent, channelId, author)
      .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
      .setCustomContentView(createCustomContentView(authenticationId, notificationFields))
      .addAction(0, context.getString(StringRes.ACTION_REPLY), replyPendingIntent)
      .addAction(0, context.getString(StringRes.ACTION_MARK_AS_READ), markAsReadPendingIntent)
      .addAction(0, context.getString(StringRes.ACTION_DELETE), deletePendingIntent)
      .build();
  }

  static String extractDisplayName(String fromWithName) {
    if (fromWithName != null) {
      // Example: "Team" <t@x> loses its quotes and becomes Team <t@x>, and the part before "<" is
      // trimmed to Team. A value without "<" comes back with quotes removed but untrimmed, and
      // null stays null.
      fromWithName = fromWithName.replace("\"", "");
      if (fromWithName.contains("<")) {
        fromWithName = fromWithName.split("<", -1)[0].trim();
      }
    }
    return fromWithName;
  }

  static String extractAddress(String from) {
    if (from != null) {
      from = from.replace("\"", "");
      if (from.contains("<")) {
        String[] parts = from.split("<", -1);
        // Example: from Team <t@x>, parts[1] is "t@x>", which becomes t@x. The -1 limit keeps a
        // trailing empty part, so parts[1] exists even for "x<"; when parts[1] does not end with
        // ">", the whole quote-stripped value is returned, name included.
        if (parts[1].endsWith(">")) {
          from = parts[1].substring(0, parts[1].length() - 1);
        }
      }
    }
    return from;
  }

  // Crops the centered square of the bitmap into a circle
  private static Bitmap circleCrop(Bitmap bitmap) {
    if (bitmap == null) {
      return null;
    }
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    Bitmap circleBitmap;
    Rect srcRect, destRect;
    float radius;
    // Example: a 200x100 bitmap gives a 100x100 result with left 50, source rect (50,0,150,100)
    // and radius 50. Square and portrait bitmaps take the else branch and are cropped vertically.
    if (width > height) {
      circleBitmap = Bitmap.createBitmap(height, height, Bitmap.Config.ARGB_8888);
      int left = (width - height) / 2;
      srcRect = new Rect(left, 0, left + height, height);
      destRect = new Rect(0, 0, height, height);
      radius = height / 2.0f;
    } else {
      circleBitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
      int top = (height - width) / 2;
      srcRect = new Rect(0, top, width, top + width);
      destRect = new Rect(0, 0, width, width);
      radius = width / 2.0f;
    }

    Canvas canvas = new Canvas(circleBitmap);
    final Paint paint = new Paint();
    paint.setAntiAlias(true);
    canvas.drawARGB(0, 0, 0, 0);
    paint.setColor(0xFF424242);
    canvas.drawCircle(radius, radius, radius, paint);
    // The opaque circle drawn onto the cleared canvas acts as a mask. SRC_IN keeps only the source
    // pixels inside it, so the paint's color matters only through its alpha.
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    canvas.drawBitmap(bitmap, srcRect, destRect, paint);
    return circleBitmap;
  }

  private static Bitmap drawableToBitmap(Drawable drawable) {
    // Uses the drawable's intrinsic size. Bitmap.createBitmap throws IllegalArgumentException when
    // a width or height is not positive, as it is for a drawable with no intrinsic size.
    Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
      drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
    drawable.draw(canvas);
    return bitmap;
  }

  private RemoteViews createCustomContentView(long authenticationId, Fields notificationFields) {
    return buildRemoteViews(authenticationId, notificationFields);
  }

  private Intent createDeleteIntent(long internalMessageId, long internalAccountId) {
    Intent intent = new Intent(context, NotificationBroadcastReceiver.class);
    intent.putExtra("event", "delete");
    intent.putExtra("messageId", internalMessageId);
    intent.putExtra("accountId", internalAccountId);
    // Carries the counter value at build time, which is the id showNotification posts this
    // message's notification under.
    intent.putExtra("notificationId", notificationId);
    return intent;
  }

  private Intent createMarkReadIntent(long internalMessageId, long internalAccountId) {
    Intent intent = new Intent(context, NotificationBroadcastReceiver.class);
    intent.putExtra("event", "mark_as_read");
    intent.putExtra("messageId", internalMessageId);
    intent.putExtra("accountId", internalAccountId);
    intent.putExtra("notificationId", notificationId);
    return intent;
  }

  private NotificationCompat.Builder createBaseBuilder(Fields notificationFields, PendingIntent contentIntent,
      String channelId, String group) {
    return new NotificationCompat.Builder(context, channelId).
      setSmallIcon(IconIds.NOTIFICATION_ICON)
      .setContentTitle(extractDisplayName(notificationFields.getFrom()))
      .setContentText(getSubjectOrDefault(notificationFields))
      .setGroup(group)
      .setPriority(0)
      .setDefaults(7)
      .setContentIntent(contentIntent)
      .setAutoCancel(true);
  }

  private RemoteViews buildRemoteViews(long authenticationId, Fields notificationFields) {
    final String fromString = notificationFields.getFrom();
    final String fromAddress = extractAddress(fromString);
    final String fromName = extractDisplayName(fromString);
    final RemoteViews remoteViews = new RemoteViews(
      context.getPackageName(), LayoutIds.NOTIFICATION_CONTENT);
    remoteViews.setTextViewText(ViewIds.SENDER_NAME, fromName);
    remoteViews.setTextViewText(ViewIds.SUBJECT, getSubjectOrDefault(notificationFields));
    String firstLine = notificationFields.getFirstLine();
    if (firstLine != null) {
      // The snippet is set only when firstLine is present, and is trimmed; otherwise the layout's
      // own text stays.
      remoteViews.setTextViewText(ViewIds.SNIPPET, firstLine.trim());
    }
    // A null RecipientInfo skips the avatar, leaving the layout's default image.
    RecipientInfo recipientInfo = recipientInfoProvider.create(
      authenticationId, Address.builder().address(fromAddress).name(fromName).build(), false);
    if (recipientInfo != null) {
      remoteViews.setImageViewBitmap(ViewIds.AVATAR, loadAvatar(remoteViews, recipientInfo));
    }
    return remoteViews;
  }

  private PendingIntent createContentIntent(long authenticationId, long internalMessageId,
      boolean isFocused) {
    final Intent contentIntent = createMailActivityIntent(authenticationId, internalMessageId, isFocused);
    // The request code is the current notificationId, so each message gets its own content
    // PendingIntent. The summary and the detailed notification share the returned object.
    if (isAndroid12OrLater()) {
      return PendingIntent.getActivity(context, notificationId, contentIntent,
        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
    return PendingIntent.getActivity(context, notificationId, contentIntent,
      PendingIntent.FLAG_UPDATE_CURRENT);
  }

  private Intent createMailActivityIntent(long authenticationId, long internalMessageId, boolean isFocused) {
    final Intent contentIntent = new Intent(context, MailActivity.class);
    contentIntent.putExtra("isReply", isFocused);
    contentIntent.putExtra("messageId", internalMessageId);
    contentIntent.putExtra("notificationId", notificationId);
    contentIntent.putExtra("authenticationId", authenticationId);
    // NEW_TASK is required when starting an activity from a non-activity context. CLEAR_TASK
    // removes the existing task, so MailActivity opens as its root.
    contentIntent.setFlags(
      Intent.FLAG_ACTIVITY_NEW_TASK
      | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    return contentIntent;
  }

  private Bitmap loadAvatar(RemoteViews remoteViews, RecipientInfo recipient) {
    // On a cache miss, the default drawable is tinted with the recipient color and the letter view
    // gets recipient.name(). If that drawable is also missing, circleCrop returns null and the
    // avatar view receives null.
    Bitmap bitmap = bitmapCache.getBitmap(recipient.address3());
    if (bitmap == null) {
      Drawable drawable = ContextCompat.getDrawable(
        context, DrawableIds.DEFAULT_AVATAR);
      if (drawable != null) {
        drawable.setColorFilter(recipient.color(), PorterDuff.Mode.SRC_ATOP);
        bitmap = drawableToBitmap(drawable);
        remoteViews.setTextViewText(ViewIds.AVATAR_LETTER, recipient.name());
      }
    }
    return circleCrop(bitmap);
  }

  // Posts a group summary notification and a notification with actions for the message
  @SuppressLint("MissingPermission")
  void showNotification(
      Fields notificationFields,
      long authenticationId,
      long internalMessageId,
      long internalAccountId) {
    // Incremented before anything else, even when the fields turn out to be null, so ids advance
    // on every call.
    notificationId++;
    logger.logFiner(
      "NotificationListener", "onPushReceived: " + notificationFields + ", "
        + internalMessageId + " notificationId: " + notificationId);
    // With null fields the call only logs; nothing is posted.
    if (notificationFields != null) {
      final PendingIntent contentIntent = createContentIntent(authenticationId, internalMessageId, false);
      final String authorId = String.valueOf(authenticationId);
      // The settings value stored under the authentication id string is used as the channel id for
      // both notifications.
      final String authorName = settingsStore.getString(authorId);
      final String channelId = authorName;
      // The per-account notification uses the authentication id as its id, under the account's tag so
      // it never replaces a message's notification, and is reposted on every push for that account.
      // Integer.parseInt throws NumberFormatException when the id does not fit in an int.
      notificationManager.notify(authorId, Integer.parseInt(authorId),
          buildSimpleNotification(
              notificationFields, contentIntent, channelId, authorId));
      // Posted without a tag, so it cannot replace the tagged summary even when both use the same
      // number.
      notificationManager.notify(notificationId,
          buildNotificationWithActions(
              notificationFields,
              contentIntent,
              authenticationId,
              internalMessageId,
              internalAccountId,
              channelId,
              authorId));
    }
  }
}
