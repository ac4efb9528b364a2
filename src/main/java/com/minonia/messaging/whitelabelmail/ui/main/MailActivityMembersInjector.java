/*
 * Static setters that place each dependency of a MailActivity into its matching field by direct
 * assignment. Those fields must therefore be visible from this package and cannot be final. Each
 * method is independent, so calls may come in any order. A later call for the same field
 * overwrites the earlier value. No argument is checked, so null is stored as given.
 */
package com.minonia.messaging.whitelabelmail.ui.main;

import prefs.Preferences;

import account.preferences.AccountPreferences;
import account.preferences.BitmapCache;

import androidx.lifecycle.ViewModelProvider;

import app.ads2.AdDisplay;
import app.common.AddressFormatter;
import app.concurrency.ExecutorProvider;
import app.contacts2.ContactSearchManager;
import app.di.AppUpdateChecker;
import app.factory.NetworkUtil;
import app.notifications.SettingsStore;
import app.repository.AuthenticationRepository;
import app.repository.ExternalAccountRepository;
import app.repository.PreferencesRepository;
import app.repository.UserInfoRepository;
import app.toast.ToastPresenter;
import app.widget.MailWidgetModel;

import com.minonia.messaging.whitelabelmail.repository.MessageRepository;

import storage.MockableBitmapFactory;

import dagger.android.DispatchingAndroidInjector;

import navigation.NavigationController;

import progress.ProgressOverlay;

/**
 * Holds no state, and all of its members are static.
 */
public final class MailActivityMembersInjector {

  public static void injectFolderRepository(MailActivity instance,
      PreferencesRepository folderRepository) {
    // The type of each parameter, not its name, tells what the field holds: here a
    // PreferencesRepository.
    instance.folderRepository = folderRepository;
  }

  public static void injectMessageComposer(MailActivity instance,
      NavigationController messageComposer) {
    instance.messageComposer = messageComposer;
  }

  public static void injectProgressOverlay(MailActivity instance, ProgressOverlay progressOverlay) {
    instance.progressOverlay = progressOverlay;
  }

  public static void injectViewModelFactory(MailActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAccountDao(MailActivity instance, ExternalAccountRepository accountDao) {
    instance.accountDao = accountDao;
  }

  public static void injectAccountRepository(MailActivity instance,
      AuthenticationRepository accountRepository) {
    // The target field is accountRepository2, so renaming that activity field means changing this
    // assignment as well.
    instance.accountRepository2 = accountRepository;
  }

  public static void injectAndroidInjector(MailActivity instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  public static void injectNameFormatter(MailActivity instance, AddressFormatter nameFormatter) {
    instance.nameFormatter = nameFormatter;
  }

  public static void injectNotificationManager(MailActivity instance,
      SettingsStore notificationManager) {
    instance.notificationManager = notificationManager;
  }

  public static void injectSyncScheduler(MailActivity instance, AdDisplay syncScheduler) {
    // syncScheduler is typed AdDisplay and stores whatever AdDisplay the caller supplies.
    instance.syncScheduler = syncScheduler;
  }

  public static void injectMessenger(MailActivity instance, ToastPresenter messenger) {
    instance.messenger = messenger;
  }

  public static void injectUpdateChecker(MailActivity instance, AppUpdateChecker updateChecker) {
    instance.updateChecker = updateChecker;
  }

  public static void injectExecutors(MailActivity instance, ExecutorProvider executors) {
    // The ExecutorProvider goes to executors2, which differs from the method name in the same way
    // as accountRepository2.
    instance.executors2 = executors;
  }

  public static void injectNetworkMonitor(MailActivity instance, NetworkUtil networkMonitor) {
    instance.networkMonitor = networkMonitor;
  }

  public static void injectFolderDataSource(MailActivity instance,
      UserInfoRepository folderDataSource) {
    instance.folderDataSource = folderDataSource;
  }

  public static void injectAccountStore(MailActivity instance, ActiveAccountStore accountStore) {
    // The ActiveAccountStore goes to accountStore2.
    instance.accountStore2 = accountStore;
  }

  public static void injectProfileImageCache(MailActivity instance,
      BitmapCache profileImageCache) {
    instance.profileImageCache = profileImageCache;
  }

  public static void injectDeviceConfig(MailActivity instance, AccountPreferences deviceConfig) {
    instance.deviceConfig = deviceConfig;
  }

  public static void injectWidgetManager(MailActivity instance, MailWidgetModel widgetManager) {
    instance.widgetManager = widgetManager;
  }

  public static void injectPictureStore(MailActivity instance,
      ContactSearchManager pictureStore) {
    instance.pictureStore = pictureStore;
  }

  public static void injectBitmapCache(MailActivity instance, MockableBitmapFactory bitmapCache) {
    // bitmapCache receives a MockableBitmapFactory, while profileImageCache above receives the
    // BitmapCache type; the two are separate fields.
    instance.bitmapCache = bitmapCache;
  }

  public static void injectMessageRepository(MailActivity instance,
      MessageRepository messageRepository) {
    instance.messageRepository = messageRepository;
  }

  public static void injectPreferenceStore(MailActivity instance, Preferences preferenceStore) {
    instance.preferenceStore = preferenceStore;
  }
}
