package com.minonia.messaging.whitelabelmail.repository.impl;

import com.google.gson.Gson;
import com.minonia.messaging.whitelabelmail.ui.common.date.DateUtils;
import com.minonia.dradavel.service.AiChatService;
import com.minonia.dradavel.service.AiChatTcsService;
import com.minonia.dradavel.service.LogService;
import com.minonia.dradavel.service.MailMessageService;
import com.minonia.dradavel.service.MailMessageTagService;
import com.minonia.dradavel.service.ResourceService;
import app.accounts.AttachmentDao;
import app.accounts.FolderDao;
import app.accounts.MessageDao;
import app.crypto.CipherFactory;
import app.crypto.CipherInputStreamFactory;
import files.FileInputStreamFactory;
import app.log.LogDispatcher;
import app.repository.AttachmentRepository;
import app.repository.AuthenticationRepository;
import app.repository.ExternalAccountRepository;
import app.store.KeyStoreFactory;
import account.preferences.InlineAttachmentLoader;
import html.HtmlFormatter;
import html.TextUtils2;
import system.MockableSystem;
import threading.ThreadGuard;

import java.util.Date;

/**
 * Builds MessageRepositoryImpl from thirty-one dependencies. Nothing is cached here: every get()
 * calls get() on each held field and constructs a new repository. Whether collaborators are shared
 * between repositories therefore depends only on what those fields return.
 */
public final class MessageRepositoryImplFactory implements Q5.e_2<MessageRepositoryImpl> {
  private final T5.a_2<ThreadGuard> threadGuardProvider;

  private final T5.a_2<LogDispatcher> logDispatcherProvider;

  private final T5.a_2<DradavelConverter> dradavelConverterProvider;

  private final T5.a_2<AuthenticationRepository> authenticationRepositoryProvider;

  private final T5.a_2<TextUtils2> textUtilsProvider;

  private final T5.a_2<MessageDao> messageDaoProvider;

  private final T5.a_2<FolderDao> folderDaoProvider;

  private final T5.a_2<AttachmentDao> attachmentDaoProvider;

  private final T5.a_2<AttachmentRepository> attachmentRepositoryProvider;

  private final T5.a_2<ExternalAccountRepository> externalAccountRepositoryProvider;

  private final T5.a_2<MailMessageService> mailMessageServiceProvider;

  private final T5.a_2<MailMessageTagService> mailMessageTagServiceProvider;

  private final T5.a_2<ResourceService> resourceServiceProvider;

  private final T5.a_2<FileInputStreamFactory> fileInputStreamFactoryProvider;

  private final T5.a_2<CategoryConfig> categoryConfigProvider;

  private final T5.a_2<MockableSystem> mockableSystemProvider;

  private final T5.a_2<HtmlFormatter> htmlFormatterProvider;

  /**
   * Held boxed like every other dependency. get() unboxes it for the boolean parameter of
   * newInstance, so a null here throws NullPointerException before any repository is built.
   */
  private final T5.a_2<Boolean> useFullFieldSetProvider;

  private final T5.a_2<androidx.work.r_2> workManagerProvider;

  /**
   * Date is a general type. Only the value passed at construction makes this the app launch date,
   * and nothing here checks it.
   */
  private final T5.a_2<Date> appLaunchDateProvider;

  private final T5.a_2<CipherInputStreamFactory> cipherInputStreamFactoryProvider;

  private final T5.a_2<CipherFactory> cipherFactoryProvider;

  private final T5.a_2<KeyStoreFactory> keyStoreFactoryProvider;

  private final T5.a_2<Gson> gsonProvider;

  /**
   * String is a general type, so nothing here checks that the value passed in is a URL. It is
   * forwarded unchanged.
   */
  private final T5.a_2<String> dradavelUrlProvider;

  private final T5.a_2<HtmlAttachmentRewriter> htmlAttachmentRewriterProvider;

  private final T5.a_2<InlineAttachmentLoader> inlineAttachmentLoaderProvider;

  private final T5.a_2<DateUtils> dateUtilsProvider;

  private final T5.a_2<AiChatTcsService> aiTcsServiceProvider;

  private final T5.a_2<AiChatService> aiChatServiceProvider;

  private final T5.a_2<LogService> logServiceProvider;

