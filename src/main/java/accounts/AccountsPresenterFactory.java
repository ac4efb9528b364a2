package accounts;

import app.analytics.AnalyticsReporter;
import Q5.e_2;
import T5.a_2;

/**
 * The resourceProvider supplies the AnalyticsReporter, read anew on each get() to build a new
 * AccountsAnalytics.
 */
public final class AccountsPresenterFactory implements e_2<AccountsAnalytics> {
  private final a_2<AnalyticsReporter> resourceProvider;

  public AccountsPresenterFactory(a_2<AnalyticsReporter> resourceProvider) {
    this.resourceProvider = resourceProvider;
  }

  @Override
  public AccountsAnalytics get() {
    return newPresenter(resourceProvider.get());
  }

  public static AccountsPresenterFactory create(
      a_2<AnalyticsReporter> resourceProvider) {
    return new AccountsPresenterFactory(resourceProvider);
  }

  public static AccountsAnalytics newPresenter(AnalyticsReporter resourceProvider) {
    return new AccountsAnalytics(resourceProvider);
  }
}
