package com.minonia.messaging.whitelabelmail.ui.messages;

import android.app.Application;
import android.content.res.Resources;
import android.os.Handler;

import app.attachment.GlideCacheManager;
import app.attachments.AttachmentOperations;
import app.common.AddressFormatter;
import app.common.FolderNameResolver;
import app.concurrency.ExecutorProvider;
import app.factory.NetworkUtil;
import app.analytics.AppRating;
import app.log.LogDispatcher;
import app.messaging.FolderMessagesListener;
import app.messaging.LoadingState;
import app.repository.AttachmentRepository;
import app.repository.ExternalAccountRepository;
import app.repository.FolderRepository;
import app.repository.SyncManager;
import app.repository.TagRepository;
import app.repository.UserInfoRepository;
import app.widget.MailWidgetModel;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.minonia.messaging.whitelabelmail.repository.MessageRepository;
import com.minonia.messaging.whitelabelmail.ui.common.config.ConfigLoader;
import com.minonia.messaging.whitelabelmail.ui.common.date.DateUtils;
import account.preferences.AccountPreferences;
import app.common.FolderActionsDelegate;
import media.MediaFile;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dependency-injection factory for MessageSummaryViewModel. It keeps one provider per view model
 * argument and resolves none of them until get() is called. Building the factory therefore obtains
 * no dependencies and does no work.
 */
public final class MessageListPresenterFactory implements Factory<MessageSummaryViewModel> {
  /**
   * Each field is identified by its Provider type parameter, not by its name. All 29 types are
   * distinct, so a misplaced argument in the constructor, create(), get() or newInstance fails to
   * compile rather than passing the wrong dependency.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<LogDispatcher> settingsProvider;

  private final Provider<ExecutorProvider> accountProvider;

  private final Provider<ListeningExecutorService> executorProvider;

  private final Provider<MessageRepository> repositoryProvider;

  private final Provider<FolderRepository> folderProvider;

  private final Provider<AttachmentRepository> filterProvider;

  private final Provider<ExternalAccountRepository> mailboxProvider;

  private final Provider<AccountPreferences> preferenceProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<DateUtils> dateUtilsProvider;

  private final Provider<FolderNameResolver> sessionProvider;

  private final Provider<FolderActionsDelegate> contentProvider;

  private final Provider<UserInfoSync> dispatcherProvider;

  private final Provider<NetworkUtil> analyticsProvider;

  private final Provider<ConfigLoader> configProvider;

  private final Provider<FolderMessagesListener> storageProvider;

  private final Provider<AddressFormatter> clockProvider;

  private final Provider<MessageAnalyticsTracker> eventBusProvider;

  private final Provider<Handler> handlerProvider;

  private final Provider<SyncManager> networkProvider;

  private final Provider<AppRating> imageLoaderProvider;

  private final Provider<LoadingState> contactsProvider;

  private final Provider<UserInfoRepository> notifierProvider;

  private final Provider<GlideCacheManager> dialogProvider;

  private final Provider<MediaFile> resultProvider;

  private final Provider<AttachmentOperations> messageSyncProvider;

  private final Provider<MailWidgetModel> sortProvider;

  private final Provider<TagRepository> attachmentProvider;

  /**
   * Stores the providers exactly as given and checks none of them. A null provider other than
   * handlerProvider only fails later, with a NullPointerException when get() dereferences it.
   */
  public MessageListPresenterFactory(Provider<Application> applicationProvider,
      Provider<LogDispatcher> settingsProvider,
      Provider<ExecutorProvider> accountProvider,
      Provider<ListeningExecutorService> executorProvider,
      Provider<MessageRepository> repositoryProvider,
      Provider<FolderRepository> folderProvider,
      Provider<AttachmentRepository> filterProvider,
      Provider<ExternalAccountRepository> mailboxProvider,
      Provider<AccountPreferences> preferenceProvider, Provider<Resources> resourcesProvider,
      Provider<DateUtils> dateUtilsProvider, Provider<FolderNameResolver> sessionProvider,
      Provider<FolderActionsDelegate> contentProvider, Provider<UserInfoSync> dispatcherProvider,
      Provider<NetworkUtil> analyticsProvider, Provider<ConfigLoader> configProvider,
      Provider<FolderMessagesListener> storageProvider, Provider<AddressFormatter> clockProvider,
      Provider<MessageAnalyticsTracker> eventBusProvider, Provider<Handler> handlerProvider,
      Provider<SyncManager> networkProvider, Provider<AppRating> imageLoaderProvider,
      Provider<LoadingState> contactsProvider, Provider<UserInfoRepository> notifierProvider,
      Provider<GlideCacheManager> dialogProvider, Provider<MediaFile> resultProvider,
      Provider<AttachmentOperations> messageSyncProvider, Provider<MailWidgetModel> sortProvider,
      Provider<TagRepository> attachmentProvider) {
    this.applicationProvider = applicationProvider;
    this.settingsProvider = settingsProvider;
    this.accountProvider = accountProvider;
    this.executorProvider = executorProvider;
    this.repositoryProvider = repositoryProvider;
    this.folderProvider = folderProvider;
    this.filterProvider = filterProvider;
    this.mailboxProvider = mailboxProvider;
    this.preferenceProvider = preferenceProvider;
    this.resourcesProvider = resourcesProvider;
    this.dateUtilsProvider = dateUtilsProvider;
    this.sessionProvider = sessionProvider;
    this.contentProvider = contentProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.analyticsProvider = analyticsProvider;
    this.configProvider = configProvider;
    this.storageProvider = storageProvider;
    this.clockProvider = clockProvider;
    this.eventBusProvider = eventBusProvider;
    this.handlerProvider = handlerProvider;
    this.networkProvider = networkProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.contactsProvider = contactsProvider;
    this.notifierProvider = notifierProvider;
    this.dialogProvider = dialogProvider;
    this.resultProvider = resultProvider;
    this.messageSyncProvider = messageSyncProvider;
    this.sortProvider = sortProvider;
    this.attachmentProvider = attachmentProvider;
  }

