/*
 * Builds an AccountsAdapter from a list of items and a listener, adding a ViewPresenterFactory
 * taken from the injected provider. DelegatingListPresenterFactory exposes this class as a
 * ListPresenterFactory.
 */
package accounts;

import java.util.List;

import javax.inject.Provider;

public final class ListPresenterCreator {
  private final Provider<ViewPresenterFactory> viewPresenterFactoryProvider;

  public ListPresenterCreator(Provider<ViewPresenterFactory> viewPresenterFactoryProvider) {
    this.viewPresenterFactoryProvider = viewPresenterFactoryProvider;
  }

  public AccountsAdapter createPresenter(List<AccountsUIItem> items, ItemListener listener) {
    // The provider is read on each call, so every adapter gets whatever ViewPresenterFactory the
    // provider returns at that time.
    return newPresenter(viewPresenterFactoryProvider.get(), items, listener);
  }

  public static ListPresenterCreator create(
      Provider<ViewPresenterFactory> viewPresenterFactoryProvider) {
    return new ListPresenterCreator(viewPresenterFactoryProvider);
  }

  public static AccountsAdapter newPresenter(ViewPresenterFactory viewPresenterFactory,
      List<AccountsUIItem> items, ItemListener listener) {
    return new AccountsAdapter(viewPresenterFactory, items, listener);
  }
}
