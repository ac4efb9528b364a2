package com.minonia.messaging.whitelabelmail.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import javax.inject.Inject;

import app.di.NotificationEventListener;
import dagger.android.AndroidInjection;

/**
 * Receives the new-mail notification's mark-read and delete actions (PushNotificationHelper's
 * intents: event, messageId, accountId, notificationId), hands them to NotificationEventListener
 * and clears the notification they came from.
 */
public class NotificationBroadcastReceiver extends BroadcastReceiver {

  /** Written by NotificationReceiverMembersInjector. */
  @Inject public NotificationEventListener notificationEventListener;

  @Override
  public void onReceive(Context context, Intent intent) {
    AndroidInjection.inject(this, context);
    notificationEventListener.onNotificationEvent(intent);
    notificationEventListener.updateNotificationConfig(intent.getIntExtra("notificationId", 0));
  }
}
