/*
 * Builds AccountsViewModel instances for dependency injection. The constructor stores thirteen
 * providers, and get() reads one value from each and hands them to newInstance, which calls the
 * AccountsViewModel constructor with the same thirteen arguments in the same positions. create is
 * a static shortcut to the constructor. newInstance can be called directly when every dependency
 * is already resolved.
 */
package accounts;

import android.app.Application;
import android.content.res.Resources;

import com.minonia.messaging.whitelabelmail.ui.main.ActiveAccountStore;

import account.preferences.AccountPreferences;
import account.preferences.ServerLogoutCleanup;
import app.attachment.GlideCacheManager;
import app.common.AddressFormatter;
import app.concurrency.ExecutorProvider;
import app.log.LogDispatcher;
import app.repository.AuthenticationRepository;
import app.repository.ExternalAccountRepository;
import contacts.RecipientInfoProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountsFactory implements Factory<AccountsViewModel> {
  private final Provider<Application> applicationProvider;

  /**
   * Supplies the LogDispatcher, the second argument to the view model.
   */
  private final Provider<LogDispatcher> settingsProvider;

  /**
   * Supplies the ExecutorProvider, passed third.
   */
  private final Provider<ExecutorProvider> databaseProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * Supplies the AccountPreferences, passed fifth.
   */
  private final Provider<AccountPreferences> themeProvider;

  /**
   * Supplies the AuthenticationRepository, passed sixth.
   */
  private final Provider<AuthenticationRepository> configProvider;

  /**
   * Supplies the ExternalAccountRepository, passed seventh.
   */
  private final Provider<ExternalAccountRepository> loggerProvider;

  /**
   * Supplies the ActiveAccountStore, passed eighth.
   */
  private final Provider<ActiveAccountStore> mainScreenProvider;

  /**
   * Supplies the ServerLogoutCleanup, passed ninth.
   */
  private final Provider<ServerLogoutCleanup> navigatorProvider;

  /**
   * Supplies the AddressFormatter, passed tenth.
   */
  private final Provider<AddressFormatter> accountRepositoryProvider;

  /**
   * Supplies the RecipientInfoProvider, passed eleventh.
   */
  private final Provider<RecipientInfoProvider> listenerProvider;

  /**
   * Supplies the AccountsAnalytics, passed twelfth.
   */
  private final Provider<AccountsAnalytics> presenterProvider;

  /**
   * Supplies the GlideCacheManager, passed last.
   */
  private final Provider<GlideCacheManager> eventBusProvider;

  public AccountsFactory(
      Provider<Application> applicationProvider,
      Provider<LogDispatcher> settingsProvider,
      Provider<ExecutorProvider> databaseProvider,
      Provider<Resources> resourcesProvider,
      Provider<AccountPreferences> themeProvider,
      Provider<AuthenticationRepository> configProvider,
      Provider<ExternalAccountRepository> loggerProvider,
      Provider<ActiveAccountStore> mainScreenProvider,
      Provider<ServerLogoutCleanup> navigatorProvider,
      Provider<AddressFormatter> accountRepositoryProvider,
      Provider<RecipientInfoProvider> listenerProvider,
      Provider<AccountsAnalytics> presenterProvider,
      Provider<GlideCacheManager> eventBusProvider) {
    this.applicationProvider = applicationProvider;
    this.settingsProvider = settingsProvider;
    this.databaseProvider = databaseProvider;
    this.resourcesProvider = resourcesProvider;
    this.themeProvider = themeProvider;
    this.configProvider = configProvider;
    this.loggerProvider = loggerProvider;
    this.mainScreenProvider = mainScreenProvider;
    this.navigatorProvider = navigatorProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.listenerProvider = listenerProvider;
    this.presenterProvider = presenterProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public AccountsViewModel get() {
    // Every provider is called once per get(), in field order, so each view model receives
    // whatever each provider returns at that moment. Whether that is a shared or a fresh instance
    // depends on the provider. An exception from any provider stops construction before the view
    // model exists.
    return newInstance(applicationProvider.get(), settingsProvider.get(), databaseProvider.get(), resourcesProvider.get(), themeProvider.get(), configProvider.get(), loggerProvider.get(), mainScreenProvider.get(), navigatorProvider.get(), accountRepositoryProvider.get(), listenerProvider.get(), presenterProvider.get(), eventBusProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same thirteen providers in the same order.
   */
  public static AccountsFactory create(
      Provider<Application> applicationProvider,
      Provider<LogDispatcher> settingsProvider,
      Provider<ExecutorProvider> databaseProvider,
      Provider<Resources> resourcesProvider,
      Provider<AccountPreferences> themeProvider,
      Provider<AuthenticationRepository> configProvider,
      Provider<ExternalAccountRepository> loggerProvider,
      Provider<ActiveAccountStore> mainScreenProvider,
      Provider<ServerLogoutCleanup> navigatorProvider,
      Provider<AddressFormatter> accountRepositoryProvider,
      Provider<RecipientInfoProvider> listenerProvider,
      Provider<AccountsAnalytics> presenterProvider,
      Provider<GlideCacheManager> eventBusProvider) {
    return new AccountsFactory(applicationProvider, settingsProvider, databaseProvider, resourcesProvider, themeProvider, configProvider, loggerProvider, mainScreenProvider, navigatorProvider, accountRepositoryProvider, listenerProvider, presenterProvider, eventBusProvider);
  }

  /**
   * Despite their Provider suffix, these parameters are plain values. They go to the
   * AccountsViewModel constructor in the order received. Every parameter has a distinct type, so
   * an order that differs from that constructor's fails to compile rather than mixing
   * dependencies.
   */
  public static AccountsViewModel newInstance(Application applicationProvider,
      LogDispatcher settingsProvider, ExecutorProvider databaseProvider,
      Resources resourcesProvider, AccountPreferences themeProvider,
      AuthenticationRepository configProvider, ExternalAccountRepository loggerProvider,
      ActiveAccountStore mainScreenProvider, ServerLogoutCleanup navigatorProvider,
      AddressFormatter accountRepositoryProvider, RecipientInfoProvider listenerProvider,
      AccountsAnalytics presenterProvider, GlideCacheManager eventBusProvider) {
    return new AccountsViewModel(applicationProvider, settingsProvider, databaseProvider, resourcesProvider, themeProvider, configProvider, loggerProvider, mainScreenProvider, navigatorProvider, accountRepositoryProvider, listenerProvider, presenterProvider, eventBusProvider);
  }
}
