/*
 * Adapts ListPresenterCreator to the ListPresenterFactory interface. createPresenter forwards the
 * items and listener unchanged to the wrapped creator, which builds the AccountsAdapter.
 */
package accounts;

import java.util.List;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

public final class DelegatingListPresenterFactory implements ListPresenterFactory {
  private final ListPresenterCreator factory;

  /**
   * Package-private, so code outside this package obtains an instance only through create.
   */
  DelegatingListPresenterFactory(ListPresenterCreator factory) {
    this.factory = factory;
  }

  @Override
  public AccountsAdapter createPresenter(List<AccountsUIItem> items, ItemListener listener) {
    return factory.createPresenter(items, listener);
  }

  public static Provider<ListPresenterFactory> create(
      ListPresenterCreator factory) {
    // Callers get the instance wrapped by InstanceFactory.create and typed as the interface.
    return InstanceFactory.create(new DelegatingListPresenterFactory(factory));
  }
}
