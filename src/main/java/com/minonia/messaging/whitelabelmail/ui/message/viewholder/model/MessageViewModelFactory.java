/*
 * Dagger Factory that builds a MessageDetailViewModel from 24 injected dependencies. The
 * constructor, or the static create() wrapper, stores one Provider per dependency. get() resolves
 * all of them in a fixed order and passes the values positionally to newInstance(), which calls
 * the view model's constructor. Every get() produces a new view model, while whether the
 * dependencies themselves are fresh or shared is decided by each Provider.
 */
package com.minonia.messaging.whitelabelmail.ui.message.viewholder.model;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.app.Application;
import android.content.res.Resources;

import app.attachments.AttachmentOperations;
import app.concurrency.ExecutorProvider;
import app.log.LogDispatcher;
import app.mail.di.MessageActionHandler2;
import app.mail.di.MessageAnalyticsDelegate;
import app.mail.di.StatusIconResolver;
import app.messaging.FolderMessagesListener;
import app.messaging.LoadingState;
import app.messaging.NameIndexResolver;
import app.repository.AttachmentRepository;
import app.repository.AuthenticationRepository;
import app.repository.FolderRepository;
import app.repository.PhishingChecker;
import app.repository.SenderRepository;
import app.repository.StorageRepository;
import app.repository.TagRepository;
import app.repository.UserInfoRepository;
import app.dradavel.PrintHelper;

import com.minonia.messaging.whitelabelmail.repository.MessageRepository;
import com.minonia.messaging.whitelabelmail.ui.common.date.DateUtils;

import account.preferences.AccountPreferences;

import media.MediaFile;

/**
 * Supplies MessageDetailViewModel through Dagger's Factory interface. The static newInstance()
 * lets code that already holds the dependencies build the view model without any Provider.
 */
public final class MessageViewModelFactory implements Factory<MessageDetailViewModel> {
  /**
   * Each field below holds one Provider, declared in the same order as the constructor parameters
   * and the arguments used in get().
   */
  private final Provider<Application> applicationProvider;

  private final Provider<LogDispatcher> logDispatcherProvider;

  /**
   * Named executorProviderProvider because it is a Provider of an ExecutorProvider. Calling get()
   * on it yields the ExecutorProvider itself, not an executor.
   */
  private final Provider<ExecutorProvider> executorProviderProvider;

  private final Provider<AttachmentRepository> attachmentRepositoryProvider;

  /**
   * Android Resources are injected separately from the Application, not read from it inside this
   * factory.
   */
  private final Provider<Resources> resourcesProvider;

  private final Provider<MessageActionHandler2> messageActionHandler2Provider;

  private final Provider<FolderMessagesListener> folderMessagesListenerProvider;

  /**
   * Supplies an AccountPreferences despite the field name, and its value becomes the view model's
   * accountManager argument.
   */
  private final Provider<AccountPreferences> accountManagerProvider;

  private final Provider<NameIndexResolver> nameIndexResolverProvider;

  private final Provider<MediaFile> mediaFileProvider;

  private final Provider<PrintHelper> printHelperProvider;

  private final Provider<AttachmentOperations> attachmentOperationsProvider;

  private final Provider<SenderRepository> senderRepositoryProvider;

  private final Provider<StatusIconResolver> statusIconResolverProvider;

  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  private final Provider<MessageAnalyticsDelegate> messageAnalyticsDelegateProvider;

  private final Provider<StorageRepository> storageRepositoryProvider;

  private final Provider<FolderRepository> folderRepositoryProvider;

  /**
   * Supplies a LoadingState from app.messaging. Whether each view model gets its own instance
   * depends on how this Provider is scoped.
   */
  private final Provider<LoadingState> loadingStateProvider;

  private final Provider<DateUtils> dateUtilsProvider;

  private final Provider<TagRepository> tagRepositoryProvider;

  private final Provider<UserInfoRepository> userInfoRepositoryProvider;

