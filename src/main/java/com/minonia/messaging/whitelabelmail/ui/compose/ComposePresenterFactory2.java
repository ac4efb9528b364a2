/*
 * Dagger Factory that builds ComposePresenter2 on demand. It holds one javax.inject.Provider per
 * constructor argument, resolves them all each time get() runs and passes the results by position
 * to newComposePresenter, which calls the presenter's constructor. create() is a static entry
 * point that wraps the same providers, and newComposePresenter can also be called directly with
 * ready-made dependencies.
 */
package com.minonia.messaging.whitelabelmail.ui.compose;

import dagger.internal.Factory;

import android.app.Application;
import android.content.res.Resources;

import com.minonia.messaging.whitelabelmail.repository.MessageRepository;
import com.minonia.messaging.whitelabelmail.ui.common.date.DateUtils;
import com.minonia.messaging.whitelabelmail.ui.main.ActiveAccountStore;

import app.repository.AddressRepository;
import app.repository.AttachmentRepository;
import app.repository.AuthenticationRepository;
import app.repository.ExternalAccountRepository;
import app.repository.FolderRepository;
import app.repository.UserInfoRepository;
import account.preferences.AccountPreferences;
import account.preferences.DisplayNameFormatter;
import app.contacts2.ContactSearchManager;
import app.concurrency.ExecutorProvider;
import app.attachments.FileOpener;
import app.uri.UriFactory;
import app.log.LogDispatcher;
import app.common.AddressFormatter;
import app.factory.NetworkUtil;
import media.MediaFile;
import storage.MockableBitmapFactory;
import app.bitmap.ImageScaler;
import filecopy.FileCopier;
import permission.PermissionRequester;
import javax.inject.Provider;

/**
 * As a Dagger Factory it also serves as a Provider of ComposePresenter2, and each get() call
 * builds a new presenter with new.
 */
public final class ComposePresenterFactory2 implements Factory<ComposePresenter2> {
  /**
   * Providers are only stored at construction, never called, so no dependency is created until
   * get() runs.
   */
  private final Provider<Application> application;

  private final Provider<MessageRepository> messageRepository;

  private final Provider<FolderRepository> accountStore;

  private final Provider<AttachmentRepository> settingsStore;

  private final Provider<Resources> resources;

  private final Provider<ContactSearchManager> networkProvider;

  private final Provider<ExecutorProvider> accountSession;

  private final Provider<DateUtils> dateUtils;

  private final Provider<AccountPreferences> contactProvider;

  private final Provider<DisplayNameFormatter> addressProvider;

  /**
   * The presenter keeps this value itself to build drafts from intents and read their URIs,
   * instead of passing it to the base view model.
   */
  private final Provider<ComposeIntentProcessor> intentMapperProvider;

  private final Provider<MediaFile> preferences;

  private final Provider<MockableBitmapFactory> attachmentStore;

  private final Provider<ImageScaler> fileStore;

  private final Provider<UriFactory> mailboxStore;

  private final Provider<FileCopier> signatureProvider;

  /**
   * The CalendarEventService from this provider reaches the base view model through the
   * ComposePresenter2 constructor.
   */
  private final Provider<CalendarEventService> executorProvider;

  private final Provider<LogDispatcher> intentHelper;

  private final Provider<AddressRepository> scheduler;

  private final Provider<AuthenticationRepository> logger;

  private final Provider<AddressFormatter> mediaProvider;

  private final Provider<NetworkUtil> cryptoProvider;

  private final Provider<ErrorReporter> draftStore;

  private final Provider<ComposeAnalytics> sendQueue;

  private final Provider<PermissionRequester> templateProvider;

  private final Provider<FileOpener> clock;

  private final Provider<ExternalAccountRepository> configStore;

  /**
   * Gives the presenter the store it asks for the active account before it saves a draft built
   * from an intent.
   */
  private final Provider<ActiveAccountStore> activeAccountProvider;

  /**
   * Last field, matching the last constructor argument; a new dependency must be added at the same
   * position in the fields, the constructor, create, get and newComposePresenter.
   */
  private final Provider<UserInfoRepository> analytics;

