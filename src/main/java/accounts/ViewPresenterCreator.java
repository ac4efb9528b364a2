package accounts;

import android.content.res.Resources;
import android.view.View;

import account.preferences.BitmapCache;
import app.factory.NetworkUtil;
import app.toast.ToastPresenter;
import javax.inject.Provider;

/**
 * Combines per-row arguments with four dependencies read from providers on each call. By type,
 * accountProvider yields the BitmapCache and imageLoaderProvider the NetworkUtil.
 */
public final class ViewPresenterCreator {
  private final Provider<BitmapCache> accountProvider;

  private final Provider<NetworkUtil> imageLoaderProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<ToastPresenter> dataProvider;

  public ViewPresenterCreator(Provider<BitmapCache> accountProvider,
      Provider<NetworkUtil> imageLoaderProvider, Provider<Resources> resourcesProvider,
      Provider<ToastPresenter> dataProvider) {
    this.accountProvider = accountProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.resourcesProvider = resourcesProvider;
    this.dataProvider = dataProvider;
  }

  public MailItemViewHolder createPresenter(View itemView, ItemListener listener) {
    // The BitmapCache comes first, ahead of the view and listener, matching newPresenter's
    // parameter order rather than the field order.
    return newPresenter(accountProvider.get(), itemView, listener, imageLoaderProvider.get(), resourcesProvider.get(), dataProvider.get());
  }

  public static ViewPresenterCreator create(Provider<BitmapCache> accountProvider,
      Provider<NetworkUtil> imageLoaderProvider, Provider<Resources> resourcesProvider,
      Provider<ToastPresenter> dataProvider) {
    return new ViewPresenterCreator(accountProvider, imageLoaderProvider, resourcesProvider, dataProvider);
  }

  /**
   * Parameter order matches MailItemViewHolder's constructor, which receives each argument
   * positionally.
   */
  public static MailItemViewHolder newPresenter(BitmapCache account, View itemView,
      ItemListener listener, NetworkUtil imageLoader, Resources resources,
      ToastPresenter data) {
    return new MailItemViewHolder(account, itemView, listener, imageLoader, resources, data);
  }
}
