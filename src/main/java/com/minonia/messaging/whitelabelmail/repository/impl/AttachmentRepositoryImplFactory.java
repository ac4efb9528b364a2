/*
 * Supplies AttachmentRepositoryImpl instances for Dagger from sixteen dependencies. They run from
 * threading and logging helpers, through DAOs for attachments, messages, folders and accounts, to
 * file stream factories, a file copier, an Android ContentResolver and a MediaFile. The
 * constructor only stores providers; get() pulls one value from each provider per call and passes
 * them to newInstance, which constructs a new repository every time. create and the public
 * constructor are interchangeable ways to build the factory, and newInstance serves callers that
 * already hold the sixteen objects.
 */
package com.minonia.messaging.whitelabelmail.repository.impl;

import android.content.ContentResolver;

import app.accounts.AccountDao;
import app.accounts.AttachmentDao;
import app.accounts.FolderDao;
import app.accounts.MessageDao;
import fileio.FileFactory;
import files.FileInputStreamFactory;
import files.FileOutputStreamFactory;
import app.log.LogDispatcher;
import media.MediaFile;
import app.messaging.StringLookup;
import app.repository.AuthenticationRepository;
import filecopy.FileCopier;
import threading.ThreadGuard;
import com.minonia.dradavel.service.ResourceService;

public final class AttachmentRepositoryImplFactory implements dagger.internal.Factory<AttachmentRepositoryImpl> {
  private final javax.inject.Provider<ThreadGuard> threadGuardProvider;

  private final javax.inject.Provider<LogDispatcher> logDispatcherProvider;

  private final javax.inject.Provider<DradavelConverter> dradavelConverterProvider;

  private final javax.inject.Provider<AuthenticationRepository> authenticationRepositoryProvider;

  /**
   * The field is named for a path resolver but typed StringLookup; go by the type, and note that
   * it fills the fifth constructor slot, right after the AuthenticationRepository.
   */
  private final javax.inject.Provider<StringLookup> attachmentPathResolverProvider;

  private final javax.inject.Provider<FileFactory> fileFactoryProvider;

  /**
   * The output and input stream factories sit side by side as the seventh and eighth arguments;
   * keep that order when editing get() or newInstance.
   */
  private final javax.inject.Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider;

  private final javax.inject.Provider<FileInputStreamFactory> fileInputStreamFactoryProvider;

  private final javax.inject.Provider<ResourceService> resourceServiceProvider;

  private final javax.inject.Provider<AttachmentDao> attachmentDaoProvider;

  private final javax.inject.Provider<MessageDao> messageDaoProvider;

  private final javax.inject.Provider<FolderDao> folderDaoProvider;

  /**
   * Typed AccountDao despite the field name; it fills the thirteenth constructor slot.
   */
  private final javax.inject.Provider<AccountDao> externalAccountDaoProvider;

  /**
   * Typed FileCopier; the constructor receives it fourteenth, after the AccountDao.
   */
  private final javax.inject.Provider<FileCopier> ioUtilsProvider;

  /**
   * Like every other dependency, the resolver is fetched anew from its provider on each get(), not
   * captured when the factory is built.
   */
  private final javax.inject.Provider<ContentResolver> contentResolverProvider;

  private final javax.inject.Provider<MediaFile> mediaFileProvider;

  /**
   * All sixteen providers are stored as given with no null checks; a null provider surfaces only
   * when get() runs.
   */
  public AttachmentRepositoryImplFactory(javax.inject.Provider<ThreadGuard> threadGuardProvider,
      javax.inject.Provider<LogDispatcher> logDispatcherProvider,
      javax.inject.Provider<DradavelConverter> dradavelConverterProvider,
      javax.inject.Provider<AuthenticationRepository> authenticationRepositoryProvider,
      javax.inject.Provider<StringLookup> attachmentPathResolverProvider,
      javax.inject.Provider<FileFactory> fileFactoryProvider,
      javax.inject.Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider,
      javax.inject.Provider<FileInputStreamFactory> fileInputStreamFactoryProvider,
      javax.inject.Provider<ResourceService> resourceServiceProvider,
      javax.inject.Provider<AttachmentDao> attachmentDaoProvider, javax.inject.Provider<MessageDao> messageDaoProvider,
      javax.inject.Provider<FolderDao> folderDaoProvider,
      javax.inject.Provider<AccountDao> externalAccountDaoProvider, javax.inject.Provider<FileCopier> ioUtilsProvider,
      javax.inject.Provider<ContentResolver> contentResolverProvider, javax.inject.Provider<MediaFile> mediaFileProvider) {
    this.threadGuardProvider = threadGuardProvider;
    this.logDispatcherProvider = logDispatcherProvider;
    this.dradavelConverterProvider = dradavelConverterProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.attachmentPathResolverProvider = attachmentPathResolverProvider;
    this.fileFactoryProvider = fileFactoryProvider;
    this.fileOutputStreamFactoryProvider = fileOutputStreamFactoryProvider;
    this.fileInputStreamFactoryProvider = fileInputStreamFactoryProvider;
    this.resourceServiceProvider = resourceServiceProvider;
    this.attachmentDaoProvider = attachmentDaoProvider;
    this.messageDaoProvider = messageDaoProvider;
    this.folderDaoProvider = folderDaoProvider;
    this.externalAccountDaoProvider = externalAccountDaoProvider;
    this.ioUtilsProvider = ioUtilsProvider;
    this.contentResolverProvider = contentResolverProvider;
    this.mediaFileProvider = mediaFileProvider;
  }

