package com.minonia.messaging.whitelabelmail.ui.message.viewholder;

import app.attachment.GlideCacheManager;
import app.concurrency.ExecutorProvider;
import app.log.LogDispatcher;
import app.mail.di.NonPlayableAttachmentsDelegateFactory;
import app.mail.di.PlayableAttachmentDelegateFactory;

import account.preferences.BitmapCache;
import account.preferences.InlineAttachmentLoader;

import android.view.View;

import calendar.EventInviteView;

import com.minonia.messaging.whitelabelmail.ui.message.viewholder.model.MessageDetailViewModel;

import navigation.NavigationController;

import listener.MessageListAdapter;

import app.navigation.AccountNavigator;

import javax.inject.Provider;

import app.toast.ToastPresenter;

/**
 * A factory for {@link ExpandedViewHolder} instances.
 */
public final class ExpandedViewHolderAssembler {

  /**
   * Kept as a Provider and passed through unresolved, so each holder can obtain view models itself
   * instead of receiving one fixed instance.
   */
  private final Provider<MessageDetailViewModel> viewModelProvider;

  private final Provider<InlineAttachmentLoader> itemProvider;

  private final Provider<String> stringProvider;

  private final Provider<LogDispatcher> themeProvider;

  private final Provider<NavigationController> dateFormatterProvider;

  private final Provider<AccountNavigator> preferencesProvider;

  private final Provider<ExecutorProvider> settingsProvider;

  private final Provider<EventInviteView> attachmentProvider;

  private final Provider<ToastPresenter> notifierProvider;

  private final Provider<PlayableAttachmentDelegateFactory> messageListenerProvider;

  private final Provider<NonPlayableAttachmentsDelegateFactory> senderProvider;

  private final Provider<BitmapCache> imageLoaderProvider;

  private final Provider<GlideCacheManager> avatarProvider;

  /**
   * Arguments are matched by position, and many field names do not describe their types, so wire
   * them by type. Reordering the parameters changes which dependency lands where.
   */
  public ExpandedViewHolderAssembler(Provider<MessageDetailViewModel> viewModelProvider,
      Provider<InlineAttachmentLoader> itemProvider,
      Provider<String> stringProvider,
      Provider<LogDispatcher> themeProvider,
      Provider<NavigationController> dateFormatterProvider,
      Provider<AccountNavigator> preferencesProvider,
      Provider<ExecutorProvider> settingsProvider,
      Provider<EventInviteView> attachmentProvider,
      Provider<ToastPresenter> notifierProvider,
      Provider<PlayableAttachmentDelegateFactory> messageListenerProvider,
      Provider<NonPlayableAttachmentsDelegateFactory> senderProvider,
      Provider<BitmapCache> imageLoaderProvider,
      Provider<GlideCacheManager> avatarProvider) {
    this.viewModelProvider = viewModelProvider;
    this.itemProvider = itemProvider;
    this.stringProvider = stringProvider;
    this.themeProvider = themeProvider;
    this.dateFormatterProvider = dateFormatterProvider;
    this.preferencesProvider = preferencesProvider;
    this.settingsProvider = settingsProvider;
    this.attachmentProvider = attachmentProvider;
    this.notifierProvider = notifierProvider;
    this.messageListenerProvider = messageListenerProvider;
    this.senderProvider = senderProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.avatarProvider = avatarProvider;
  }

  /**
   * Creates a new {@code ExpandedViewHolderAssembler} object.
   */
  public static ExpandedViewHolderAssembler create(
      Provider<MessageDetailViewModel> viewModelProvider,
      Provider<InlineAttachmentLoader> itemProvider,
      Provider<String> stringProvider,
      Provider<LogDispatcher> themeProvider,
      Provider<NavigationController> dateFormatterProvider,
      Provider<AccountNavigator> preferencesProvider,
      Provider<ExecutorProvider> settingsProvider,
      Provider<EventInviteView> attachmentProvider,
      Provider<ToastPresenter> notifierProvider,
      Provider<PlayableAttachmentDelegateFactory> messageListenerProvider,
      Provider<NonPlayableAttachmentsDelegateFactory> senderProvider,
      Provider<BitmapCache> imageLoaderProvider,
      Provider<GlideCacheManager> avatarProvider) {
    // Arguments keep the constructor order exactly.
    return new ExpandedViewHolderAssembler(viewModelProvider, itemProvider, stringProvider,
        themeProvider,
        dateFormatterProvider, preferencesProvider, settingsProvider, attachmentProvider,
        notifierProvider, messageListenerProvider, senderProvider, imageLoaderProvider,
        avatarProvider);
  }

  /**
   * Provisions a new {@link ExpandedViewHolder} object.
   */
  public static ExpandedViewHolder newViewHolder(
      View view,
      Provider<MessageDetailViewModel> viewModelProvider,
      InlineAttachmentLoader itemProvider,
      String stringProvider,
      LogDispatcher themeProvider,
      NavigationController dateFormatterProvider,
      MessageListAdapter messageListener,
      AccountNavigator accountNavigator,
      ExecutorProvider settingsProvider,
      EventInviteView viewModel,
      ToastPresenter notifier,
      PlayableAttachmentDelegateFactory playableAttachmentsDelegateFactory,
      NonPlayableAttachmentsDelegateFactory nonPlayableAttachmentsDelegateFactory,
      BitmapCache cacheManager,
      GlideCacheManager glideCacheManager) {
    // The order mirrors the ExpandedViewHolder constructor. messageListener sits between the
    // navigation controller and the account navigator there, not at the end.
    return new ExpandedViewHolder(view, viewModelProvider, itemProvider, stringProvider,
        themeProvider,
        dateFormatterProvider, messageListener, accountNavigator, settingsProvider, viewModel,
        notifier, playableAttachmentsDelegateFactory, nonPlayableAttachmentsDelegateFactory,
        cacheManager, glideCacheManager);
  }

  public ExpandedViewHolder createViewHolder(
      View view,
      MessageListAdapter messageListener) {
    // Every get() runs once per created holder. Each provider's scope therefore decides whether
    // holders share an instance or receive their own. Only view and messageListener vary per call.
    return newViewHolder(
        view,
        viewModelProvider,
        itemProvider.get(),
        stringProvider.get(),
        themeProvider.get(),
        dateFormatterProvider.get(),
        messageListener,
        preferencesProvider.get(),
        settingsProvider.get(),
        attachmentProvider.get(),
        notifierProvider.get(),
        messageListenerProvider.get(),
        senderProvider.get(),
        imageLoaderProvider.get(),
        avatarProvider.get());
  }
}