  /**
   * Supplies the MessageRepository from this app's own repository package, unlike the other
   * repositories here, which come from app.repository.
   */
  private final Provider<MessageRepository> messageRepositoryProvider;

  /**
   * The last dependency, passed as the final argument both to newInstance() and to the
   * MessageDetailViewModel constructor.
   */
  private final Provider<PhishingChecker> phishingCheckerProvider;

  /**
   * Only keeps the providers. Resolving them here would build every dependency even when no view
   * model is ever requested.
   */
  public MessageViewModelFactory(Provider<Application> applicationProvider,
      Provider<LogDispatcher> logDispatcherProvider, Provider<ExecutorProvider> executorProviderProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider, Provider<Resources> resourcesProvider,
      Provider<MessageActionHandler2> messageActionHandler2Provider,
      Provider<FolderMessagesListener> folderMessagesListenerProvider,
      Provider<AccountPreferences> accountManagerProvider,
      Provider<NameIndexResolver> nameIndexResolverProvider, Provider<MediaFile> mediaFileProvider,
      Provider<PrintHelper> printHelperProvider,
      Provider<AttachmentOperations> attachmentOperationsProvider,
      Provider<SenderRepository> senderRepositoryProvider,
      Provider<StatusIconResolver> statusIconResolverProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<MessageAnalyticsDelegate> messageAnalyticsDelegateProvider,
      Provider<StorageRepository> storageRepositoryProvider,
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<LoadingState> loadingStateProvider,
      Provider<DateUtils> dateUtilsProvider,
      Provider<TagRepository> tagRepositoryProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<PhishingChecker> phishingCheckerProvider) {
    // Stores each Provider as given, with no null check. A null Provider is only noticed when
    // get() calls it and throws a NullPointerException.
    this.applicationProvider = applicationProvider;
    this.logDispatcherProvider = logDispatcherProvider;
    this.executorProviderProvider = executorProviderProvider;
    this.attachmentRepositoryProvider = attachmentRepositoryProvider;
    this.resourcesProvider = resourcesProvider;
    this.messageActionHandler2Provider = messageActionHandler2Provider;
    this.folderMessagesListenerProvider = folderMessagesListenerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.nameIndexResolverProvider = nameIndexResolverProvider;
    this.mediaFileProvider = mediaFileProvider;
    this.printHelperProvider = printHelperProvider;
    this.attachmentOperationsProvider = attachmentOperationsProvider;
    this.senderRepositoryProvider = senderRepositoryProvider;
    this.statusIconResolverProvider = statusIconResolverProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.messageAnalyticsDelegateProvider = messageAnalyticsDelegateProvider;
    this.storageRepositoryProvider = storageRepositoryProvider;
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.loadingStateProvider = loadingStateProvider;
    this.dateUtilsProvider = dateUtilsProvider;
    this.tagRepositoryProvider = tagRepositoryProvider;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.phishingCheckerProvider = phishingCheckerProvider;
  }

  /**
   * Calls every Provider.get() left to right, so all 24 dependencies are resolved in declaration
   * order each time a view model is requested. If any Provider throws, no view model is built and
   * the providers after it are not called. Every parameter has a distinct type, so swapping two
   * arguments here would fail to compile rather than silently mix dependencies.
   */
  @Override
  public MessageDetailViewModel get() {
    return newInstance(applicationProvider.get(), logDispatcherProvider.get(), executorProviderProvider.get(), attachmentRepositoryProvider.get(), resourcesProvider.get(), messageActionHandler2Provider.get(), folderMessagesListenerProvider.get(), accountManagerProvider.get(), nameIndexResolverProvider.get(), mediaFileProvider.get(), printHelperProvider.get(), attachmentOperationsProvider.get(), senderRepositoryProvider.get(), statusIconResolverProvider.get(), authenticationRepositoryProvider.get(), messageAnalyticsDelegateProvider.get(), storageRepositoryProvider.get(), folderRepositoryProvider.get(), loadingStateProvider.get(), dateUtilsProvider.get(), tagRepositoryProvider.get(), userInfoRepositoryProvider.get(), messageRepositoryProvider.get(), phishingCheckerProvider.get());
  }

