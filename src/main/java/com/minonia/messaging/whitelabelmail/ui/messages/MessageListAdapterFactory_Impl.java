/*
 * Implements MessageListAdapterFactory by passing every argument, in order, to a
 * MessageListItemFactory, and offers itself to Dagger as a Provider that holds one shared
 * instance.
 */
package com.minonia.messaging.whitelabelmail.ui.messages;

import android.graphics.drawable.PictureDrawable;

import advertising.NativeAd;
import javax.inject.Provider;
import dagger.internal.InstanceFactory;
import account.preferences.AccountPreferences;

import com.bumptech.glide.RequestBuilder;

public final class MessageListAdapterFactory_Impl implements MessageListAdapterFactory {
  /**
   * Receives each create call; this class adds no logic of its own.
   */
  private final MessageListItemFactory delegateFactory;

  MessageListAdapterFactory_Impl(MessageListItemFactory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MessageListAdapter create(
      MessageListActionListener listener,
      MessageStateChecker colorSource,
      boolean threadMode,
      String footerText,
      boolean showPreview,
      NativeAd nativeAd,
      RequestBuilder<PictureDrawable> imageRequests,
      boolean showFooter,
      AccountPreferences _plusPreferences,
      boolean showAvatars,
      boolean showFlags) {
    // The arguments go through in declared order, so reordering parameters on either side would
    // silently mix up same-typed values such as the booleans.
    return delegateFactory.get(listener, colorSource, threadMode, footerText, showPreview, nativeAd, imageRequests, showFooter, _plusPreferences, showAvatars, showFlags);
  }

  /**
   * Builds one factory around delegateFactory and wraps it with InstanceFactory.of.
   */
  public static Provider<MessageListAdapterFactory> provide(
      MessageListItemFactory delegateFactory) {
    // InstanceFactory.create wraps the one factory built here, so every get on the returned
    // Provider yields that same object.
    return InstanceFactory.<MessageListAdapterFactory>create(new MessageListAdapterFactory_Impl(delegateFactory));
  }
}
