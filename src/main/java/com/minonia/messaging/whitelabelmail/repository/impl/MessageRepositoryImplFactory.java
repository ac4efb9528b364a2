/*
 * Supplies MessageRepositoryImpl instances for Dagger from thirty-one dependency providers, the
 * largest set among these repository factories. They span the shared threading, logging,
 * conversion and authentication helpers; message, folder and attachment DAOs; the attachment and
 * external-account repositories; and services for messages, tags, resources, AI chat and logs.
 * They also cover HTML and text helpers, crypto and key store factories, WorkManager and Gson,
 * plus three plain values: a Boolean flag, a launch Date and a URL String. The constructor and
 * create only store providers; get() resolves all thirty-one on every call and passes them through
 * newInstance into a new repository.
 */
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

public final class MessageRepositoryImplFactory implements dagger.internal.Factory<MessageRepositoryImpl> {
  /**
   * ThreadGuard comes first and the AuthenticationRepository fourth, as in the sibling repository
   * factories; those four lead every constructor call.
   */
  private final javax.inject.Provider<ThreadGuard> threadGuardProvider;

  private final javax.inject.Provider<LogDispatcher> logDispatcherProvider;

  private final javax.inject.Provider<DradavelConverter> dradavelConverterProvider;

  private final javax.inject.Provider<AuthenticationRepository> authenticationRepositoryProvider;

  /**
   * Typed TextUtils2 and stored under textUtils; passed fifth.
   */
  private final javax.inject.Provider<TextUtils2> textUtilsProvider;

  private final javax.inject.Provider<MessageDao> messageDaoProvider;

  private final javax.inject.Provider<FolderDao> folderDaoProvider;

  private final javax.inject.Provider<AttachmentDao> attachmentDaoProvider;

  /**
   * The repository receives another repository here; its provider is resolved on each get(), so
   * the scoping of that binding decides whether instances are shared.
   */
  private final javax.inject.Provider<AttachmentRepository> attachmentRepositoryProvider;

  private final javax.inject.Provider<ExternalAccountRepository> externalAccountRepositoryProvider;

  private final javax.inject.Provider<MailMessageService> mailMessageServiceProvider;

  private final javax.inject.Provider<MailMessageTagService> mailMessageTagServiceProvider;

  private final javax.inject.Provider<ResourceService> resourceServiceProvider;

  /**
   * The same FileInputStreamFactory type is injected into the attachment factory, but here it is
   * resolved separately through this provider.
   */
  private final javax.inject.Provider<FileInputStreamFactory> fileInputStreamFactoryProvider;

  /**
   * CategoryConfig, like DradavelConverter and HtmlAttachmentRewriter, is referenced without an
   * import, so it lives in this same package.
   */
  private final javax.inject.Provider<CategoryConfig> categoryConfigProvider;

  /**
   * MockableSystem is passed sixteenth, between CategoryConfig and HtmlFormatter.
   */
  private final javax.inject.Provider<MockableSystem> mockableSystemProvider;

  private final javax.inject.Provider<HtmlFormatter> htmlFormatterProvider;

  /**
   * A Provider<Boolean> whose value get() unboxes into the boolean parameter of newInstance; a
   * null value throws NullPointerException inside get() and no repository is made.
   */
  private final javax.inject.Provider<Boolean> useFullFieldSetProvider;

  /**
   * WorkManager is the AndroidX background work library's entry object; it is pulled from its
   * provider like the rest and never created here.
   */
  private final javax.inject.Provider<androidx.work.WorkManager> workManagerProvider;

  /**
   * The launch Date is read from its provider at each get(), so the repository sees whatever that
   * provider returns at construction time, not when the factory was created.
   */
  private final javax.inject.Provider<Date> appLaunchDateProvider;

  /**
   * The two cipher factories and the key store factory travel as three consecutive arguments,
   * twenty-first to twenty-third; keep them together and in this order when editing.
   */
  private final javax.inject.Provider<CipherInputStreamFactory> cipherInputStreamFactoryProvider;

  private final javax.inject.Provider<CipherFactory> cipherFactoryProvider;

  private final javax.inject.Provider<KeyStoreFactory> keyStoreFactoryProvider;

  /**
   * Gson, the JSON library's entry object, is passed twenty-fourth.
   */
  private final javax.inject.Provider<Gson> gsonProvider;

  /**
   * A bare Provider<String>: its type says nothing of its content, so only its position,
   * twenty-fifth, ties it to the dradavelUrl parameter.
   */
  private final javax.inject.Provider<String> dradavelUrlProvider;

  /**
   * HtmlAttachmentRewriter and InlineAttachmentLoader follow the URL string as the twenty-sixth
   * and twenty-seventh arguments.
   */
  private final javax.inject.Provider<HtmlAttachmentRewriter> htmlAttachmentRewriterProvider;

  private final javax.inject.Provider<InlineAttachmentLoader> inlineAttachmentLoaderProvider;

