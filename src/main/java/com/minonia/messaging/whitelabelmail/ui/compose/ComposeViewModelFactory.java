/*
 * Dagger Factory that builds ComposePresenter instances, storing one javax.inject.Provider per
 * constructor argument and resolving them all on each get() before handing them to
 * newComposeViewModel. Compared with ComposePresenterFactory2 it has no ComposeIntentProcessor or
 * ActiveAccountStore and adds an HtmlAttachmentRewriter. create() wraps a set of providers, and
 * newComposeViewModel builds a presenter from ready-made dependencies.
 */
package com.minonia.messaging.whitelabelmail.ui.compose;

import dagger.internal.Factory;

import android.app.Application;
import android.content.res.Resources;

import com.minonia.messaging.whitelabelmail.repository.MessageRepository;
import com.minonia.messaging.whitelabelmail.repository.impl.HtmlAttachmentRewriter;
import com.minonia.messaging.whitelabelmail.ui.common.date.DateUtils;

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
import media.MediaFile;
import storage.MockableBitmapFactory;
import app.bitmap.ImageScaler;
import app.uri.UriFactory;
import filecopy.FileCopier;
import app.log.LogDispatcher;
import app.common.AddressFormatter;
import app.factory.NetworkUtil;
import permission.PermissionRequester;
import app.attachments.FileOpener;
import javax.inject.Provider;

/**
 * get() returns a ComposePresenter, a new one per call; as a Dagger Factory this class can stand
 * wherever a Provider of ComposePresenter is expected.
 */
public final class ComposeViewModelFactory implements Factory<ComposePresenter> {
  /**
   * Providers are only stored here; nothing is created until get() runs.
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

  private final Provider<MediaFile> preferences;

  private final Provider<MockableBitmapFactory> attachmentStore;

  private final Provider<ImageScaler> fileStore;

  private final Provider<UriFactory> mailboxStore;

  private final Provider<FileCopier> signatureProvider;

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
   * Supplies the HtmlAttachmentRewriter, passed second to last, just before the
   * UserInfoRepository.
   */
  private final Provider<HtmlAttachmentRewriter> errorReporter;

  private final Provider<UserInfoRepository> analytics;

  /**
   * Copies each provider into its field without null checks; a null provider surfaces as a
   * NullPointerException when get() calls it.
   */
  public ComposeViewModelFactory(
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
      Provider<HtmlAttachmentRewriter> errorReporter,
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
    this.errorReporter = errorReporter;
    this.analytics = analytics;
  }

  @Override
  public ComposePresenter get() {
    // Each provider is resolved once per call, left to right, so every presenter gets whatever
    // instances the bindings yield at that moment; arguments are matched by position, so their
    // order must stay in step with newComposeViewModel.
    return newComposeViewModel(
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
        errorReporter.get(),
        analytics.get());
  }

  /**
   * Static factory method with the same parameters in the same order as the constructor; it adds
   * no behavior of its own.
   */
  public static ComposeViewModelFactory create(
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
      Provider<HtmlAttachmentRewriter> errorReporter,
      Provider<UserInfoRepository> analytics) {
    return new ComposeViewModelFactory(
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
        errorReporter,
        analytics);
  }

  /**
   * Builds a ComposePresenter straight from resolved dependencies, so no Provider is required;
   * get() delegates here.
   */
  public static ComposePresenter newComposeViewModel(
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
      HtmlAttachmentRewriter errorReporter,
      UserInfoRepository analytics) {
    // Forwards every argument, in order, to the ComposePresenter constructor; adding a dependency
    // means extending the fields, the constructor, create, get and this method at the same
    // position.
    return new ComposePresenter(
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
        errorReporter,
        analytics);
  }
}