  /**
   * Static entry point equivalent to calling the constructor. It forwards all 24 providers in the
   * same order.
   */
  public static MessageViewModelFactory create(Provider<Application> applicationProvider,
      Provider<LogDispatcher> logDispatcherProvider, Provider<ExecutorProvider> executorProviderProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider, Provider<Resources> resourcesProvider,
      Provider<MessageActionHandler2> messageActionHandler2Provider,
      Provider<FolderMessagesListener> folderMessagesListenerProvider,
      Provider<AccountPreferences> accountManagerProvider,
      Provider<NameIndexResolver> nameIndexResolverProvider, Provider<MediaFile> mediaFileProvider,
      Provider<PrintHelper> printHelperProvider,
      Provider<AttachmentOperations> attachmentOperationsProvider,
      Provider<SenderRepository> senderRepositoryProvider,
      Provider<StatusIconResolver> statusIconResolverProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<MessageAnalyticsDelegate> messageAnalyticsDelegateProvider,
      Provider<StorageRepository> storageRepositoryProvider,
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<LoadingState> loadingStateProvider, Provider<DateUtils> dateUtilsProvider,
      Provider<TagRepository> tagRepositoryProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<PhishingChecker> phishingCheckerProvider) {
    return new MessageViewModelFactory(applicationProvider, logDispatcherProvider, executorProviderProvider, attachmentRepositoryProvider, resourcesProvider, messageActionHandler2Provider, folderMessagesListenerProvider, accountManagerProvider, nameIndexResolverProvider, mediaFileProvider, printHelperProvider, attachmentOperationsProvider, senderRepositoryProvider, statusIconResolverProvider, authenticationRepositoryProvider, messageAnalyticsDelegateProvider, storageRepositoryProvider, folderRepositoryProvider, loadingStateProvider, dateUtilsProvider, tagRepositoryProvider, userInfoRepositoryProvider, messageRepositoryProvider, phishingCheckerProvider);
  }

  /**
   * Builds the view model directly from already resolved dependencies, and get() funnels through
   * here. A change to the MessageDetailViewModel constructor's parameters must therefore be
   * mirrored in this signature, in get(), in create(), in the constructor and in the field list.
   */
  public static MessageDetailViewModel newInstance(Application application, LogDispatcher logDispatcher,
      ExecutorProvider executorProvider, AttachmentRepository attachmentRepository, Resources resources,
      MessageActionHandler2 messageActionHandler2, FolderMessagesListener folderMessagesListener,
      AccountPreferences accountManager, NameIndexResolver nameIndexResolver, MediaFile mediaFile,
      PrintHelper printHelper, AttachmentOperations attachmentOperations, SenderRepository senderRepository,
      StatusIconResolver statusIconResolver, AuthenticationRepository authenticationRepository,
      MessageAnalyticsDelegate messageAnalyticsDelegate, StorageRepository storageRepository, FolderRepository folderRepository,
      LoadingState loadingState, DateUtils dateUtils, TagRepository tagRepository,
      UserInfoRepository userInfoRepository, MessageRepository messageRepository,
      PhishingChecker phishingChecker) {
    // No argument is checked here, so nulls go straight to the view model's constructor.
    return new MessageDetailViewModel(application, logDispatcher, executorProvider, attachmentRepository, resources, messageActionHandler2, folderMessagesListener, accountManager, nameIndexResolver, mediaFile, printHelper, attachmentOperations, senderRepository, statusIconResolver, authenticationRepository, messageAnalyticsDelegate, storageRepository, folderRepository, loadingState, dateUtils, tagRepository, userInfoRepository, messageRepository, phishingChecker);
  }
}