  private final javax.inject.Provider<DateUtils> dateUtilsProvider;

  /**
   * AiChatTcsService comes before AiChatService, as the twenty-ninth and thirtieth arguments.
   */
  private final javax.inject.Provider<AiChatTcsService> aiTcsServiceProvider;

  private final javax.inject.Provider<AiChatService> aiChatServiceProvider;

  /**
   * LogService is last, so its provider is the final one get() calls.
   */
  private final javax.inject.Provider<LogService> logServiceProvider;

  /**
   * The thirty-one providers are stored as passed with no null checks, so a null provider first
   * fails with a NullPointerException when get() dereferences it.
   */
  public MessageRepositoryImplFactory(javax.inject.Provider<ThreadGuard> threadGuardProvider,
      javax.inject.Provider<LogDispatcher> logDispatcherProvider,
      javax.inject.Provider<DradavelConverter> dradavelConverterProvider,
      javax.inject.Provider<AuthenticationRepository> authenticationRepositoryProvider,
      javax.inject.Provider<TextUtils2> textUtilsProvider, javax.inject.Provider<MessageDao> messageDaoProvider,
      javax.inject.Provider<FolderDao> folderDaoProvider, javax.inject.Provider<AttachmentDao> attachmentDaoProvider,
      javax.inject.Provider<AttachmentRepository> attachmentRepositoryProvider,
      javax.inject.Provider<ExternalAccountRepository> externalAccountRepositoryProvider,
      javax.inject.Provider<MailMessageService> mailMessageServiceProvider,
      javax.inject.Provider<MailMessageTagService> mailMessageTagServiceProvider,
      javax.inject.Provider<ResourceService> resourceServiceProvider,
      javax.inject.Provider<FileInputStreamFactory> fileInputStreamFactoryProvider,
      javax.inject.Provider<CategoryConfig> categoryConfigProvider,
      javax.inject.Provider<MockableSystem> mockableSystemProvider,
      javax.inject.Provider<HtmlFormatter> htmlFormatterProvider, javax.inject.Provider<Boolean> useFullFieldSetProvider,
      javax.inject.Provider<androidx.work.WorkManager> workManagerProvider, javax.inject.Provider<Date> appLaunchDateProvider,
      javax.inject.Provider<CipherInputStreamFactory> cipherInputStreamFactoryProvider,
      javax.inject.Provider<CipherFactory> cipherFactoryProvider,
      javax.inject.Provider<KeyStoreFactory> keyStoreFactoryProvider, javax.inject.Provider<Gson> gsonProvider,
      javax.inject.Provider<String> dradavelUrlProvider,
      javax.inject.Provider<HtmlAttachmentRewriter> htmlAttachmentRewriterProvider,
      javax.inject.Provider<InlineAttachmentLoader> inlineAttachmentLoaderProvider,
      javax.inject.Provider<DateUtils> dateUtilsProvider, javax.inject.Provider<AiChatTcsService> aiTcsServiceProvider,
      javax.inject.Provider<AiChatService> aiChatServiceProvider, javax.inject.Provider<LogService> logServiceProvider) {
    // Assignments mirror the parameter list one for one; none of them calls get(), so building the
    // factory never instantiates a dependency.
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
    // Calls every provider once per invocation, left to right in the order listed, and hands the
    // values straight to newInstance. A provider that throws, for instance the WorkManager one in
    // nineteenth place, stops evaluation there: providers twenty to thirty-one are never called
    // and nothing is constructed. Repeated get() calls always construct a separate
    // MessageRepositoryImpl.
    return newInstance(threadGuardProvider.get(), logDispatcherProvider.get(), dradavelConverterProvider.get(), authenticationRepositoryProvider.get(), textUtilsProvider.get(), messageDaoProvider.get(), folderDaoProvider.get(), attachmentDaoProvider.get(), attachmentRepositoryProvider.get(), externalAccountRepositoryProvider.get(), mailMessageServiceProvider.get(), mailMessageTagServiceProvider.get(), resourceServiceProvider.get(), fileInputStreamFactoryProvider.get(), categoryConfigProvider.get(), mockableSystemProvider.get(), htmlFormatterProvider.get(), useFullFieldSetProvider.get(), workManagerProvider.get(), appLaunchDateProvider.get(), cipherInputStreamFactoryProvider.get(), cipherFactoryProvider.get(), keyStoreFactoryProvider.get(), gsonProvider.get(), dradavelUrlProvider.get(), htmlAttachmentRewriterProvider.get(), inlineAttachmentLoaderProvider.get(), dateUtilsProvider.get(), aiTcsServiceProvider.get(), aiChatServiceProvider.get(), logServiceProvider.get());
  }

