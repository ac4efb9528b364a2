package accounts;

import java.util.List;

import Q5.f_2;
import Q5.i_2;

/**
 * Forwards each call to ListPresenterCreator, which supplies the view presenter factory.
 */
public final class DelegatingListPresenterFactory implements ListPresenterFactory {
  private final ListPresenterCreator factory;

  DelegatingListPresenterFactory(ListPresenterCreator factory) {
    this.factory = factory;
  }

  @Override
  public AccountsAdapter createPresenter(List<AccountItem> items, ItemListener listener) {
    return factory.createPresenter(items, listener);
  }

  public static i_2<ListPresenterFactory> create(
      ListPresenterCreator factory) {
    // Callers get the instance wrapped by f_2.a and typed as the interface.
    return f_2.a(new DelegatingListPresenterFactory(factory));
  }
}
