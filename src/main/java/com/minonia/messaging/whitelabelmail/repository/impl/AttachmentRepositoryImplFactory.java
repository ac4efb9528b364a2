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

/**
 * Builds AttachmentRepositoryImpl from sixteen dependencies, covering file streams, DAOs, a
 * content resolver and a media file helper. Every get() constructs a new instance, with no caching
 * here.
 */
public final class AttachmentRepositoryImplFactory implements Q5.e_2<AttachmentRepositoryImpl> {
  private final T5.a_2<ThreadGuard> threadGuardProvider;

  private final T5.a_2<LogDispatcher> logDispatcherProvider;

  private final T5.a_2<DradavelConverter> dradavelConverterProvider;

  private final T5.a_2<AuthenticationRepository> authenticationRepositoryProvider;

  /**
   * The field is named for path resolution, but its type is StringLookup. Rewire it by type, not
   * by name.
   */
  private final T5.a_2<StringLookup> attachmentPathResolverProvider;

  private final T5.a_2<FileFactory> fileFactoryProvider;

  /**
   * Separate output and input stream factories. The two have distinct types, so swapping them in a
   * call fails to compile.
   */
  private final T5.a_2<FileOutputStreamFactory> fileOutputStreamFactoryProvider;

  private final T5.a_2<FileInputStreamFactory> fileInputStreamFactoryProvider;

  private final T5.a_2<ResourceService> resourceServiceProvider;

  private final T5.a_2<AttachmentDao> attachmentDaoProvider;

  private final T5.a_2<MessageDao> messageDaoProvider;

  private final T5.a_2<FolderDao> folderDaoProvider;

  /**
   * The field says external account, but its type is the general AccountDao.
   */
  private final T5.a_2<AccountDao> externalAccountDaoProvider;

  /**
   * The field is named ioUtils, but its type is FileCopier.
   */
  private final T5.a_2<FileCopier> ioUtilsProvider;

  /**
   * Android ContentResolver, passed as is.
   */
  private final T5.a_2<ContentResolver> contentResolverProvider;

  private final T5.a_2<MediaFile> mediaFileProvider;

  public AttachmentRepositoryImplFactory(T5.a_2<ThreadGuard> threadGuardProvider,
      T5.a_2<LogDispatcher> logDispatcherProvider,
      T5.a_2<DradavelConverter> dradavelConverterProvider,
      T5.a_2<AuthenticationRepository> authenticationRepositoryProvider,
      T5.a_2<StringLookup> attachmentPathResolverProvider,
      T5.a_2<FileFactory> fileFactoryProvider,
      T5.a_2<FileOutputStreamFactory> fileOutputStreamFactoryProvider,
      T5.a_2<FileInputStreamFactory> fileInputStreamFactoryProvider,
      T5.a_2<ResourceService> resourceServiceProvider,
      T5.a_2<AttachmentDao> attachmentDaoProvider, T5.a_2<MessageDao> messageDaoProvider,
      T5.a_2<FolderDao> folderDaoProvider,
      T5.a_2<AccountDao> externalAccountDaoProvider, T5.a_2<FileCopier> ioUtilsProvider,
      T5.a_2<ContentResolver> contentResolverProvider, T5.a_2<MediaFile> mediaFileProvider) {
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

  @Override
  public AttachmentRepositoryImpl get() {
    // The sixteen fields are resolved left to right. Their order must track newInstance's
    // parameter list exactly.
    return newInstance(threadGuardProvider.get(), logDispatcherProvider.get(), dradavelConverterProvider.get(), authenticationRepositoryProvider.get(), attachmentPathResolverProvider.get(), fileFactoryProvider.get(), fileOutputStreamFactoryProvider.get(), fileInputStreamFactoryProvider.get(), resourceServiceProvider.get(), attachmentDaoProvider.get(), messageDaoProvider.get(), folderDaoProvider.get(), externalAccountDaoProvider.get(), ioUtilsProvider.get(), contentResolverProvider.get(), mediaFileProvider.get());
  }

  public static AttachmentRepositoryImplFactory create(
      T5.a_2<ThreadGuard> threadGuardProvider, T5.a_2<LogDispatcher> logDispatcherProvider,
      T5.a_2<DradavelConverter> dradavelConverterProvider,
      T5.a_2<AuthenticationRepository> authenticationRepositoryProvider,
      T5.a_2<StringLookup> attachmentPathResolverProvider,
      T5.a_2<FileFactory> fileFactoryProvider,
      T5.a_2<FileOutputStreamFactory> fileOutputStreamFactoryProvider,
      T5.a_2<FileInputStreamFactory> fileInputStreamFactoryProvider,
      T5.a_2<ResourceService> resourceServiceProvider,
      T5.a_2<AttachmentDao> attachmentDaoProvider, T5.a_2<MessageDao> messageDaoProvider,
      T5.a_2<FolderDao> folderDaoProvider,
      T5.a_2<AccountDao> externalAccountDaoProvider, T5.a_2<FileCopier> ioUtilsProvider,
      T5.a_2<ContentResolver> contentResolverProvider, T5.a_2<MediaFile> mediaFileProvider) {
    return new AttachmentRepositoryImplFactory(threadGuardProvider, logDispatcherProvider, dradavelConverterProvider, authenticationRepositoryProvider, attachmentPathResolverProvider, fileFactoryProvider, fileOutputStreamFactoryProvider, fileInputStreamFactoryProvider, resourceServiceProvider, attachmentDaoProvider, messageDaoProvider, folderDaoProvider, externalAccountDaoProvider, ioUtilsProvider, contentResolverProvider, mediaFileProvider);
  }

  /**
   * Builds from ready objects. The names of the StringLookup, AccountDao and FileCopier parameters
   * follow the fields, not their types.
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
