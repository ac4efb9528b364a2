package app.di;

import Q5.e_2;
import T5.a_2;
import app.analytics.AppRating;
import app.log.LogDispatcher;
import prefs.Preferences;

/**
 * Builds a new UpgradeChecker on every get(), calling its constructor directly rather than a
 * module method.
 */
public final class UpgradeCheckerFactory implements e_2<UpgradeChecker> {
  private final a_2<AppRating> appRatingProvider;

  private final a_2<Preferences> preferencesProvider;

  private final a_2<LogDispatcher> logDispatcherProvider;

  private final a_2<AccountStore> accountStoreProvider;

  /**
   * The argument order must match the UpgradeChecker constructor; the four types all differ, so a
   * reordering fails to compile.
   */
  public UpgradeCheckerFactory(
      a_2<AppRating> appRatingProvider,
      a_2<Preferences> preferencesProvider,
      a_2<LogDispatcher> logDispatcherProvider,
      a_2<AccountStore> accountStoreProvider) {
    this.appRatingProvider = appRatingProvider;
    this.preferencesProvider = preferencesProvider;
    this.logDispatcherProvider = logDispatcherProvider;
    this.accountStoreProvider = accountStoreProvider;
  }

  public static UpgradeCheckerFactory create(
      a_2<AppRating> appRatingProvider,
      a_2<Preferences> preferencesProvider,
      a_2<LogDispatcher> logDispatcherProvider,
      a_2<AccountStore> accountStoreProvider) {
    return new UpgradeCheckerFactory(
        appRatingProvider, preferencesProvider, logDispatcherProvider, accountStoreProvider);
  }

  public static UpgradeChecker provideUpgradeChecker(
      AppRating appRating, Preferences preferences, LogDispatcher logDispatcher,
      AccountStore accountStore) {
    return new UpgradeChecker(appRating, preferences, logDispatcher, accountStore);
  }

  @Override
  public UpgradeChecker get() {
    // Each provider is resolved once per call, in left-to-right order.
    return provideUpgradeChecker(
        appRatingProvider.get(), preferencesProvider.get(), logDispatcherProvider.get(),
        accountStoreProvider.get());
  }
}
