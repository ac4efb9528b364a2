/*
 * Factory that supplies PushNotificationHelper instances. It holds one javax.inject Provider per
 * constructor argument, and each get() resolves them all and builds a new helper through
 * newInstance. A new helper starts its notification id at 0 and its request codes at 1000, 2000
 * and 3000 again. Ids therefore keep advancing only while callers reuse one helper.
 */
package com.minonia.messaging.whitelabelmail.push;

import javax.inject.Provider;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import app.log.LogDispatcher;

import app.notifications.SettingsStore;

import account.preferences.BitmapCache;

import contacts.RecipientInfoProvider;

/**
 * Factory for creating instances of {@link PushNotificationHelper}.
 */
public final class PushNotificationHelperFactory implements dagger.internal.Factory<PushNotificationHelper> {
  private final Provider<LogDispatcher> logDispatcherProvider;

  /**
   * Only read inside get(); the NotificationManagerCompat is not obtained while the factory is
   * built.
   */
  private final Provider<NotificationManagerCompat> notificationManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<RecipientInfoProvider> recipientInfoProvider;

  private final Provider<SettingsStore> settingsStoreProvider;

  private final Provider<BitmapCache> bitmapCacheProvider;

  public PushNotificationHelperFactory(
    Provider<LogDispatcher> logDispatcherProvider,
    Provider<NotificationManagerCompat> notificationManagerProvider,
    Provider<Context> contextProvider,
    Provider<RecipientInfoProvider> recipientInfoProvider,
    Provider<SettingsStore> settingsStoreProvider,
    Provider<BitmapCache> bitmapCacheProvider) {

    this.logDispatcherProvider = logDispatcherProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.contextProvider = contextProvider;
    this.recipientInfoProvider = recipientInfoProvider;
    this.settingsStoreProvider = settingsStoreProvider;
    this.bitmapCacheProvider = bitmapCacheProvider;
  }

  public static PushNotificationHelperFactory create(
    Provider<LogDispatcher> logDispatcherProvider,
    Provider<NotificationManagerCompat> notificationManagerProvider,
    Provider<Context> contextProvider,
    Provider<RecipientInfoProvider> recipientInfoProvider,
    Provider<SettingsStore> settingsStoreProvider,
    Provider<BitmapCache> bitmapCacheProvider) {

    return new PushNotificationHelperFactory(logDispatcherProvider, notificationManagerProvider,
      contextProvider, recipientInfoProvider, settingsStoreProvider, bitmapCacheProvider);
  }

  /**
   * Public and static, but it returns a package-private type, so only code in this package can
   * name the result.
   */
  public static PushNotificationHelper newInstance(
      LogDispatcher logDispatcher,
      NotificationManagerCompat notificationManager,
      Context context,
      RecipientInfoProvider recipientInfoProvider,
      SettingsStore settingsStore,
      BitmapCache bitmapCache) {

    // Arguments are forwarded in constructor order without checks; null dependencies are stored as
    // they are.
    return new PushNotificationHelper(logDispatcher, notificationManager, context, recipientInfoProvider,
      settingsStore, bitmapCache);
  }

  @Override
  public PushNotificationHelper get() {
    // Resolves all six providers on every call and returns a new helper with new counters each
    // time.
    return newInstance(
        logDispatcherProvider.get(),
        notificationManagerProvider.get(),
        contextProvider.get(),
        recipientInfoProvider.get(),
        settingsStoreProvider.get(),
        bitmapCacheProvider.get());
  }
}