  /**
   * Static twin of the constructor, with identical parameters in the same order; it performs no
   * resolution or caching.
   */
  public static MessageRepositoryImplFactory create(
      javax.inject.Provider<ThreadGuard> threadGuardProvider, javax.inject.Provider<LogDispatcher> logDispatcherProvider,
      javax.inject.Provider<DradavelConverter> dradavelConverterProvider,
      javax.inject.Provider<AuthenticationRepository> authenticationRepositoryProvider,
      javax.inject.Provider<TextUtils2> textUtilsProvider, javax.inject.Provider<MessageDao> messageDaoProvider,
      javax.inject.Provider<FolderDao> folderDaoProvider, javax.inject.Provider<AttachmentDao> attachmentDaoProvider,
      javax.inject.Provider<AttachmentRepository> attachmentRepositoryProvider,
      javax.inject.Provider<ExternalAccountRepository> externalAccountRepositoryProvider,
      javax.inject.Provider<MailMessageService> mailMessageServiceProvider,
      javax.inject.Provider<MailMessageTagService> mailMessageTagServiceProvider,
      javax.inject.Provider<ResourceService> resourceServiceProvider,
      javax.inject.Provider<FileInputStreamFactory> fileInputStreamFactoryProvider,
      javax.inject.Provider<CategoryConfig> categoryConfigProvider,
      javax.inject.Provider<MockableSystem> mockableSystemProvider,
      javax.inject.Provider<HtmlFormatter> htmlFormatterProvider, javax.inject.Provider<Boolean> useFullFieldSetProvider,
      javax.inject.Provider<androidx.work.WorkManager> workManagerProvider, javax.inject.Provider<Date> appLaunchDateProvider,
      javax.inject.Provider<CipherInputStreamFactory> cipherInputStreamFactoryProvider,
      javax.inject.Provider<CipherFactory> cipherFactoryProvider,
      javax.inject.Provider<KeyStoreFactory> keyStoreFactoryProvider, javax.inject.Provider<Gson> gsonProvider,
      javax.inject.Provider<String> dradavelUrlProvider,
      javax.inject.Provider<HtmlAttachmentRewriter> htmlAttachmentRewriterProvider,
      javax.inject.Provider<InlineAttachmentLoader> inlineAttachmentLoaderProvider,
      javax.inject.Provider<DateUtils> dateUtilsProvider, javax.inject.Provider<AiChatTcsService> aiTcsServiceProvider,
      javax.inject.Provider<AiChatService> aiChatServiceProvider, javax.inject.Provider<LogService> logServiceProvider) {
    return new MessageRepositoryImplFactory(threadGuardProvider, logDispatcherProvider, dradavelConverterProvider, authenticationRepositoryProvider, textUtilsProvider, messageDaoProvider, folderDaoProvider, attachmentDaoProvider, attachmentRepositoryProvider, externalAccountRepositoryProvider, mailMessageServiceProvider, mailMessageTagServiceProvider, resourceServiceProvider, fileInputStreamFactoryProvider, categoryConfigProvider, mockableSystemProvider, htmlFormatterProvider, useFullFieldSetProvider, workManagerProvider, appLaunchDateProvider, cipherInputStreamFactoryProvider, cipherFactoryProvider, keyStoreFactoryProvider, gsonProvider, dradavelUrlProvider, htmlAttachmentRewriterProvider, inlineAttachmentLoaderProvider, dateUtilsProvider, aiTcsServiceProvider, aiChatServiceProvider, logServiceProvider);
  }

  /**
   * Builds the repository from already resolved objects. useFullFieldSet is a primitive boolean,
   * so no null can reach it through this path, unlike the Boolean provider route in get().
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
      boolean useFullFieldSet, androidx.work.WorkManager workManager, Date appLaunchDate,
      CipherInputStreamFactory cipherInputStreamFactory, CipherFactory cipherFactory,
      KeyStoreFactory keyStoreFactory, Gson gson, String dradavelUrl,
      HtmlAttachmentRewriter htmlAttachmentRewriter, InlineAttachmentLoader inlineAttachmentLoader,
      DateUtils dateUtils, AiChatTcsService aiTcsService, AiChatService aiChatService,
      LogService logService) {
    // Arguments bind by position to MessageRepositoryImpl's constructor. When adding a dependency,
    // insert it at the matching index in the field list, constructor, get(), create, this
    // signature and this call, or values shift into the wrong parameters wherever their types
    // allow it.
    return new MessageRepositoryImpl(threadGuard, logDispatcher, dradavelConverter, authenticationRepository, textUtils, messageDao, folderDao, attachmentDao, attachmentRepository, externalAccountRepository, mailMessageService, mailMessageTagService, resourceService, fileInputStreamFactory, categoryConfig, mockableSystem, htmlFormatter, useFullFieldSet, workManager, appLaunchDate, cipherInputStreamFactory, cipherFactory, keyStoreFactory, gson, dradavelUrl, htmlAttachmentRewriter, inlineAttachmentLoader, dateUtils, aiTcsService, aiChatService, logService);
  }
}
