package app.di;

import app.update.AccountManager;
import Q5.e_2;
import T5.a_2;
import app.concurrency.ExecutorProvider;
import app.log.LogDispatcher;
import app.toast.ToastPresenter;
import prefs.Preferences;
import app.analytics.MailActivityAnalytics;
import android.content.res.Resources;
import w5.CryptoProvider;
import system.MockableSystem;

/**
 * Builds an AppUpdateChecker from nine dependencies. The constructor only stores providers, so
 * nothing is resolved until get() runs.
 */
public final class AppUpdateCheckerFactory implements e_2<AppUpdateChecker> {
  private final a_2<AccountManager> appUpdateManagerProvider;

  private final a_2<LogDispatcher> logProvider;

  private final a_2<CryptoProvider> appUpdateOptionsFactoryProvider;

  private final a_2<Preferences> preferencesProvider;

  private final a_2<MockableSystem> mockableSystemProvider;

  private final a_2<Resources> resourcesProvider;

  private final a_2<ExecutorProvider> appExecutorsProvider;

  private final a_2<ToastPresenter> toastProvider;

  private final a_2<MailActivityAnalytics> mailActivityAnalyticsDelegateProvider;

  /**
   * Keep the nine parameters in the same order here, in create() and in provideAppUpdateChecker,
   * matching the AppUpdateChecker constructor.
   */
  public AppUpdateCheckerFactory(
      a_2<AccountManager> appUpdateManagerProvider,
      a_2<LogDispatcher> logProvider,
      a_2<CryptoProvider> appUpdateOptionsFactoryProvider,
      a_2<Preferences> preferencesProvider,
      a_2<MockableSystem> mockableSystemProvider,
      a_2<Resources> resourcesProvider,
      a_2<ExecutorProvider> appExecutorsProvider,
      a_2<ToastPresenter> toastProvider,
      a_2<MailActivityAnalytics> mailActivityAnalyticsDelegateProvider) {
    this.appUpdateManagerProvider = appUpdateManagerProvider;
    this.logProvider = logProvider;
    this.appUpdateOptionsFactoryProvider = appUpdateOptionsFactoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.mockableSystemProvider = mockableSystemProvider;
    this.resourcesProvider = resourcesProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.toastProvider = toastProvider;
    this.mailActivityAnalyticsDelegateProvider = mailActivityAnalyticsDelegateProvider;
  }

  public static AppUpdateCheckerFactory create(
      a_2<AccountManager> appUpdateManagerProvider,
      a_2<LogDispatcher> logProvider,
      a_2<CryptoProvider> appUpdateOptionsFactoryProvider,
      a_2<Preferences> preferencesProvider,
      a_2<MockableSystem> mockableSystemProvider,
      a_2<Resources> resourcesProvider,
      a_2<ExecutorProvider> appExecutorsProvider,
      a_2<ToastPresenter> toastProvider,
      a_2<MailActivityAnalytics> mailActivityAnalyticsDelegateProvider) {
    return new AppUpdateCheckerFactory(
        appUpdateManagerProvider,
        logProvider,
        appUpdateOptionsFactoryProvider,
        preferencesProvider,
        mockableSystemProvider,
        resourcesProvider,
        appExecutorsProvider,
        toastProvider,
        mailActivityAnalyticsDelegateProvider);
  }

  /**
   * Static, so the checker can be built directly from values, without a factory or providers.
   */
  public static AppUpdateChecker provideAppUpdateChecker(
      AccountManager appUpdateManager,
      LogDispatcher log,
      CryptoProvider appUpdateOptionsFactory,
      Preferences preferences,
      MockableSystem mockableSystem,
      Resources resources,
      ExecutorProvider appExecutors,
      ToastPresenter toast,
      MailActivityAnalytics mailActivityAnalyticsDelegate) {
    // Every argument is forwarded unchanged and in the order received.
    return new AppUpdateChecker(appUpdateManager, log, appUpdateOptionsFactory, preferences, mockableSystem, resources, appExecutors, toast, mailActivityAnalyticsDelegate);
  }

  @Override
  public AppUpdateChecker get() {
    // Each call creates a new AppUpdateChecker. Arguments are evaluated left to right, so the nine
    // providers are read in field order, and an exception from one stops the later ones being
    // read.
    return provideAppUpdateChecker(
        appUpdateManagerProvider.get(),
        logProvider.get(),
        appUpdateOptionsFactoryProvider.get(),
        preferencesProvider.get(),
        mockableSystemProvider.get(),
        resourcesProvider.get(),
        appExecutorsProvider.get(),
        toastProvider.get(),
        mailActivityAnalyticsDelegateProvider.get());
  }
}