  /**
   * Implements dagger.internal.Factory, whose get() is what Dagger's wiring calls whenever an
   * AttachmentRepositoryImpl is needed.
   */
  @Override
  public AttachmentRepositoryImpl get() {
    // Arguments evaluate left to right, so the sixteen providers are queried in field order. An
    // exception from one, say the fifteenth (the ContentResolver provider), leaves the MediaFile
    // provider uncalled and creates no repository. Each successful call builds a fresh
    // AttachmentRepositoryImpl.
    return newInstance(threadGuardProvider.get(), logDispatcherProvider.get(), dradavelConverterProvider.get(), authenticationRepositoryProvider.get(), attachmentPathResolverProvider.get(), fileFactoryProvider.get(), fileOutputStreamFactoryProvider.get(), fileInputStreamFactoryProvider.get(), resourceServiceProvider.get(), attachmentDaoProvider.get(), messageDaoProvider.get(), folderDaoProvider.get(), externalAccountDaoProvider.get(), ioUtilsProvider.get(), contentResolverProvider.get(), mediaFileProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same sixteen providers in the same order; it
   * adds no caching or validation.
   */
  public static AttachmentRepositoryImplFactory create(
      javax.inject.Provider<ThreadGuard> threadGuardProvider, javax.inject.Provider<LogDispatcher> logDispatcherProvider,
      javax.inject.Provider<DradavelConverter> dradavelConverterProvider,
      javax.inject.Provider<AuthenticationRepository> authenticationRepositoryProvider,
      javax.inject.Provider<StringLookup> attachmentPathResolverProvider,
      javax.inject.Provider<FileFactory> fileFactoryProvider,
      javax.inject.Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider,
      javax.inject.Provider<FileInputStreamFactory> fileInputStreamFactoryProvider,
      javax.inject.Provider<ResourceService> resourceServiceProvider,
      javax.inject.Provider<AttachmentDao> attachmentDaoProvider, javax.inject.Provider<MessageDao> messageDaoProvider,
      javax.inject.Provider<FolderDao> folderDaoProvider,
      javax.inject.Provider<AccountDao> externalAccountDaoProvider, javax.inject.Provider<FileCopier> ioUtilsProvider,
      javax.inject.Provider<ContentResolver> contentResolverProvider, javax.inject.Provider<MediaFile> mediaFileProvider) {
    return new AttachmentRepositoryImplFactory(threadGuardProvider, logDispatcherProvider, dradavelConverterProvider, authenticationRepositoryProvider, attachmentPathResolverProvider, fileFactoryProvider, fileOutputStreamFactoryProvider, fileInputStreamFactoryProvider, resourceServiceProvider, attachmentDaoProvider, messageDaoProvider, folderDaoProvider, externalAccountDaoProvider, ioUtilsProvider, contentResolverProvider, mediaFileProvider);
  }

  /**
   * Builds the repository directly from resolved objects. The parameter order here mirrors the
   * constructor call below one to one, so adding or reordering a dependency means changing the
   * field, constructor, get(), create and this method together.
   */
  public static AttachmentRepositoryImpl newInstance(ThreadGuard threadGuard,
      LogDispatcher logDispatcher, DradavelConverter dradavelConverter,
      AuthenticationRepository authenticationRepository,
      StringLookup attachmentPathResolver, FileFactory fileFactory,
      FileOutputStreamFactory fileOutputStreamFactory,
      FileInputStreamFactory fileInputStreamFactory, ResourceService resourceService,
      AttachmentDao attachmentDao, MessageDao messageDao, FolderDao folderDao,
      AccountDao externalAccountDao, FileCopier ioUtils, ContentResolver contentResolver,
      MediaFile mediaFile) {
    return new AttachmentRepositoryImpl(threadGuard, logDispatcher, dradavelConverter, authenticationRepository, attachmentPathResolver, fileFactory, fileOutputStreamFactory, fileInputStreamFactory, resourceService, attachmentDao, messageDao, folderDao, externalAccountDao, ioUtils, contentResolver, mediaFile);
  }
}
