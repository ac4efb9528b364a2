/*
 * Builds a MessageListAdapter by combining one injected ViewHolderFactory with per-call settings
 * chosen by the caller, such as swipe, list mode, images, ad, banner and thread-list flags. Unlike
 * the Dagger factories nearby it implements no Factory interface, since Factory.get() takes no
 * arguments and this get() needs them.
 */
package com.minonia.messaging.whitelabelmail.ui.messages;

import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.RequestBuilder;

import advertising.NativeAd;

import account.preferences.AccountPreferences;

import javax.inject.Provider;

public final class MessageListItemFactory {
  private final Provider<ViewHolderFactory> viewHolderFactoryProvider;

  public MessageListItemFactory(Provider<ViewHolderFactory> viewHolderFactoryProvider) {
    this.viewHolderFactoryProvider = viewHolderFactoryProvider;
  }

  /**
   * Resolves the ViewHolderFactory again on each call, then forwards the other eleven arguments
   * unchanged and in order. listMode, nativeAd and glide are passed through without null checks.
   */
  public MessageListAdapter get(MessageListActionListener messageActions,
      MessageStateChecker messageStateChecker, boolean isSwipeEnabled, String listMode,
      boolean withImages, NativeAd nativeAd, RequestBuilder<PictureDrawable> glide,
      boolean isMessageBannerShown, AccountPreferences accountSettings,
      boolean isThreadListEnabled, boolean ignoreInitialMessageInfoListener) {
    return newInstance(viewHolderFactoryProvider.get(), messageActions, messageStateChecker, isSwipeEnabled, listMode, withImages, nativeAd, glide, isMessageBannerShown, accountSettings, isThreadListEnabled, ignoreInitialMessageInfoListener);
  }

  public static MessageListItemFactory create(Provider<ViewHolderFactory> viewHolderFactoryProvider) {
    return new MessageListItemFactory(viewHolderFactoryProvider);
  }

  /**
   * Constructor call with the same twelve arguments. Five of them are positional booleans, so
   * their order must match MessageListAdapter's constructor exactly, because a swap would still
   * compile.
   */
  public static MessageListAdapter newInstance(ViewHolderFactory viewHolderFactory,
      MessageListActionListener messageActions, MessageStateChecker messageStateChecker,
      boolean isSwipeEnabled, String listMode, boolean withImages, NativeAd nativeAd,
      RequestBuilder<PictureDrawable> glide, boolean isMessageBannerShown,
      AccountPreferences accountSettings, boolean isThreadListEnabled,
      boolean ignoreInitialMessageInfoListener) {
    return new MessageListAdapter(viewHolderFactory, messageActions, messageStateChecker, isSwipeEnabled, listMode, withImages, nativeAd, glide, isMessageBannerShown, accountSettings, isThreadListEnabled, ignoreInitialMessageInfoListener);
  }
}
