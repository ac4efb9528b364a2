/*
 * Static setters that a dependency injector calls to fill MessageListFragment2's fields after the
 * fragment is built. Each one writes its argument, null included, straight into one field and
 * replaces any earlier value. Until the injector runs, those fields keep their defaults, so
 * fragment code that reads them must run after injection. Because the fields are written directly
 * from another class, they cannot be private, and this class has to share the fragment's package.
 */
package com.minonia.messaging.whitelabelmail.ui.messages;

import android.app.Application;
import android.content.res.Resources;

import androidx.lifecycle.ViewModelProvider;

import app.ads2.AdAnalyticsHolder;
import app.common.FolderNameResolver;
import app.contacts2.ContactSearchManager;
import app.concurrency.ExecutorProvider;
import navigation.NavigationController;
import app.log.LogDispatcher;
import app.mail.di.AttachmentDownloaderFactory;
import app.messaging.AttachmentPlayer;
import app.navigation.AccountNavigator;
import app.factory.NetworkUtil;
import app.repository.AuthenticationRepository;
import app.toast.ToastPresenter;
import app.widget.MailWidgetModel;

import com.minonia.messaging.whitelabelmail.ui.common.config.ConfigLoader;

public final class MessageFragmentMembersInjector {
  /**
   * The ad analytics holder, like every value passed here, is stored as given with no check.
   */
  public static void injectTracker(
      MessageListFragment2 instance, AdAnalyticsHolder tracker) {
    instance.tracker = tracker;
  }

  public static void injectExecutor(
      MessageListFragment2 instance, ExecutorProvider executor) {
    instance.executor = executor;
  }

  public static void injectApplication(
      MessageListFragment2 instance, Application application) {
    instance.application = application;
  }

  public static void injectAccountInfoProvider(
      MessageListFragment2 instance, AuthenticationRepository accountInfoProvider) {
    instance.accountInfoProvider = accountInfoProvider;
  }

  public static void injectLoadingController(
      MessageListFragment2 instance, AttachmentPlayer loadingController) {
    instance.loadingController = loadingController;
  }

  public static void injectConfigProvider(
      MessageListFragment2 instance, ConfigLoader configProvider) {
    instance.configProvider = configProvider;
  }

  public static void injectListRegistrar(
      MessageListFragment2 instance, ContactSearchManager listRegistrar) {
    instance.listRegistrar = listRegistrar;
  }

  /**
   * The same AccountNavigator type that MessageActionModeCallback uses to build its selection,
   * info and compose dialogs.
   */
  public static void injectDialogFactory(
      MessageListFragment2 instance, AccountNavigator dialogFactory) {
    instance.dialogFactory = dialogFactory;
  }

  public static void injectOpenerFactory(
      MessageListFragment2 instance, AttachmentDownloaderFactory openerFactory) {
    instance.openerFactory = openerFactory;
  }

  public static void injectLogger(MessageListFragment2 instance, LogDispatcher logger) {
    instance.logger = logger;
  }

  public static void injectWidgetHelper(
      MessageListFragment2 instance, MailWidgetModel widgetHelper) {
    instance.widgetHelper = widgetHelper;
  }

  /**
   * The factory whose create builds the fragment's MessageListAdapter from per-list arguments.
   */
  public static void injectAdapterFactory(
      MessageListFragment2 instance, MessageListAdapterFactory adapterFactory) {
    instance.adapterFactory = adapterFactory;
  }

  public static void injectMessageActions(
      MessageListFragment2 instance, NavigationController messageActions) {
    instance.messageActions = messageActions;
  }

  public static void injectNetworkMonitor(
      MessageListFragment2 instance, NetworkUtil networkMonitor) {
    instance.networkMonitor = networkMonitor;
  }

  public static void injectResources(MessageListFragment2 instance, Resources resources) {
    instance.resources = resources;
  }

  public static void injectFolderNameFormatter(
      MessageListFragment2 instance, FolderNameResolver folderNameFormatter) {
    instance.folderNameFormatter = folderNameFormatter;
  }

  public static void injectErrorNotifier(
      MessageListFragment2 instance, ToastPresenter errorNotifier) {
    instance.errorNotifier = errorNotifier;
  }

  /**
   * Holds the factory the fragment can use to get its view models through ViewModelProvider.
   */
  public static void injectViewModelFactory(
      MessageListFragment2 instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
