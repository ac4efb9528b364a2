/*
 * Dagger factory that creates FolderRepositoryImpl from eleven dependencies: a ThreadGuard, a
 * LogDispatcher, an EntityMapper, an AuthenticationRepository, an ExternalAccountRepository, a
 * FolderDao, a MessageDao, a MailFolderService, a LogService, a MessageRepository and an
 * AttachmentRepository. Each one arrives through a provider that the constructor stores without
 * calling. get() reads all eleven providers, and createInstance passes the values to the
 * FolderRepositoryImpl constructor. The static create and createInstance methods let callers build
 * the factory, or the repository, without holding an instance.
 */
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

public final class MessageServiceFactory implements dagger.internal.Factory<FolderRepositoryImpl> {
  private final javax.inject.Provider<ThreadGuard> sessionProvider;
  private final javax.inject.Provider<LogDispatcher> syncProvider;
  private final javax.inject.Provider<EntityMapper> cacheProvider;
  private final javax.inject.Provider<AuthenticationRepository> clientProvider;
  private final javax.inject.Provider<ExternalAccountRepository> mailProvider;
  /**
   * The FolderDao comes from labelProvider and the MessageDao from folderProvider, and they are
   * passed on as label and folder.
   */
  private final javax.inject.Provider<FolderDao> labelProvider;
  private final javax.inject.Provider<MessageDao> folderProvider;
  private final javax.inject.Provider<MailFolderService> syncServiceProvider;
  private final javax.inject.Provider<LogService> fetchServiceProvider;
  /**
   * Gives the built FolderRepositoryImpl a MessageRepository; like the other providers, it is only
   * read inside get(), never in the constructor.
   */
  private final javax.inject.Provider<MessageRepository> repositoryProvider;
  private final javax.inject.Provider<AttachmentRepository> settingsProvider;

  /**
   * Stores the providers only; because none is called here, building the factory creates no
   * dependency.
   */
  public MessageServiceFactory(javax.inject.Provider<ThreadGuard> sessionProvider,
      javax.inject.Provider<LogDispatcher> syncProvider, javax.inject.Provider<EntityMapper> cacheProvider,
      javax.inject.Provider<AuthenticationRepository> clientProvider,
      javax.inject.Provider<ExternalAccountRepository> mailProvider, javax.inject.Provider<FolderDao> labelProvider,
      javax.inject.Provider<MessageDao> folderProvider, javax.inject.Provider<MailFolderService> syncServiceProvider,
      javax.inject.Provider<LogService> fetchServiceProvider, javax.inject.Provider<MessageRepository> repositoryProvider,
      javax.inject.Provider<AttachmentRepository> settingsProvider) {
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
    // Reads the eleven providers in parameter order and returns a new FolderRepositoryImpl on
    // every call; whether dependencies are shared between instances depends only on each
    // provider's scope.
    return createInstance(sessionProvider.get(), syncProvider.get(), cacheProvider.get(), clientProvider.get(), mailProvider.get(), labelProvider.get(), folderProvider.get(), syncServiceProvider.get(), fetchServiceProvider.get(), repositoryProvider.get(), settingsProvider.get());
  }

  public static MessageServiceFactory create(javax.inject.Provider<ThreadGuard> sessionProvider,
      javax.inject.Provider<LogDispatcher> syncProvider, javax.inject.Provider<EntityMapper> cacheProvider,
      javax.inject.Provider<AuthenticationRepository> clientProvider,
      javax.inject.Provider<ExternalAccountRepository> mailProvider, javax.inject.Provider<FolderDao> labelProvider,
      javax.inject.Provider<MessageDao> folderProvider, javax.inject.Provider<MailFolderService> syncServiceProvider,
      javax.inject.Provider<LogService> fetchServiceProvider, javax.inject.Provider<MessageRepository> repositoryProvider,
      javax.inject.Provider<AttachmentRepository> settingsProvider) {
    return new MessageServiceFactory(sessionProvider, syncProvider, cacheProvider, clientProvider, mailProvider, labelProvider, folderProvider, syncServiceProvider, fetchServiceProvider, repositoryProvider, settingsProvider);
  }

  /**
   * Argument order must match the FolderRepositoryImpl constructor exactly: session, sync, cache,
   * client, mail, label, folder, syncService, fetchService, repository, settings.
   */
  public static FolderRepositoryImpl createInstance(ThreadGuard session, LogDispatcher sync,
      EntityMapper cache, AuthenticationRepository client, ExternalAccountRepository mail,
      FolderDao label, MessageDao folder, MailFolderService syncService, LogService fetchService,
      MessageRepository repository, AttachmentRepository settings) {
    return new FolderRepositoryImpl(session, sync, cache, client, mail, label, folder, syncService, fetchService, repository, settings);
  }
}