  /**
   * Copies each provider into its field and checks none of them, so a null provider surfaces as a
   * NullPointerException only when get() calls it.
   */
  public ComposePresenterFactory2(
      Provider<Application> application,
      Provider<MessageRepository> messageRepository,
      Provider<FolderRepository> accountStore,
      Provider<AttachmentRepository> settingsStore,
      Provider<Resources> resources,
      Provider<ContactSearchManager> networkProvider,
      Provider<ExecutorProvider> accountSession,
      Provider<DateUtils> dateUtils,
      Provider<AccountPreferences> contactProvider,
      Provider<DisplayNameFormatter> addressProvider,
      Provider<ComposeIntentProcessor> intentMapperProvider,
      Provider<MediaFile> preferences,
      Provider<MockableBitmapFactory> attachmentStore,
      Provider<ImageScaler> fileStore,
      Provider<UriFactory> mailboxStore,
      Provider<FileCopier> signatureProvider,
      Provider<CalendarEventService> executorProvider,
      Provider<LogDispatcher> intentHelper,
      Provider<AddressRepository> scheduler,
      Provider<AuthenticationRepository> logger,
      Provider<AddressFormatter> mediaProvider,
      Provider<NetworkUtil> cryptoProvider,
      Provider<ErrorReporter> draftStore,
      Provider<ComposeAnalytics> sendQueue,
      Provider<PermissionRequester> templateProvider,
      Provider<FileOpener> clock,
      Provider<ExternalAccountRepository> configStore,
      Provider<ActiveAccountStore> activeAccountProvider,
      Provider<UserInfoRepository> analytics) {
    this.application = application;
    this.messageRepository = messageRepository;
    this.accountStore = accountStore;
    this.settingsStore = settingsStore;
    this.resources = resources;
    this.networkProvider = networkProvider;
    this.accountSession = accountSession;
    this.dateUtils = dateUtils;
    this.contactProvider = contactProvider;
    this.addressProvider = addressProvider;
    this.intentMapperProvider = intentMapperProvider;
    this.preferences = preferences;
    this.attachmentStore = attachmentStore;
    this.fileStore = fileStore;
    this.mailboxStore = mailboxStore;
    this.signatureProvider = signatureProvider;
    this.executorProvider = executorProvider;
    this.intentHelper = intentHelper;
    this.scheduler = scheduler;
    this.logger = logger;
    this.mediaProvider = mediaProvider;
    this.cryptoProvider = cryptoProvider;
    this.draftStore = draftStore;
    this.sendQueue = sendQueue;
    this.templateProvider = templateProvider;
    this.clock = clock;
    this.configStore = configStore;
    this.activeAccountProvider = activeAccountProvider;
    this.analytics = analytics;
  }

  /**
   * Dagger calls this whenever a ComposePresenter2 is requested through this factory.
   */
  @Override
  public ComposePresenter2 get() {
    // Each provider is asked once per presenter, left to right in argument order; whether it hands
    // back a shared or a fresh instance depends on how that provider is bound. Arguments are
    // matched by position, not by name, so this order must stay aligned with newComposePresenter's
    // parameter list.
    return newComposePresenter(
        application.get(),
        messageRepository.get(),
        accountStore.get(),
        settingsStore.get(),
        resources.get(),
        networkProvider.get(),
        accountSession.get(),
        dateUtils.get(),
        contactProvider.get(),
        addressProvider.get(),
        intentMapperProvider.get(),
        preferences.get(),
        attachmentStore.get(),
        fileStore.get(),
        mailboxStore.get(),
        signatureProvider.get(),
        executorProvider.get(),
        intentHelper.get(),
        scheduler.get(),
        logger.get(),
        mediaProvider.get(),
        cryptoProvider.get(),
        draftStore.get(),
        sendQueue.get(),
        templateProvider.get(),
        clock.get(),
        configStore.get(),
        activeAccountProvider.get(),
        analytics.get());
  }

