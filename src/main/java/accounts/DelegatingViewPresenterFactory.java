package accounts;

import android.view.View;

import Q5.f_2;
import Q5.i_2;

/**
 * Forwards each call to ViewPresenterCreator, which holds the injected dependencies.
 */
public final class DelegatingViewPresenterFactory implements ViewPresenterFactory {
  private final ViewPresenterCreator delegate;

  DelegatingViewPresenterFactory(ViewPresenterCreator delegate) {
    this.delegate = delegate;
  }

  @Override
  public MailItemViewHolder createPresenter(View itemView, ItemListener listener) {
    return delegate.createPresenter(itemView, listener);
  }

  public static i_2<ViewPresenterFactory> create(
      ViewPresenterCreator delegate) {
    // Callers get the instance wrapped by f_2.a and typed as the interface.
    return f_2.a(new DelegatingViewPresenterFactory(delegate));
  }
}
