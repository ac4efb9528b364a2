package com.minonia.messaging.whitelabelmail.repository.impl;

import app.accounts.FolderDao;
import app.accounts.MessageDao;
import app.log.LogDispatcher;
import app.repository.AttachmentRepository;
import app.repository.AuthenticationRepository;
import app.repository.ExternalAccountRepository;

import com.minonia.messaging.whitelabelmail.repository.MessageRepository;
import com.minonia.dradavel.service.LogService;
import com.minonia.dradavel.service.MailFolderService;

import threading.ThreadGuard;

/**
 * Builds a FolderRepositoryImpl from eleven providers. get() makes a new instance on every call
 * and keeps none, so any single-instance scope must come from how this factory is wrapped.
 */
public final class MessageServiceFactory implements factory.Factory<FolderRepositoryImpl> {
  private final provider.Provider<ThreadGuard> sessionProvider;
  private final provider.Provider<LogDispatcher> syncProvider;
  private final provider.Provider<EntityMapper> cacheProvider;
  private final provider.Provider<AuthenticationRepository> clientProvider;
  private final provider.Provider<ExternalAccountRepository> mailProvider;
  private final provider.Provider<FolderDao> labelProvider;
  private final provider.Provider<MessageDao> folderProvider;
  private final provider.Provider<MailFolderService> syncServiceProvider;
  private final provider.Provider<LogService> fetchServiceProvider;
  private final provider.Provider<MessageRepository> repositoryProvider;
  private final provider.Provider<AttachmentRepository> settingsProvider;

  public MessageServiceFactory(provider.Provider<ThreadGuard> sessionProvider,
      provider.Provider<LogDispatcher> syncProvider, provider.Provider<EntityMapper> cacheProvider,
      provider.Provider<AuthenticationRepository> clientProvider,
      provider.Provider<ExternalAccountRepository> mailProvider, provider.Provider<FolderDao> labelProvider,
      provider.Provider<MessageDao> folderProvider, provider.Provider<MailFolderService> syncServiceProvider,
      provider.Provider<LogService> fetchServiceProvider, provider.Provider<MessageRepository> repositoryProvider,
      provider.Provider<AttachmentRepository> settingsProvider) {
    this.sessionProvider = sessionProvider;
    this.syncProvider = syncProvider;
    this.cacheProvider = cacheProvider;
    this.clientProvider = clientProvider;
    this.mailProvider = mailProvider;
    this.labelProvider = labelProvider;
    this.folderProvider = folderProvider;
    this.syncServiceProvider = syncServiceProvider;
    this.fetchServiceProvider = fetchServiceProvider;
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public FolderRepositoryImpl get() {
    // Every provider is resolved on each call, left to right, including the MessageRepository, so
    // that repository must be obtainable whenever a FolderRepositoryImpl is built.
    return createInstance(sessionProvider.get(), syncProvider.get(), cacheProvider.get(), clientProvider.get(), mailProvider.get(), labelProvider.get(), folderProvider.get(), syncServiceProvider.get(), fetchServiceProvider.get(), repositoryProvider.get(), settingsProvider.get());
  }

  public static MessageServiceFactory create(provider.Provider<ThreadGuard> sessionProvider,
      provider.Provider<LogDispatcher> syncProvider, provider.Provider<EntityMapper> cacheProvider,
      provider.Provider<AuthenticationRepository> clientProvider,
      provider.Provider<ExternalAccountRepository> mailProvider, provider.Provider<FolderDao> labelProvider,
      provider.Provider<MessageDao> folderProvider, provider.Provider<MailFolderService> syncServiceProvider,
      provider.Provider<LogService> fetchServiceProvider, provider.Provider<MessageRepository> repositoryProvider,
      provider.Provider<AttachmentRepository> settingsProvider) {
    return new MessageServiceFactory(sessionProvider, syncProvider, cacheProvider, clientProvider, mailProvider, labelProvider, folderProvider, syncServiceProvider, fetchServiceProvider, repositoryProvider, settingsProvider);
  }

  /**
   * Builds from ready dependencies without providers. All eleven parameter types differ, so
   * passing arguments in the wrong order fails to compile rather than wiring the wrong object.
   */
  public static FolderRepositoryImpl createInstance(ThreadGuard session, LogDispatcher sync,
      EntityMapper cache, AuthenticationRepository client, ExternalAccountRepository mail,
      FolderDao label, MessageDao folder, MailFolderService syncService, LogService fetchService,
      MessageRepository repository, AttachmentRepository settings) {
    return new FolderRepositoryImpl(session, sync, cache, client, mail, label, folder, syncService, fetchService, repository, settings);
  }
}
