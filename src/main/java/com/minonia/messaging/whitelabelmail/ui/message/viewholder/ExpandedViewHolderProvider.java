/*
 * Builds ExpandedViewHolder2 instances from three captured Providers plus a row view and a list
 * listener supplied on each call. get() resolves a BitmapCache, a MessageDetailViewModel and a
 * GlideCacheManager every time it runs. It passes them, with the view and listener, to the static
 * newExpandedViewHolder(), which calls the holder's package-private constructor. Unlike the
 * assembler for ExpandedViewHolder, this class resolves the view model itself, so each holder
 * receives a concrete instance.
 */
package com.minonia.messaging.whitelabelmail.ui.message.viewholder;

import app.attachment.GlideCacheManager;

import account.preferences.BitmapCache;

import android.view.View;

import com.minonia.messaging.whitelabelmail.ui.message.viewholder.model.MessageDetailViewModel;

import listener.MessageListAdapter;

import javax.inject.Provider;

/**
 * A factory for {@link ExpandedViewHolder2} instances.
 */
public final class ExpandedViewHolderProvider {

  private final Provider<BitmapCache> imageLoaderProvider;

  private final Provider<MessageDetailViewModel> viewModelProvider;

  private final Provider<GlideCacheManager> glideCacheManagerProvider;

  public ExpandedViewHolderProvider(Provider<BitmapCache> imageLoaderProvider,
                                    Provider<MessageDetailViewModel> viewModelProvider,
                                    Provider<GlideCacheManager> glideCacheManagerProvider) {
    // The providers are stored unresolved, so nothing is created until get() runs.
    this.imageLoaderProvider = imageLoaderProvider;
    this.viewModelProvider = viewModelProvider;
    this.glideCacheManagerProvider = glideCacheManagerProvider;
  }

  /**
   * Creates a new {@code ExpandedViewHolderProvider} object.
   */
  public static ExpandedViewHolderProvider create(
      Provider<BitmapCache> imageLoaderProvider,
      Provider<MessageDetailViewModel> viewModelProvider,
      Provider<GlideCacheManager> glideCacheManagerProvider) {
    return new ExpandedViewHolderProvider(imageLoaderProvider, viewModelProvider,
        glideCacheManagerProvider);
  }

  /**
   * Provisions a new {@link ExpandedViewHolder2} object.
   */
  public static ExpandedViewHolder2 newExpandedViewHolder(BitmapCache imageLoaderProvider,
                                                          final MessageDetailViewModel viewModelProvider,
                                                          View view,
                                                          MessageListAdapter listener,
                                                          GlideCacheManager glideImageLoaderProvider) {
    // The argument order follows the ExpandedViewHolder2 constructor: image cache, view model,
    // view, listener, then GlideCacheManager.
    return new ExpandedViewHolder2(imageLoaderProvider, viewModelProvider, view,
        listener,
        glideImageLoaderProvider);
  }

  /**
   * Takes the view and listener as arguments because they vary per row and cannot come from the
   * captured providers.
   */
  public ExpandedViewHolder2 get(View view,
                                 MessageListAdapter messageListener) {
    return newExpandedViewHolder(imageLoaderProvider.get(), viewModelProvider.get(), view,
        messageListener,
        glideCacheManagerProvider.get());
  }
}
