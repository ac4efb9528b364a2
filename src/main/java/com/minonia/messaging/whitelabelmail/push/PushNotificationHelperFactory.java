package com.minonia.messaging.whitelabelmail.push;

import T5.a_2;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import app.log.LogDispatcher;

import app.notifications.SettingsStore;

import account.preferences.BitmapCache;

import contacts.RecipientInfoProvider;

/**
 * Factory for creating instances of {@link PushNotificationHelper}.
 */
public final class PushNotificationHelperFactory implements Q5.e_2<PushNotificationHelper> {
  /**
   * Providers are read only in get(), never at construction.
   */
  private final a_2<LogDispatcher> loggerProvider;

  private final a_2<NotificationManagerCompat> notificationManagerProvider;

  private final a_2<Context> contextProvider;

  private final a_2<RecipientInfoProvider> recipientInfoProvider;

  private final a_2<SettingsStore> settingsStoreProvider;

  private final a_2<BitmapCache> bitmapCacheProvider;

  public PushNotificationHelperFactory(
    a_2<LogDispatcher> loggerProvider,
    a_2<NotificationManagerCompat> notificationManagerProvider,
    a_2<Context> contextProvider,
    a_2<RecipientInfoProvider> recipientInfoProvider,
    a_2<SettingsStore> settingsStoreProvider,
    a_2<BitmapCache> bitmapCacheProvider) {

    this.loggerProvider = loggerProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.contextProvider = contextProvider;
    this.recipientInfoProvider = recipientInfoProvider;
    this.settingsStoreProvider = settingsStoreProvider;
    this.bitmapCacheProvider = bitmapCacheProvider;
  }

  public static PushNotificationHelperFactory create(
    a_2<LogDispatcher> loggerProvider,
    a_2<NotificationManagerCompat> notificationManagerProvider,
    a_2<Context> contextProvider,
    a_2<RecipientInfoProvider> recipientInfoProvider,
    a_2<SettingsStore> settingsStoreProvider,
    a_2<BitmapCache> bitmapCacheProvider) {

    return new PushNotificationHelperFactory(loggerProvider, notificationManagerProvider,
      contextProvider, recipientInfoProvider, settingsStoreProvider, bitmapCacheProvider);
  }

  /**
   * The arguments must stay in the PushNotificationHelper constructor's order.
   */
  public static PushNotificationHelper newInstance(
      LogDispatcher logger,
      NotificationManagerCompat notificationManager,
      Context context,
      RecipientInfoProvider recipientInfoProvider,
      SettingsStore settingsStore,
      BitmapCache bitmapCache) {

    return new PushNotificationHelper(logger, notificationManager, context, recipientInfoProvider,
      settingsStore, bitmapCache);
  }

  @Override
  public PushNotificationHelper get() {
    // Every call builds a new PushNotificationHelper whose notification id and request-code
    // counters start over. Reusing one instance depends on how the caller keeps the result.
    return newInstance(
        loggerProvider.get(),
        notificationManagerProvider.get(),
        contextProvider.get(),
        recipientInfoProvider.get(),
        settingsStoreProvider.get(),
        bitmapCacheProvider.get());
  }
}
