/*
 * Dagger factory that builds AccountAuthListener from twelve providers. Each get call resolves
 * eleven of them at once and constructs a new listener, and nothing here caches the result. The
 * ExternalAccountRepository provider is passed through unresolved, so the listener obtains that
 * repository only when it calls get during an authentication event. create stores providers
 * without resolving them, and newInstance is the static path for callers that already hold
 * resolved dependencies.
 */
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
import v5.NotificationBuilderFactory;

public final class AccountAuthListenerFactory implements dagger.internal.Factory<AccountAuthListener> {
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<androidx.core.app.NotificationManagerCompat> notificationManagerProvider;

  private final javax.inject.Provider<SettingsStore> settingsStoreProvider;

  private final javax.inject.Provider<Lifecycle> lifecycleProvider;

  private final javax.inject.Provider<ActiveAccountStore> activeAccountStoreProvider;

  private final javax.inject.Provider<LogDispatcher> logDispatcherProvider;

  /**
   * Unlike the other fields, get hands this provider on as it is rather than calling get on it.
   */
  private final javax.inject.Provider<ExternalAccountRepository> accountRepositoryProvider;

  private final javax.inject.Provider<AuthenticationRepository> authRepositoryProvider;

  private final javax.inject.Provider<IntentHelper> intentHelperProvider;

  private final javax.inject.Provider<NotificationBuilderFactory> syncSchedulerProvider;

  private final javax.inject.Provider<PendingIntentFactory> pendingIntentFactoryProvider;

  private final javax.inject.Provider<AccountPreferences> accountPreferencesProvider;

  /**
   * Only stores the providers; none is resolved until get.
   */
  public AccountAuthListenerFactory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<androidx.core.app.NotificationManagerCompat> notificationManagerProvider,
      javax.inject.Provider<SettingsStore> settingsStoreProvider, javax.inject.Provider<Lifecycle> lifecycleProvider,
      javax.inject.Provider<ActiveAccountStore> activeAccountStoreProvider,
      javax.inject.Provider<LogDispatcher> logDispatcherProvider,
      javax.inject.Provider<ExternalAccountRepository> accountRepositoryProvider,
      javax.inject.Provider<AuthenticationRepository> authRepositoryProvider,
      javax.inject.Provider<IntentHelper> intentHelperProvider, javax.inject.Provider<NotificationBuilderFactory> syncSchedulerProvider,
      javax.inject.Provider<PendingIntentFactory> pendingIntentFactoryProvider,
      javax.inject.Provider<AccountPreferences> accountPreferencesProvider) {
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
    // Resolves the providers in constructor order on every call, so two calls give two separate
    // listeners, each with its own LiveData and lastAccountId.
    return newInstance(contextProvider.get(), notificationManagerProvider.get(), settingsStoreProvider.get(), lifecycleProvider.get(), activeAccountStoreProvider.get(), logDispatcherProvider.get(), accountRepositoryProvider, authRepositoryProvider.get(), intentHelperProvider.get(), syncSchedulerProvider.get(), pendingIntentFactoryProvider.get(), accountPreferencesProvider.get());
  }

  /**
   * Static entry point that wraps the providers without touching any of them.
   */
  public static AccountAuthListenerFactory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<androidx.core.app.NotificationManagerCompat> notificationManagerProvider,
      javax.inject.Provider<SettingsStore> settingsStoreProvider, javax.inject.Provider<Lifecycle> lifecycleProvider,
      javax.inject.Provider<ActiveAccountStore> activeAccountStoreProvider,
      javax.inject.Provider<LogDispatcher> logDispatcherProvider,
      javax.inject.Provider<ExternalAccountRepository> accountRepositoryProvider,
      javax.inject.Provider<AuthenticationRepository> authRepositoryProvider,
      javax.inject.Provider<IntentHelper> intentHelperProvider, javax.inject.Provider<NotificationBuilderFactory> syncSchedulerProvider,
      javax.inject.Provider<PendingIntentFactory> pendingIntentFactoryProvider,
      javax.inject.Provider<AccountPreferences> accountPreferencesProvider) {
    return new AccountAuthListenerFactory(contextProvider, notificationManagerProvider, settingsStoreProvider, lifecycleProvider, activeAccountStoreProvider, logDispatcherProvider, accountRepositoryProvider, authRepositoryProvider, intentHelperProvider, syncSchedulerProvider, pendingIntentFactoryProvider, accountPreferencesProvider);
  }

  /**
   * Arguments follow AccountAuthListener's constructor, whose names differ from the provider names
   * here. For example, the SettingsStore arrives as accountStore and the PendingIntentFactory as
   * accountDao.
   */
  public static AccountAuthListener newInstance(Context context,
      NotificationManagerCompat notificationManager, SettingsStore accountStore,
      Lifecycle lifecycle, ActiveAccountStore activeAccountProvider, LogDispatcher logger,
      javax.inject.Provider<ExternalAccountRepository> accountRepositoryProvider,
      AuthenticationRepository accountIdMapper, IntentHelper intentFactory,
      NotificationBuilderFactory syncScheduler, PendingIntentFactory accountDao,
      AccountPreferences notificationCenter) {
    return new AccountAuthListener(context, notificationManager, accountStore, lifecycle, activeAccountProvider, logger, accountRepositoryProvider, accountIdMapper, intentFactory, syncScheduler, accountDao, notificationCenter);
  }
}
