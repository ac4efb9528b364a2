/*
 * Supplies an UpgradeChecker by constructing it directly from an AppRating, Preferences, a
 * LogDispatcher and a NotificationUpgradeHandler. Each get() resolves all four providers and
 * builds a new UpgradeChecker, so two calls give two distinct objects. UpgradeChecker and
 * NotificationUpgradeHandler are not imported, so they resolve to types in app.di.
 */
package app.di;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.analytics.AppRating;
import app.log.LogDispatcher;
import prefs.Preferences;

public final class UpgradeCheckerFactory implements Factory<UpgradeChecker> {
  private final Provider<AppRating> appRatingProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<LogDispatcher> logDispatcherProvider;

  private final Provider<NotificationUpgradeHandler> notificationUpgradeHandlerProvider;

  public UpgradeCheckerFactory(
      Provider<AppRating> appRatingProvider,
      Provider<Preferences> preferencesProvider,
      Provider<LogDispatcher> logDispatcherProvider,
      Provider<NotificationUpgradeHandler> notificationUpgradeHandlerProvider) {
    this.appRatingProvider = appRatingProvider;
    this.preferencesProvider = preferencesProvider;
    this.logDispatcherProvider = logDispatcherProvider;
    this.notificationUpgradeHandlerProvider = notificationUpgradeHandlerProvider;
  }

  public static UpgradeCheckerFactory create(
      Provider<AppRating> appRatingProvider,
      Provider<Preferences> preferencesProvider,
      Provider<LogDispatcher> logDispatcherProvider,
      Provider<NotificationUpgradeHandler> notificationUpgradeHandlerProvider) {
    return new UpgradeCheckerFactory(
        appRatingProvider, preferencesProvider, logDispatcherProvider, notificationUpgradeHandlerProvider);
  }

  /**
   * Calls the UpgradeChecker constructor instead of a module method. A constructor cannot return
   * null, so no checkNotNullFromProvides is needed. The four arguments must match the
   * constructor's parameter order.
   */
  public static UpgradeChecker provideUpgradeChecker(
      AppRating appRating, Preferences preferences, LogDispatcher logDispatcher,
      NotificationUpgradeHandler notificationUpgradeHandler) {
    return new UpgradeChecker(appRating, preferences, logDispatcher, notificationUpgradeHandler);
  }

  /**
   * Arguments are evaluated left to right: appRating, preferences, logDispatcher, then
   * notificationUpgradeHandler. An exception from one provider stops the later ones from being
   * called, and no checker is created.
   */
  @Override
  public UpgradeChecker get() {
    return provideUpgradeChecker(
        appRatingProvider.get(), preferencesProvider.get(), logDispatcherProvider.get(),
        notificationUpgradeHandlerProvider.get());
  }
}
