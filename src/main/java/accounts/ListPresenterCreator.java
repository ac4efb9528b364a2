package accounts;

import java.util.List;

import T5.a_2;

/**
 * Holds only the view presenter factory provider; items and listener arrive with each call.
 */
public final class ListPresenterCreator {
  private final a_2<ViewPresenterFactory> viewPresenterFactoryProvider;

  public ListPresenterCreator(a_2<ViewPresenterFactory> viewPresenterFactoryProvider) {
    this.viewPresenterFactoryProvider = viewPresenterFactoryProvider;
  }

  public AccountsAdapter createPresenter(List<AccountItem> items, ItemListener listener) {
    // The provider is read on every call, so each adapter takes whatever ViewPresenterFactory the
    // provider returns at that time.
    return newPresenter(viewPresenterFactoryProvider.get(), items, listener);
  }

  public static ListPresenterCreator create(
      a_2<ViewPresenterFactory> viewPresenterFactoryProvider) {
    return new ListPresenterCreator(viewPresenterFactoryProvider);
  }

  public static AccountsAdapter newPresenter(ViewPresenterFactory viewPresenterFactory,
      List<AccountItem> items, ItemListener listener) {
    return new AccountsAdapter(viewPresenterFactory, items, listener);
  }
}
