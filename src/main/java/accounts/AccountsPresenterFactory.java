/*
 * Dagger factory that produces AccountsAnalytics by reading one AnalyticsReporter from its
 * provider and passing it to the AccountsAnalytics constructor.
 */
package accounts;

import app.analytics.AnalyticsReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountsPresenterFactory implements Factory<AccountsAnalytics> {
  private final Provider<AnalyticsReporter> resourceProvider;

  public AccountsPresenterFactory(Provider<AnalyticsReporter> resourceProvider) {
    this.resourceProvider = resourceProvider;
  }

  @Override
  public AccountsAnalytics get() {
    // The provider is read on every call, and each get() constructs a new AccountsAnalytics.
    return newPresenter(resourceProvider.get());
  }

  public static AccountsPresenterFactory create(
      Provider<AnalyticsReporter> resourceProvider) {
    return new AccountsPresenterFactory(resourceProvider);
  }

  public static AccountsAnalytics newPresenter(AnalyticsReporter resourceProvider) {
    return new AccountsAnalytics(resourceProvider);
  }
}