  /**
   * Only stores the fields and never calls them. Construction has no side effects, and a failing
   * dependency shows up at the first get(), not here.
   */
  public MessageRepositoryImplFactory(T5.a_2<ThreadGuard> threadGuardProvider,
      T5.a_2<LogDispatcher> logDispatcherProvider,
      T5.a_2<DradavelConverter> dradavelConverterProvider,
      T5.a_2<AuthenticationRepository> authenticationRepositoryProvider,
      T5.a_2<TextUtils2> textUtilsProvider, T5.a_2<MessageDao> messageDaoProvider,
      T5.a_2<FolderDao> folderDaoProvider, T5.a_2<AttachmentDao> attachmentDaoProvider,
      T5.a_2<AttachmentRepository> attachmentRepositoryProvider,
      T5.a_2<ExternalAccountRepository> externalAccountRepositoryProvider,
      T5.a_2<MailMessageService> mailMessageServiceProvider,
      T5.a_2<MailMessageTagService> mailMessageTagServiceProvider,
      T5.a_2<ResourceService> resourceServiceProvider,
      T5.a_2<FileInputStreamFactory> fileInputStreamFactoryProvider,
      T5.a_2<CategoryConfig> categoryConfigProvider,
      T5.a_2<MockableSystem> mockableSystemProvider,
      T5.a_2<HtmlFormatter> htmlFormatterProvider, T5.a_2<Boolean> useFullFieldSetProvider,
      T5.a_2<androidx.work.r_2> workManagerProvider, T5.a_2<Date> appLaunchDateProvider,
      T5.a_2<CipherInputStreamFactory> cipherInputStreamFactoryProvider,
      T5.a_2<CipherFactory> cipherFactoryProvider,
      T5.a_2<KeyStoreFactory> keyStoreFactoryProvider, T5.a_2<Gson> gsonProvider,
      T5.a_2<String> dradavelUrlProvider,
      T5.a_2<HtmlAttachmentRewriter> htmlAttachmentRewriterProvider,
      T5.a_2<InlineAttachmentLoader> inlineAttachmentLoaderProvider,
      T5.a_2<DateUtils> dateUtilsProvider, T5.a_2<AiChatTcsService> aiTcsServiceProvider,
      T5.a_2<AiChatService> aiChatServiceProvider, T5.a_2<LogService> logServiceProvider) {
    this.threadGuardProvider = threadGuardProvider;
    this.logDispatcherProvider = logDispatcherProvider;
    this.dradavelConverterProvider = dradavelConverterProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.messageDaoProvider = messageDaoProvider;
    this.folderDaoProvider = folderDaoProvider;
    this.attachmentDaoProvider = attachmentDaoProvider;
    this.attachmentRepositoryProvider = attachmentRepositoryProvider;
    this.externalAccountRepositoryProvider = externalAccountRepositoryProvider;
    this.mailMessageServiceProvider = mailMessageServiceProvider;
    this.mailMessageTagServiceProvider = mailMessageTagServiceProvider;
    this.resourceServiceProvider = resourceServiceProvider;
    this.fileInputStreamFactoryProvider = fileInputStreamFactoryProvider;
    this.categoryConfigProvider = categoryConfigProvider;
    this.mockableSystemProvider = mockableSystemProvider;
    this.htmlFormatterProvider = htmlFormatterProvider;
    this.useFullFieldSetProvider = useFullFieldSetProvider;
    this.workManagerProvider = workManagerProvider;
    this.appLaunchDateProvider = appLaunchDateProvider;
    this.cipherInputStreamFactoryProvider = cipherInputStreamFactoryProvider;
    this.cipherFactoryProvider = cipherFactoryProvider;
    this.keyStoreFactoryProvider = keyStoreFactoryProvider;
    this.gsonProvider = gsonProvider;
    this.dradavelUrlProvider = dradavelUrlProvider;
    this.htmlAttachmentRewriterProvider = htmlAttachmentRewriterProvider;
    this.inlineAttachmentLoaderProvider = inlineAttachmentLoaderProvider;
    this.dateUtilsProvider = dateUtilsProvider;
    this.aiTcsServiceProvider = aiTcsServiceProvider;
    this.aiChatServiceProvider = aiChatServiceProvider;
    this.logServiceProvider = logServiceProvider;
  }

  @Override
  public MessageRepositoryImpl get() {
    // Java evaluates the arguments left to right. If one get() throws, the earlier ones have
    // already run and no repository is created. The argument order must match newInstance's
    // parameter list exactly.
    return newInstance(threadGuardProvider.get(), logDispatcherProvider.get(), dradavelConverterProvider.get(), authenticationRepositoryProvider.get(), textUtilsProvider.get(), messageDaoProvider.get(), folderDaoProvider.get(), attachmentDaoProvider.get(), attachmentRepositoryProvider.get(), externalAccountRepositoryProvider.get(), mailMessageServiceProvider.get(), mailMessageTagServiceProvider.get(), resourceServiceProvider.get(), fileInputStreamFactoryProvider.get(), categoryConfigProvider.get(), mockableSystemProvider.get(), htmlFormatterProvider.get(), useFullFieldSetProvider.get(), workManagerProvider.get(), appLaunchDateProvider.get(), cipherInputStreamFactoryProvider.get(), cipherFactoryProvider.get(), keyStoreFactoryProvider.get(), gsonProvider.get(), dradavelUrlProvider.get(), htmlAttachmentRewriterProvider.get(), inlineAttachmentLoaderProvider.get(), dateUtilsProvider.get(), aiTcsServiceProvider.get(), aiChatServiceProvider.get(), logServiceProvider.get());
  }

