/*
 * Adapts ViewPresenterCreator to the ViewPresenterFactory interface. createPresenter forwards the
 * row view and listener unchanged to the delegate, which builds the MailItemViewHolder.
 */
package accounts;

import android.view.View;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

public final class DelegatingViewPresenterFactory implements ViewPresenterFactory {
  private final ViewPresenterCreator delegate;

  /**
   * Package-private, so code outside this package obtains an instance only through create.
   */
  DelegatingViewPresenterFactory(ViewPresenterCreator delegate) {
    this.delegate = delegate;
  }

  @Override
  public MailItemViewHolder createPresenter(View itemView, ItemListener listener) {
    return delegate.createPresenter(itemView, listener);
  }

  public static Provider<ViewPresenterFactory> create(
      ViewPresenterCreator delegate) {
    // Callers get the instance wrapped by InstanceFactory.create and typed as the interface.
    return InstanceFactory.create(new DelegatingViewPresenterFactory(delegate));
  }
}
