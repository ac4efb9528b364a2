/*
 * Dagger-style factory that builds MessageSummaryViewModel instances from twenty-nine injected
 * providers. create() wraps the providers in a factory. Each get() resolves the providers in
 * declaration order and passes the results to newInstance, which calls the view model constructor,
 * so each call yields a new view model. The factory stores only the providers and no built
 * instance. The Handler is the one dependency passed on still wrapped as a Provider, so the view
 * model controls when a Handler is obtained.
 */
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
 * Implementing Factory lets the injector call get() without knowing the constructor's long
 * argument list.
 */
public final class MessageListPresenterFactory implements Factory<MessageSummaryViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<LogDispatcher> logDispatcherProvider;

  /**
   * Provides an ExecutorProvider, unlike executorProvider below, which provides a
   * ListeningExecutorService. newInstance receives this value under the parameter name account.
   */
  private final Provider<ExecutorProvider> executorProviderProvider;

  /**
   * Passed to newInstance as the executor parameter.
   */
  private final Provider<ListeningExecutorService> executorProvider;

  private final Provider<MessageRepository> repositoryProvider;

  private final Provider<FolderRepository> folderProvider;

  private final Provider<AttachmentRepository> attachmentRepositoryProvider;

  private final Provider<ExternalAccountRepository> externalAccountRepositoryProvider;

  private final Provider<AccountPreferences> accountPreferencesProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<DateUtils> dateUtilsProvider;

  private final Provider<FolderNameResolver> folderNameResolverProvider;

  private final Provider<FolderActionsDelegate> folderActionsDelegateProvider;

  private final Provider<UserInfoSync> userInfoSyncProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<ConfigLoader> configProvider;

  private final Provider<FolderMessagesListener> folderMessagesListenerProvider;

  private final Provider<AddressFormatter> addressFormatterProvider;

  private final Provider<MessageAnalyticsTracker> messageAnalyticsTrackerProvider;

  /**
   * The only provider get() forwards as is, instead of calling its get().
   */
  private final Provider<Handler> handlerProvider;

  private final Provider<SyncManager> syncManagerProvider;

  private final Provider<AppRating> appRatingProvider;

  private final Provider<LoadingState> loadingStateProvider;

  private final Provider<UserInfoRepository> userInfoRepositoryProvider;

  private final Provider<GlideCacheManager> glideCacheManagerProvider;

  private final Provider<MediaFile> mediaFileProvider;

  private final Provider<AttachmentOperations> attachmentOperationsProvider;

  private final Provider<MailWidgetModel> mailWidgetModelProvider;

  private final Provider<TagRepository> tagRepositoryProvider;

  /**
   * Only stores the providers; nothing is resolved here, so building the factory creates no
   * dependencies. The parameter order matches create() and the field order used in get().
   */
  public MessageListPresenterFactory(Provider<Application> applicationProvider,
      Provider<LogDispatcher> logDispatcherProvider,
      Provider<ExecutorProvider> executorProviderProvider,
      Provider<ListeningExecutorService> executorProvider,
      Provider<MessageRepository> repositoryProvider,
      Provider<FolderRepository> folderProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider,
      Provider<ExternalAccountRepository> externalAccountRepositoryProvider,
      Provider<AccountPreferences> accountPreferencesProvider, Provider<Resources> resourcesProvider,
      Provider<DateUtils> dateUtilsProvider, Provider<FolderNameResolver> folderNameResolverProvider,
      Provider<FolderActionsDelegate> folderActionsDelegateProvider, Provider<UserInfoSync> userInfoSyncProvider,
      Provider<NetworkUtil> networkUtilProvider, Provider<ConfigLoader> configProvider,
      Provider<FolderMessagesListener> folderMessagesListenerProvider, Provider<AddressFormatter> addressFormatterProvider,
      Provider<MessageAnalyticsTracker> messageAnalyticsTrackerProvider, Provider<Handler> handlerProvider,
      Provider<SyncManager> syncManagerProvider, Provider<AppRating> appRatingProvider,
      Provider<LoadingState> loadingStateProvider, Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<GlideCacheManager> glideCacheManagerProvider, Provider<MediaFile> mediaFileProvider,
      Provider<AttachmentOperations> attachmentOperationsProvider, Provider<MailWidgetModel> mailWidgetModelProvider,
      Provider<TagRepository> tagRepositoryProvider) {
    // Every field is final and assigned once, so one factory instance always resolves from the
    // same providers.
    this.applicationProvider = applicationProvider;
    this.logDispatcherProvider = logDispatcherProvider;
    this.executorProviderProvider = executorProviderProvider;
    this.executorProvider = executorProvider;
    this.repositoryProvider = repositoryProvider;
    this.folderProvider = folderProvider;
    this.attachmentRepositoryProvider = attachmentRepositoryProvider;
    this.externalAccountRepositoryProvider = externalAccountRepositoryProvider;
    this.accountPreferencesProvider = accountPreferencesProvider;
    this.resourcesProvider = resourcesProvider;
    this.dateUtilsProvider = dateUtilsProvider;
    this.folderNameResolverProvider = folderNameResolverProvider;
    this.folderActionsDelegateProvider = folderActionsDelegateProvider;
    this.userInfoSyncProvider = userInfoSyncProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.configProvider = configProvider;
    this.folderMessagesListenerProvider = folderMessagesListenerProvider;
    this.addressFormatterProvider = addressFormatterProvider;
    this.messageAnalyticsTrackerProvider = messageAnalyticsTrackerProvider;
    this.handlerProvider = handlerProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.appRatingProvider = appRatingProvider;
    this.loadingStateProvider = loadingStateProvider;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
    this.glideCacheManagerProvider = glideCacheManagerProvider;
    this.mediaFileProvider = mediaFileProvider;
    this.attachmentOperationsProvider = attachmentOperationsProvider;
    this.mailWidgetModelProvider = mailWidgetModelProvider;
    this.tagRepositoryProvider = tagRepositoryProvider;
  }

  @Override
  public MessageSummaryViewModel get() {
    // Java evaluates arguments left to right, so providers are asked in order from
    // applicationProvider to tagRepositoryProvider. Whether two calls share a dependency depends
    // on each provider's binding, but the view model is new every time.
    return newInstance(applicationProvider.get(), logDispatcherProvider.get(), executorProviderProvider.get(), executorProvider.get(), repositoryProvider.get(), folderProvider.get(), attachmentRepositoryProvider.get(), externalAccountRepositoryProvider.get(), accountPreferencesProvider.get(), resourcesProvider.get(), dateUtilsProvider.get(), folderNameResolverProvider.get(), folderActionsDelegateProvider.get(), userInfoSyncProvider.get(), networkUtilProvider.get(), configProvider.get(), folderMessagesListenerProvider.get(), addressFormatterProvider.get(), messageAnalyticsTrackerProvider.get(), handlerProvider, syncManagerProvider.get(), appRatingProvider.get(), loadingStateProvider.get(), userInfoRepositoryProvider.get(), glideCacheManagerProvider.get(), mediaFileProvider.get(), attachmentOperationsProvider.get(), mailWidgetModelProvider.get(), tagRepositoryProvider.get());
  }

  /**
   * Static entry point equal to the constructor; it adds no checks and no caching.
   */
  public static MessageListPresenterFactory create(
      Provider<Application> applicationProvider,
      Provider<LogDispatcher> logDispatcherProvider,
      Provider<ExecutorProvider> executorProviderProvider,
      Provider<ListeningExecutorService> executorProvider,
      Provider<MessageRepository> repositoryProvider,
      Provider<FolderRepository> folderProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider,
      Provider<ExternalAccountRepository> externalAccountRepositoryProvider,
      Provider<AccountPreferences> accountPreferencesProvider, Provider<Resources> resourcesProvider,
      Provider<DateUtils> dateUtilsProvider, Provider<FolderNameResolver> folderNameResolverProvider,
      Provider<FolderActionsDelegate> folderActionsDelegateProvider, Provider<UserInfoSync> userInfoSyncProvider,
      Provider<NetworkUtil> networkUtilProvider, Provider<ConfigLoader> configProvider,
      Provider<FolderMessagesListener> folderMessagesListenerProvider, Provider<AddressFormatter> addressFormatterProvider,
      Provider<MessageAnalyticsTracker> messageAnalyticsTrackerProvider, Provider<Handler> handlerProvider,
      Provider<SyncManager> syncManagerProvider, Provider<AppRating> appRatingProvider,
      Provider<LoadingState> loadingStateProvider, Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<GlideCacheManager> glideCacheManagerProvider, Provider<MediaFile> mediaFileProvider,
      Provider<AttachmentOperations> attachmentOperationsProvider, Provider<MailWidgetModel> mailWidgetModelProvider,
      Provider<TagRepository> tagRepositoryProvider) {
    // Arguments are forwarded in the same order the constructor declares them.
    return new MessageListPresenterFactory(applicationProvider, logDispatcherProvider, executorProviderProvider, executorProvider, repositoryProvider, folderProvider, attachmentRepositoryProvider, externalAccountRepositoryProvider, accountPreferencesProvider, resourcesProvider, dateUtilsProvider, folderNameResolverProvider, folderActionsDelegateProvider, userInfoSyncProvider, networkUtilProvider, configProvider, folderMessagesListenerProvider, addressFormatterProvider, messageAnalyticsTrackerProvider, handlerProvider, syncManagerProvider, appRatingProvider, loadingStateProvider, userInfoRepositoryProvider, glideCacheManagerProvider, mediaFileProvider, attachmentOperationsProvider, mailWidgetModelProvider, tagRepositoryProvider);
  }

  /**
   * Builds the view model from already-resolved values without going through providers. Every
   * parameter here has a different type, so a call with two arguments swapped fails to compile.
   */
  public static MessageSummaryViewModel newInstance(Application application, LogDispatcher logDispatcher,
      ExecutorProvider account, ListeningExecutorService executor, MessageRepository repository,
      FolderRepository folder, AttachmentRepository attachmentRepository, ExternalAccountRepository externalAccountRepository,
      AccountPreferences accountPreferences, Resources resources, DateUtils dateUtils,
      FolderNameResolver folderNameResolver, FolderActionsDelegate folderActionsDelegate, UserInfoSync userInfoSync,
      NetworkUtil networkUtil, ConfigLoader config, FolderMessagesListener folderMessagesListener,
      AddressFormatter addressFormatter, MessageAnalyticsTracker messageAnalyticsTracker,
      Provider<Handler> handlerProvider,
      SyncManager syncManager, AppRating appRating, LoadingState loadingState, UserInfoRepository userInfoRepository,
      GlideCacheManager glideCacheManager, MediaFile mediaFile, AttachmentOperations attachmentOperations,
      MailWidgetModel mailWidgetModel, TagRepository tagRepository) {
    // Arguments go to the constructor in the order newInstance declares them.
    return new MessageSummaryViewModel(application, logDispatcher, account, executor, repository, folder, attachmentRepository, externalAccountRepository, accountPreferences, resources, dateUtils, folderNameResolver, folderActionsDelegate, userInfoSync, networkUtil, config, folderMessagesListener, addressFormatter, messageAnalyticsTracker, handlerProvider, syncManager, appRating, loadingState, userInfoRepository, glideCacheManager, mediaFile, attachmentOperations, mailWidgetModel, tagRepository);
  }
}