  /**
   * Static equivalent of the constructor, with the same parameters in the same order.
   */
  public static MessageRepositoryImplFactory create(
      T5.a_2<ThreadGuard> threadGuardProvider, T5.a_2<LogDispatcher> logDispatcherProvider,
      T5.a_2<DradavelConverter> dradavelConverterProvider,
      T5.a_2<AuthenticationRepository> authenticationRepositoryProvider,
      T5.a_2<TextUtils2> textUtilsProvider, T5.a_2<MessageDao> messageDaoProvider,
      T5.a_2<FolderDao> folderDaoProvider, T5.a_2<AttachmentDao> attachmentDaoProvider,
      T5.a_2<AttachmentRepository> attachmentRepositoryProvider,
      T5.a_2<ExternalAccountRepository> externalAccountRepositoryProvider,
      T5.a_2<MailMessageService> mailMessageServiceProvider,
      T5.a_2<MailMessageTagService> mailMessageTagServiceProvider,
      T5.a_2<ResourceService> resourceServiceProvider,
      T5.a_2<FileInputStreamFactory> fileInputStreamFactoryProvider,
      T5.a_2<CategoryConfig> categoryConfigProvider,
      T5.a_2<MockableSystem> mockableSystemProvider,
      T5.a_2<HtmlFormatter> htmlFormatterProvider, T5.a_2<Boolean> useFullFieldSetProvider,
      T5.a_2<androidx.work.r_2> workManagerProvider, T5.a_2<Date> appLaunchDateProvider,
      T5.a_2<CipherInputStreamFactory> cipherInputStreamFactoryProvider,
      T5.a_2<CipherFactory> cipherFactoryProvider,
      T5.a_2<KeyStoreFactory> keyStoreFactoryProvider, T5.a_2<Gson> gsonProvider,
      T5.a_2<String> dradavelUrlProvider,
      T5.a_2<HtmlAttachmentRewriter> htmlAttachmentRewriterProvider,
      T5.a_2<InlineAttachmentLoader> inlineAttachmentLoaderProvider,
      T5.a_2<DateUtils> dateUtilsProvider, T5.a_2<AiChatTcsService> aiTcsServiceProvider,
      T5.a_2<AiChatService> aiChatServiceProvider, T5.a_2<LogService> logServiceProvider) {
    return new MessageRepositoryImplFactory(threadGuardProvider, logDispatcherProvider, dradavelConverterProvider, authenticationRepositoryProvider, textUtilsProvider, messageDaoProvider, folderDaoProvider, attachmentDaoProvider, attachmentRepositoryProvider, externalAccountRepositoryProvider, mailMessageServiceProvider, mailMessageTagServiceProvider, resourceServiceProvider, fileInputStreamFactoryProvider, categoryConfigProvider, mockableSystemProvider, htmlFormatterProvider, useFullFieldSetProvider, workManagerProvider, appLaunchDateProvider, cipherInputStreamFactoryProvider, cipherFactoryProvider, keyStoreFactoryProvider, gsonProvider, dradavelUrlProvider, htmlAttachmentRewriterProvider, inlineAttachmentLoaderProvider, dateUtilsProvider, aiTcsServiceProvider, aiChatServiceProvider, logServiceProvider);
  }

  /**
   * Builds the repository from ready objects rather than held fields. Keep its parameter order
   * identical to both get() and the MessageRepositoryImpl constructor, because every argument is
   * forwarded by position.
   */
  public static MessageRepositoryImpl newInstance(ThreadGuard threadGuard,
      LogDispatcher logDispatcher, DradavelConverter dradavelConverter,
      AuthenticationRepository authenticationRepository, TextUtils2 textUtils,
      MessageDao messageDao, FolderDao folderDao, AttachmentDao attachmentDao,
      AttachmentRepository attachmentRepository,
      ExternalAccountRepository externalAccountRepository,
      MailMessageService mailMessageService, MailMessageTagService mailMessageTagService,
      ResourceService resourceService, FileInputStreamFactory fileInputStreamFactory,
      CategoryConfig categoryConfig, MockableSystem mockableSystem, HtmlFormatter htmlFormatter,
      boolean useFullFieldSet, androidx.work.r_2 workManager, Date appLaunchDate,
      CipherInputStreamFactory cipherInputStreamFactory, CipherFactory cipherFactory,
      KeyStoreFactory keyStoreFactory, Gson gson, String dradavelUrl,
      HtmlAttachmentRewriter htmlAttachmentRewriter, InlineAttachmentLoader inlineAttachmentLoader,
      DateUtils dateUtils, AiChatTcsService aiTcsService, AiChatService aiChatService,
      LogService logService) {
    return new MessageRepositoryImpl(threadGuard, logDispatcher, dradavelConverter, authenticationRepository, textUtils, messageDao, folderDao, attachmentDao, attachmentRepository, externalAccountRepository, mailMessageService, mailMessageTagService, resourceService, fileInputStreamFactory, categoryConfig, mockableSystem, htmlFormatter, useFullFieldSet, workManager, appLaunchDate, cipherInputStreamFactory, cipherFactory, keyStoreFactory, gson, dradavelUrl, htmlAttachmentRewriter, inlineAttachmentLoader, dateUtils, aiTcsService, aiChatService, logService);
  }
}