  /**
   * Static alternative to the constructor, taking the same providers in the same order and doing
   * no extra work.
   */
  public static ComposePresenterFactory2 create(
      Provider<Application> application,
      Provider<MessageRepository> messageRepository,
      Provider<FolderRepository> accountStore,
      Provider<AttachmentRepository> settingsStore,
      Provider<Resources> resources,
      Provider<ContactSearchManager> networkProvider,
      Provider<ExecutorProvider> accountSession,
      Provider<DateUtils> dateUtils,
      Provider<AccountPreferences> contactProvider,
      Provider<DisplayNameFormatter> addressProvider,
      Provider<ComposeIntentProcessor> intentMapperProvider,
      Provider<MediaFile> preferences,
      Provider<MockableBitmapFactory> attachmentStore,
      Provider<ImageScaler> fileStore,
      Provider<UriFactory> mailboxStore,
      Provider<FileCopier> signatureProvider,
      Provider<CalendarEventService> executorProvider,
      Provider<LogDispatcher> intentHelper,
      Provider<AddressRepository> scheduler,
      Provider<AuthenticationRepository> logger,
      Provider<AddressFormatter> mediaProvider,
      Provider<NetworkUtil> cryptoProvider,
      Provider<ErrorReporter> draftStore,
      Provider<ComposeAnalytics> sendQueue,
      Provider<PermissionRequester> templateProvider,
      Provider<FileOpener> clock,
      Provider<ExternalAccountRepository> configStore,
      Provider<ActiveAccountStore> activeAccountProvider,
      Provider<UserInfoRepository> analytics) {
    return new ComposePresenterFactory2(
        application,
        messageRepository,
        accountStore,
        settingsStore,
        resources,
        networkProvider,
        accountSession,
        dateUtils,
        contactProvider,
        addressProvider,
        intentMapperProvider,
        preferences,
        attachmentStore,
        fileStore,
        mailboxStore,
        signatureProvider,
        executorProvider,
        intentHelper,
        scheduler,
        logger,
        mediaProvider,
        cryptoProvider,
        draftStore,
        sendQueue,
        templateProvider,
        clock,
        configStore,
        activeAccountProvider,
        analytics);
  }

  /**
   * Builds a presenter from already resolved dependencies, so no Provider is needed; get() routes
   * through here after resolving its providers.
   */
  public static ComposePresenter2 newComposePresenter(
      Application application,
      MessageRepository messageRepository,
      FolderRepository accountStore,
      AttachmentRepository settingsStore,
      Resources resources,
      ContactSearchManager networkProvider,
      ExecutorProvider accountSession,
      DateUtils dateUtils,
      AccountPreferences contactProvider,
      DisplayNameFormatter addressProvider,
      ComposeIntentProcessor intentMapperProvider,
      MediaFile preferences,
      MockableBitmapFactory attachmentStore,
      ImageScaler fileStore,
      UriFactory mailboxStore,
      FileCopier signatureProvider,
      CalendarEventService executorProvider,
      LogDispatcher intentHelper,
      AddressRepository scheduler,
      AuthenticationRepository logger,
      AddressFormatter mediaProvider,
      NetworkUtil cryptoProvider,
      ErrorReporter draftStore,
      ComposeAnalytics sendQueue,
      PermissionRequester templateProvider,
      FileOpener clock,
      ExternalAccountRepository configStore,
      ActiveAccountStore activeAccountProvider,
      UserInfoRepository analytics) {
    // Arguments go to the ComposePresenter2 constructor in its declared order; the parameter
    // intentMapperProvider holds a ComposeIntentProcessor instance and becomes the presenter's
    // intentMapper.
    return new ComposePresenter2(
        application,
        messageRepository,
        accountStore,
        settingsStore,
        resources,
        networkProvider,
        accountSession,
        dateUtils,
        contactProvider,
        addressProvider,
        intentMapperProvider,
        preferences,
        attachmentStore,
        fileStore,
        mailboxStore,
        signatureProvider,
        executorProvider,
        intentHelper,
        scheduler,
        logger,
        mediaProvider,
        cryptoProvider,
        draftStore,
        sendQueue,
        templateProvider,
        clock,
        configStore,
        activeAccountProvider,
        analytics);
  }
}
