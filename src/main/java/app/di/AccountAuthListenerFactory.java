package app.di;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.Lifecycle;

import app.intent.IntentHelper;
import app.log.LogDispatcher;
import app.notification.PendingIntentFactory;
import app.notifications.SettingsStore;
import app.repository.AuthenticationRepository;
import app.repository.ExternalAccountRepository;
import com.minonia.messaging.whitelabelmail.ui.main.ActiveAccountStore;
import account.preferences.AccountPreferences;
import notifications.SyncScheduler;

/**
 * Builds an AccountAuthListener from twelve dependencies. Every get() call constructs a new
 * listener, so any sharing must come from scoping elsewhere.
 */
public final class AccountAuthListenerFactory implements Q5.e_2<AccountAuthListener> {
  private final T5.a_2<Context> contextProvider;

  private final T5.a_2<androidx.core.app.NotificationManagerCompat> notificationManagerProvider;

  private final T5.a_2<SettingsStore> settingsStoreProvider;

  private final T5.a_2<Lifecycle> lifecycleProvider;

  private final T5.a_2<ActiveAccountStore> activeAccountStoreProvider;

  private final T5.a_2<LogDispatcher> logDispatcherProvider;

  /**
   * Unlike the others, this dependency is handed to the listener unresolved, and the listener
   * calls get() on each use.
   */
  private final T5.a_2<ExternalAccountRepository> accountRepositoryProvider;

  private final T5.a_2<AuthenticationRepository> authRepositoryProvider;

  private final T5.a_2<IntentHelper> intentHelperProvider;

  private final T5.a_2<SyncScheduler> syncSchedulerProvider;

  private final T5.a_2<PendingIntentFactory> pendingIntentFactoryProvider;

  private final T5.a_2<AccountPreferences> accountPreferencesProvider;

  /**
   * Only stores the dependencies; none is resolved until get() runs.
   */
  public AccountAuthListenerFactory(T5.a_2<Context> contextProvider,
      T5.a_2<androidx.core.app.NotificationManagerCompat> notificationManagerProvider,
      T5.a_2<SettingsStore> settingsStoreProvider, T5.a_2<Lifecycle> lifecycleProvider,
      T5.a_2<ActiveAccountStore> activeAccountStoreProvider,
      T5.a_2<LogDispatcher> logDispatcherProvider,
      T5.a_2<ExternalAccountRepository> accountRepositoryProvider,
      T5.a_2<AuthenticationRepository> authRepositoryProvider,
      T5.a_2<IntentHelper> intentHelperProvider, T5.a_2<SyncScheduler> syncSchedulerProvider,
      T5.a_2<PendingIntentFactory> pendingIntentFactoryProvider,
      T5.a_2<AccountPreferences> accountPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.settingsStoreProvider = settingsStoreProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.activeAccountStoreProvider = activeAccountStoreProvider;
    this.logDispatcherProvider = logDispatcherProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.intentHelperProvider = intentHelperProvider;
    this.syncSchedulerProvider = syncSchedulerProvider;
    this.pendingIntentFactoryProvider = pendingIntentFactoryProvider;
    this.accountPreferencesProvider = accountPreferencesProvider;
  }

  @Override
  public AccountAuthListener get() {
    // Resolves every dependency except accountRepositoryProvider once per call. The order must
    // match newInstance and the listener constructor, or values land in the wrong field.
    return newInstance(contextProvider.get(), notificationManagerProvider.get(), settingsStoreProvider.get(), lifecycleProvider.get(), activeAccountStoreProvider.get(), logDispatcherProvider.get(), accountRepositoryProvider, authRepositoryProvider.get(), intentHelperProvider.get(), syncSchedulerProvider.get(), pendingIntentFactoryProvider.get(), accountPreferencesProvider.get());
  }

  /**
   * Static form of the constructor, taking the same twelve arguments in the same order.
   */
  public static AccountAuthListenerFactory create(T5.a_2<Context> contextProvider,
      T5.a_2<androidx.core.app.NotificationManagerCompat> notificationManagerProvider,
      T5.a_2<SettingsStore> settingsStoreProvider, T5.a_2<Lifecycle> lifecycleProvider,
      T5.a_2<ActiveAccountStore> activeAccountStoreProvider,
      T5.a_2<LogDispatcher> logDispatcherProvider,
      T5.a_2<ExternalAccountRepository> accountRepositoryProvider,
      T5.a_2<AuthenticationRepository> authRepositoryProvider,
      T5.a_2<IntentHelper> intentHelperProvider, T5.a_2<SyncScheduler> syncSchedulerProvider,
      T5.a_2<PendingIntentFactory> pendingIntentFactoryProvider,
      T5.a_2<AccountPreferences> accountPreferencesProvider) {
    return new AccountAuthListenerFactory(contextProvider, notificationManagerProvider, settingsStoreProvider, lifecycleProvider, activeAccountStoreProvider, logDispatcherProvider, accountRepositoryProvider, authRepositoryProvider, intentHelperProvider, syncSchedulerProvider, pendingIntentFactoryProvider, accountPreferencesProvider);
  }

  /**
   * Always constructs a new listener; public access here reaches the package-private constructor
   * from other packages.
   */
  public static AccountAuthListener newInstance(Context context,
      NotificationManagerCompat notificationManager, SettingsStore accountStore,
      Lifecycle lifecycle, ActiveAccountStore activeAccountProvider, LogDispatcher logger,
      T5.a_2<ExternalAccountRepository> accountRepositoryProvider,
      AuthenticationRepository accountIdMapper, IntentHelper intentFactory,
      SyncScheduler syncScheduler, PendingIntentFactory accountDao,
      AccountPreferences notificationCenter) {
    return new AccountAuthListener(context, notificationManager, accountStore, lifecycle, activeAccountProvider, logger, accountRepositoryProvider, accountIdMapper, intentFactory, syncScheduler, accountDao, notificationCenter);
  }
}