  /**
   * Each call builds a new MessageSummaryViewModel and resolves every provider once for it.
   * Whether two view models share a dependency depends on the scope of that provider, not on this
   * factory.
   */
  @Override
  public MessageSummaryViewModel get() {
    // handlerProvider is handed over unresolved. The Handler is the only dependency the view model
    // receives as a Provider, so the view model decides when, and how often, to obtain one.
    return newInstance(applicationProvider.get(), settingsProvider.get(), accountProvider.get(), executorProvider.get(), repositoryProvider.get(), folderProvider.get(), filterProvider.get(), mailboxProvider.get(), preferenceProvider.get(), resourcesProvider.get(), dateUtilsProvider.get(), sessionProvider.get(), contentProvider.get(), dispatcherProvider.get(), analyticsProvider.get(), configProvider.get(), storageProvider.get(), clockProvider.get(), eventBusProvider.get(), handlerProvider, networkProvider.get(), imageLoaderProvider.get(), contactsProvider.get(), notifierProvider.get(), dialogProvider.get(), resultProvider.get(), messageSyncProvider.get(), sortProvider.get(), attachmentProvider.get());
  }

  /**
   * Static counterpart of the constructor. It takes the same providers in the same order and
   * resolves nothing.
   */
  public static MessageListPresenterFactory create(
      Provider<Application> applicationProvider,
      Provider<LogDispatcher> settingsProvider,
      Provider<ExecutorProvider> accountProvider,
      Provider<ListeningExecutorService> executorProvider,
      Provider<MessageRepository> repositoryProvider,
      Provider<FolderRepository> folderProvider,
      Provider<AttachmentRepository> filterProvider,
      Provider<ExternalAccountRepository> mailboxProvider,
      Provider<AccountPreferences> preferenceProvider, Provider<Resources> resourcesProvider,
      Provider<DateUtils> dateUtilsProvider, Provider<FolderNameResolver> sessionProvider,
      Provider<FolderActionsDelegate> contentProvider, Provider<UserInfoSync> dispatcherProvider,
      Provider<NetworkUtil> analyticsProvider, Provider<ConfigLoader> configProvider,
      Provider<FolderMessagesListener> storageProvider, Provider<AddressFormatter> clockProvider,
      Provider<MessageAnalyticsTracker> eventBusProvider, Provider<Handler> handlerProvider,
      Provider<SyncManager> networkProvider, Provider<AppRating> imageLoaderProvider,
      Provider<LoadingState> contactsProvider, Provider<UserInfoRepository> notifierProvider,
      Provider<GlideCacheManager> dialogProvider, Provider<MediaFile> resultProvider,
      Provider<AttachmentOperations> messageSyncProvider, Provider<MailWidgetModel> sortProvider,
      Provider<TagRepository> attachmentProvider) {
    return new MessageListPresenterFactory(applicationProvider, settingsProvider, accountProvider, executorProvider, repositoryProvider, folderProvider, filterProvider, mailboxProvider, preferenceProvider, resourcesProvider, dateUtilsProvider, sessionProvider, contentProvider, dispatcherProvider, analyticsProvider, configProvider, storageProvider, clockProvider, eventBusProvider, handlerProvider, networkProvider, imageLoaderProvider, contactsProvider, notifierProvider, dialogProvider, resultProvider, messageSyncProvider, sortProvider, attachmentProvider);
  }

  /**
   * Builds the view model from already-resolved dependencies, so callers can skip the provider
   * layer entirely. Only the Handler is still passed as a Provider. Arguments are forwarded to the
   * view model constructor in the order they are declared here.
   */
  public static MessageSummaryViewModel newInstance(Application application, LogDispatcher settings,
      ExecutorProvider account, ListeningExecutorService executor, MessageRepository repository,
      FolderRepository folder, AttachmentRepository filter, ExternalAccountRepository mailbox,
      AccountPreferences preference, Resources resources, DateUtils dateUtils,
      FolderNameResolver session, FolderActionsDelegate content, UserInfoSync dispatcher,
      NetworkUtil analytics, ConfigLoader config, FolderMessagesListener storage,
      AddressFormatter clock, MessageAnalyticsTracker eventBus,
      Provider<Handler> handlerProvider,
      SyncManager network, AppRating imageLoader, LoadingState contacts, UserInfoRepository notifier,
      GlideCacheManager dialog, MediaFile result, AttachmentOperations messageSync,
      MailWidgetModel sort, TagRepository attachment) {
    return new MessageSummaryViewModel(application, settings, account, executor, repository, folder, filter, mailbox, preference, resources, dateUtils, session, content, dispatcher, analytics, config, storage, clock, eventBus, handlerProvider, network, imageLoader, contacts, notifier, dialog, result, messageSync, sort, attachment);
  }
}
