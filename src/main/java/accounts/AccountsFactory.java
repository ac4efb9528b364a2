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
import Q5.e_2;
import T5.a_2;

/**
 * Builds a new AccountsViewModel on each get(), reading all thirteen dependencies from their
 * providers at that moment. Nothing is cached between calls, so each view model gets whatever
 * instances the providers hand out then.
 */
public final class AccountsFactory implements e_2<AccountsViewModel> {
  private final a_2<Application> applicationProvider;

  /**
   * Each provider's type parameter, not its name, says what it supplies. This one yields the
   * LogDispatcher, databaseProvider the ExecutorProvider, themeProvider the AccountPreferences,
   * configProvider the AuthenticationRepository, and so on down the list.
   */
  private final a_2<LogDispatcher> settingsProvider;

  private final a_2<ExecutorProvider> databaseProvider;

  private final a_2<Resources> resourcesProvider;

  private final a_2<AccountPreferences> themeProvider;

  private final a_2<AuthenticationRepository> configProvider;

  private final a_2<ExternalAccountRepository> loggerProvider;

  private final a_2<ActiveAccountStore> mainScreenProvider;

  private final a_2<ServerLogoutCleanup> navigatorProvider;

  private final a_2<AddressFormatter> accountRepositoryProvider;

  private final a_2<RecipientInfoProvider> listenerProvider;

  private final a_2<AccountsAnalytics> presenterProvider;

  private final a_2<GlideCacheManager> eventBusProvider;

  public AccountsFactory(
      a_2<Application> applicationProvider,
      a_2<LogDispatcher> settingsProvider,
      a_2<ExecutorProvider> databaseProvider,
      a_2<Resources> resourcesProvider,
      a_2<AccountPreferences> themeProvider,
      a_2<AuthenticationRepository> configProvider,
      a_2<ExternalAccountRepository> loggerProvider,
      a_2<ActiveAccountStore> mainScreenProvider,
      a_2<ServerLogoutCleanup> navigatorProvider,
      a_2<AddressFormatter> accountRepositoryProvider,
      a_2<RecipientInfoProvider> listenerProvider,
      a_2<AccountsAnalytics> presenterProvider,
      a_2<GlideCacheManager> eventBusProvider) {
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
    // Providers are read left to right in AccountsViewModel's constructor order. If one throws,
    // the ones after it are not read and no view model is built.
    return newInstance(applicationProvider.get(), settingsProvider.get(), databaseProvider.get(), resourcesProvider.get(), themeProvider.get(), configProvider.get(), loggerProvider.get(), mainScreenProvider.get(), navigatorProvider.get(), accountRepositoryProvider.get(), listenerProvider.get(), presenterProvider.get(), eventBusProvider.get());
  }

  /**
   * Same result as the constructor; the provider order must match it.
   */
  public static AccountsFactory create(
      a_2<Application> applicationProvider,
      a_2<LogDispatcher> settingsProvider,
      a_2<ExecutorProvider> databaseProvider,
      a_2<Resources> resourcesProvider,
      a_2<AccountPreferences> themeProvider,
      a_2<AuthenticationRepository> configProvider,
      a_2<ExternalAccountRepository> loggerProvider,
      a_2<ActiveAccountStore> mainScreenProvider,
      a_2<ServerLogoutCleanup> navigatorProvider,
      a_2<AddressFormatter> accountRepositoryProvider,
      a_2<RecipientInfoProvider> listenerProvider,
      a_2<AccountsAnalytics> presenterProvider,
      a_2<GlideCacheManager> eventBusProvider) {
    return new AccountsFactory(applicationProvider, settingsProvider, databaseProvider, resourcesProvider, themeProvider, configProvider, loggerProvider, mainScreenProvider, navigatorProvider, accountRepositoryProvider, listenerProvider, presenterProvider, eventBusProvider);
  }

  /**
   * The parameters keep the provider names but take the instances themselves. Their order must
   * match the AccountsViewModel constructor, since every argument is passed through positionally.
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
