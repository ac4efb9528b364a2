/*
 * Builds ExpandedViewHolder instances, whose constructor needs thirteen injected dependencies plus
 * a row view and a list listener. The thirteen Providers are captured once at construction.
 * createViewHolder() calls get() on twelve of them for every new holder and hands
 * viewModelProvider on unresolved, so the holder itself decides when to obtain view models. The
 * static newViewHolder() performs the actual construction and passes arguments by position, so its
 * parameter order must match the ExpandedViewHolder constructor.
 */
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
   * Passed on as a Provider rather than resolved, unlike every other field here.
   */
  private final Provider<MessageDetailViewModel> viewModelProvider;

  private final Provider<InlineAttachmentLoader> itemProvider;

  /**
   * Each field's type, not its name, tells what it yields: stringProvider yields a String,
   * themeProvider a LogDispatcher, dateFormatterProvider a NavigationController and
   * settingsProvider an ExecutorProvider, so wire by type.
   */
  private final Provider<String> stringProvider;

  private final Provider<LogDispatcher> themeProvider;

  private final Provider<NavigationController> dateFormatterProvider;

  private final Provider<AccountNavigator> accountNavigatorProvider;

  private final Provider<ExecutorProvider> settingsProvider;

  private final Provider<EventInviteView> eventInviteViewProvider;

  private final Provider<ToastPresenter> toastPresenterProvider;

  private final Provider<PlayableAttachmentDelegateFactory> playableAttachmentDelegateFactoryProvider;

  private final Provider<NonPlayableAttachmentsDelegateFactory> nonPlayableAttachmentsDelegateFactoryProvider;

  /**
   * bitmapCacheProvider and glideCacheManagerProvider resolve to the same two types that
   * ExpandedViewHolderProvider uses for ExpandedViewHolder2.
   */
  private final Provider<BitmapCache> bitmapCacheProvider;

  private final Provider<GlideCacheManager> glideCacheManagerProvider;

  /**
   * Stores the providers without calling get(), so no dependency is created until the first
   * createViewHolder() call.
   */
  public ExpandedViewHolderAssembler(Provider<MessageDetailViewModel> viewModelProvider,
      Provider<InlineAttachmentLoader> itemProvider,
      Provider<String> stringProvider,
      Provider<LogDispatcher> themeProvider,
      Provider<NavigationController> dateFormatterProvider,
      Provider<AccountNavigator> accountNavigatorProvider,
      Provider<ExecutorProvider> settingsProvider,
      Provider<EventInviteView> eventInviteViewProvider,
      Provider<ToastPresenter> toastPresenterProvider,
      Provider<PlayableAttachmentDelegateFactory> playableAttachmentDelegateFactoryProvider,
      Provider<NonPlayableAttachmentsDelegateFactory> nonPlayableAttachmentsDelegateFactoryProvider,
      Provider<BitmapCache> bitmapCacheProvider,
      Provider<GlideCacheManager> glideCacheManagerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.itemProvider = itemProvider;
    this.stringProvider = stringProvider;
    this.themeProvider = themeProvider;
    this.dateFormatterProvider = dateFormatterProvider;
    this.accountNavigatorProvider = accountNavigatorProvider;
    this.settingsProvider = settingsProvider;
    this.eventInviteViewProvider = eventInviteViewProvider;
    this.toastPresenterProvider = toastPresenterProvider;
    this.playableAttachmentDelegateFactoryProvider = playableAttachmentDelegateFactoryProvider;
    this.nonPlayableAttachmentsDelegateFactoryProvider = nonPlayableAttachmentsDelegateFactoryProvider;
    this.bitmapCacheProvider = bitmapCacheProvider;
    this.glideCacheManagerProvider = glideCacheManagerProvider;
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
      Provider<AccountNavigator> accountNavigatorProvider,
      Provider<ExecutorProvider> settingsProvider,
      Provider<EventInviteView> eventInviteViewProvider,
      Provider<ToastPresenter> toastPresenterProvider,
      Provider<PlayableAttachmentDelegateFactory> playableAttachmentDelegateFactoryProvider,
      Provider<NonPlayableAttachmentsDelegateFactory> nonPlayableAttachmentsDelegateFactoryProvider,
      Provider<BitmapCache> bitmapCacheProvider,
      Provider<GlideCacheManager> glideCacheManagerProvider) {
    // Equivalent to calling the constructor with the same thirteen providers in the same order.
    return new ExpandedViewHolderAssembler(viewModelProvider, itemProvider, stringProvider,
        themeProvider,
        dateFormatterProvider, accountNavigatorProvider, settingsProvider, eventInviteViewProvider,
        toastPresenterProvider, playableAttachmentDelegateFactoryProvider, nonPlayableAttachmentsDelegateFactoryProvider, bitmapCacheProvider,
        glideCacheManagerProvider);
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
      ToastPresenter toastPresenter,
      PlayableAttachmentDelegateFactory playableAttachmentsDelegateFactory,
      NonPlayableAttachmentsDelegateFactory nonPlayableAttachmentsDelegateFactory,
      BitmapCache cacheManager,
      GlideCacheManager glideCacheManager) {
    // messageListener sits between dateFormatterProvider and accountNavigator in the argument
    // list, matching the ExpandedViewHolder constructor's order. The parameter named viewModel
    // carries the EventInviteView.
    return new ExpandedViewHolder(view, viewModelProvider, itemProvider, stringProvider,
        themeProvider,
        dateFormatterProvider, messageListener, accountNavigator, settingsProvider, viewModel,
        toastPresenter, playableAttachmentsDelegateFactory, nonPlayableAttachmentsDelegateFactory,
        cacheManager, glideCacheManager);
  }

  /**
   * Each call resolves the twelve providers afresh, so a holder receives whatever instance its
   * provider returns at that moment, new or shared depending on how the provider was bound.
   */
  public ExpandedViewHolder createViewHolder(
      View view,
      MessageListAdapter messageListener) {
    // Arguments follow newViewHolder's parameter order. The view and messageListener come from the
    // caller, and the rest come from the providers captured at construction.
    return newViewHolder(
        view,
        viewModelProvider,
        itemProvider.get(),
        stringProvider.get(),
        themeProvider.get(),
        dateFormatterProvider.get(),
        messageListener,
        accountNavigatorProvider.get(),
        settingsProvider.get(),
        eventInviteViewProvider.get(),
        toastPresenterProvider.get(),
        playableAttachmentDelegateFactoryProvider.get(),
        nonPlayableAttachmentsDelegateFactoryProvider.get(),
        bitmapCacheProvider.get(),
        glideCacheManagerProvider.get());
  }
}
