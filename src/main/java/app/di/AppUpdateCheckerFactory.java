/*
 * Assembles an AppUpdateChecker by calling its constructor directly rather than a module method.
 * Each instance holds one provider per dependency. create() and the constructor are equivalent
 * ways to build a factory. provideAppUpdateChecker is the static step used by get(), and any
 * caller that already holds resolved values can call it too. No AppUpdateChecker is cached here.
 */
package app.di;

import com.google.android.play.core.appupdate.AppUpdateManager;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.concurrency.ExecutorProvider;
import app.log.LogDispatcher;
import app.toast.ToastPresenter;
import prefs.Preferences;
import app.analytics.MailActivityAnalytics;
import android.content.res.Resources;
import system.MockableSystem;

/**
 * Builds an AppUpdateChecker from eight dependencies. The constructor only stores providers, so
 * nothing is resolved until get() runs.
 */
public final class AppUpdateCheckerFactory implements Factory<AppUpdateChecker> {
  /**
   * All eight fields are final and are read only in get().
   */
  private final Provider<AppUpdateManager> appUpdateManagerProvider;

  private final Provider<LogDispatcher> logProvider;


  private final Provider<Preferences> preferencesProvider;

  private final Provider<MockableSystem> mockableSystemProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<ExecutorProvider> executorProviderProvider;

  private final Provider<ToastPresenter> toastProvider;

  /**
   * Supplies the last AppUpdateChecker constructor argument.
   */
  private final Provider<MailActivityAnalytics> mailActivityAnalyticsDelegateProvider;

  /**
   * Keep the eight parameters in the same order here, in create() and in provideAppUpdateChecker,
   * matching the AppUpdateChecker constructor.
   */
  public AppUpdateCheckerFactory(
      Provider<AppUpdateManager> appUpdateManagerProvider,
      Provider<LogDispatcher> logProvider,
      Provider<Preferences> preferencesProvider,
      Provider<MockableSystem> mockableSystemProvider,
      Provider<Resources> resourcesProvider,
      Provider<ExecutorProvider> executorProviderProvider,
      Provider<ToastPresenter> toastProvider,
      Provider<MailActivityAnalytics> mailActivityAnalyticsDelegateProvider) {
    // The assignments do not check their arguments, so a null provider surfaces as a
    // NullPointerException at the matching .get() call in get().
    this.appUpdateManagerProvider = appUpdateManagerProvider;
    this.logProvider = logProvider;
    this.preferencesProvider = preferencesProvider;
    this.mockableSystemProvider = mockableSystemProvider;
    this.resourcesProvider = resourcesProvider;
    this.executorProviderProvider = executorProviderProvider;
    this.toastProvider = toastProvider;
    this.mailActivityAnalyticsDelegateProvider = mailActivityAnalyticsDelegateProvider;
  }

  /**
   * A static entry point that only forwards to the constructor and adds no checks, so a null
   * provider is stored as given.
   */
  public static AppUpdateCheckerFactory create(
      Provider<AppUpdateManager> appUpdateManagerProvider,
      Provider<LogDispatcher> logProvider,
      Provider<Preferences> preferencesProvider,
      Provider<MockableSystem> mockableSystemProvider,
      Provider<Resources> resourcesProvider,
      Provider<ExecutorProvider> executorProviderProvider,
      Provider<ToastPresenter> toastProvider,
      Provider<MailActivityAnalytics> mailActivityAnalyticsDelegateProvider) {
    return new AppUpdateCheckerFactory(
        appUpdateManagerProvider,
        logProvider,
        preferencesProvider,
        mockableSystemProvider,
        resourcesProvider,
        executorProviderProvider,
        toastProvider,
        mailActivityAnalyticsDelegateProvider);
  }

  /**
   * The result is a fresh constructor call, and a constructor never yields null, so there is no
   * null check here.
   */
  public static AppUpdateChecker provideAppUpdateChecker(
      AppUpdateManager appUpdateManager,
      LogDispatcher log,
      Preferences preferences,
      MockableSystem mockableSystem,
      Resources resources,
      ExecutorProvider executorProvider,
      ToastPresenter toast,
      MailActivityAnalytics mailActivityAnalyticsDelegate) {
    // Arguments are passed by position. Every parameter here has a distinct type, so swapping two
    // of them would fail to compile instead of wiring the wrong object.
    return new AppUpdateChecker(appUpdateManager, log, preferences, mockableSystem, resources, executorProvider, toast, mailActivityAnalyticsDelegate);
  }

  @Override
  public AppUpdateChecker get() {
    // Each call creates a new AppUpdateChecker. Arguments are evaluated left to right, so the eight
    // providers are read in field order, and an exception from one stops the later ones being
    // read.
    return provideAppUpdateChecker(
        appUpdateManagerProvider.get(),
        logProvider.get(),
        preferencesProvider.get(),
        mockableSystemProvider.get(),
        resourcesProvider.get(),
        executorProviderProvider.get(),
        toastProvider.get(),
        mailActivityAnalyticsDelegateProvider.get());
  }
}
