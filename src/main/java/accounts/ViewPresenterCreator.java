/*
 * Builds MailItemViewHolder instances from a row view and listener supplied by the caller, plus
 * BitmapCache, NetworkUtil, Resources and ToastPresenter held as providers.
 * DelegatingViewPresenterFactory wraps this class so callers see only the ViewPresenterFactory
 * interface. ListPresenterCreator passes that interface into each AccountsAdapter.
 */
package accounts;

import android.content.res.Resources;
import android.view.View;

import account.preferences.BitmapCache;
import app.factory.NetworkUtil;
import app.toast.ToastPresenter;
import javax.inject.Provider;

/**
 * Combines per-row arguments with four dependencies read from providers on each call.
 */
public final class ViewPresenterCreator {
  private final Provider<BitmapCache> bitmapCacheProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<ToastPresenter> toastPresenterProvider;

  public ViewPresenterCreator(Provider<BitmapCache> bitmapCacheProvider,
      Provider<NetworkUtil> networkUtilProvider, Provider<Resources> resourcesProvider,
      Provider<ToastPresenter> toastPresenterProvider) {
    this.bitmapCacheProvider = bitmapCacheProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.resourcesProvider = resourcesProvider;
    this.toastPresenterProvider = toastPresenterProvider;
  }

  public MailItemViewHolder createPresenter(View itemView, ItemListener listener) {
    // Reads the providers in the order bitmap cache, network util, resources, toast presenter. The
    // values are interleaved with the two caller arguments to fit the MailItemViewHolder
    // constructor's parameter order.
    return newPresenter(bitmapCacheProvider.get(), itemView, listener, networkUtilProvider.get(), resourcesProvider.get(), toastPresenterProvider.get());
  }

  public static ViewPresenterCreator create(Provider<BitmapCache> bitmapCacheProvider,
      Provider<NetworkUtil> networkUtilProvider, Provider<Resources> resourcesProvider,
      Provider<ToastPresenter> toastPresenterProvider) {
    return new ViewPresenterCreator(bitmapCacheProvider, networkUtilProvider, resourcesProvider, toastPresenterProvider);
  }

  /**
   * Static path that builds a holder directly when all six values are already resolved, without
   * going through the providers.
   */
  public static MailItemViewHolder newPresenter(BitmapCache bitmapCache, View itemView,
      ItemListener listener, NetworkUtil networkUtil, Resources resources,
      ToastPresenter toastPresenter) {
    return new MailItemViewHolder(bitmapCache, itemView, listener, networkUtil, resources, toastPresenter);
  }
}
