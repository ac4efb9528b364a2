/*
 * Builds a LogSender for Dagger from nine providers. Five are resolved right away in get(). The
 * message, attachment, external account and user info repositories are wrapped with
 * DoubleCheck.lazy, so each is created only on its first Lazy.get() and then reused. Each get()
 * makes new Lazy wrappers, so that reuse holds within one LogSender, not across several.
 */
package app.log;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import app.repository.AttachmentRepository;
import app.repository.ExternalAccountRepository;
import app.repository.UserInfoRepository;
import app.uri.UriFactory;
import com.minonia.messaging.whitelabelmail.repository.MessageRepository;
import com.minonia.messaging.whitelabelmail.ui.main.ActiveAccountStore;

public final class ViewModelFactory implements Factory<LogSender> {
  private final Provider<FileLogger> fileLoggerProvider;

  private final Provider<MessageRepository> messageRepositoryProvider;

  private final Provider<AttachmentRepository> attachmentRepositoryProvider;

  private final Provider<ActiveAccountStore> activeAccountStoreProvider;

  private final Provider<ExternalAccountRepository> externalAccountRepositoryProvider;

  private final Provider<UriFactory> uriFactoryProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserInfoRepository> userInfoRepositoryProvider;

  /**
   * Only stores the providers; nothing is resolved during construction.
   */
  public ViewModelFactory(Provider<FileLogger> fileLoggerProvider,
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider,
      Provider<ActiveAccountStore> activeAccountStoreProvider,
      Provider<ExternalAccountRepository> externalAccountRepositoryProvider,
      Provider<UriFactory> uriFactoryProvider, Provider<Resources> resourcesProvider,
      Provider<Context> contextProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider) {
    this.fileLoggerProvider = fileLoggerProvider;
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.attachmentRepositoryProvider = attachmentRepositoryProvider;
    this.activeAccountStoreProvider = activeAccountStoreProvider;
    this.externalAccountRepositoryProvider = externalAccountRepositoryProvider;
    this.uriFactoryProvider = uriFactoryProvider;
    this.resourcesProvider = resourcesProvider;
    this.contextProvider = contextProvider;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
  }

  /**
   * Arguments run left to right: fileLoggerProvider is queried first, then the active account
   * store, URI factory, resources and context. The four DoubleCheck.lazy calls only wrap their
   * providers without calling them, so a failure while creating one of those repositories surfaces
   * at its first Lazy.get(), not here.
   */
  @Override
  public LogSender get() {
    return newInstance(fileLoggerProvider.get(), DoubleCheck.lazy(messageRepositoryProvider), DoubleCheck.lazy(attachmentRepositoryProvider), activeAccountStoreProvider.get(), DoubleCheck.lazy(externalAccountRepositoryProvider), uriFactoryProvider.get(), resourcesProvider.get(), contextProvider.get(), DoubleCheck.lazy(userInfoRepositoryProvider));
  }

  public static ViewModelFactory create(Provider<FileLogger> fileLoggerProvider,
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider,
      Provider<ActiveAccountStore> activeAccountStoreProvider,
      Provider<ExternalAccountRepository> externalAccountRepositoryProvider,
      Provider<UriFactory> uriFactoryProvider, Provider<Resources> resourcesProvider,
      Provider<Context> contextProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider) {
    return new ViewModelFactory(fileLoggerProvider, messageRepositoryProvider, attachmentRepositoryProvider, activeAccountStoreProvider, externalAccountRepositoryProvider, uriFactoryProvider, resourcesProvider, contextProvider, userInfoRepositoryProvider);
  }

  /**
   * Takes ready objects for five parameters and Lazy handles for the four repositories, so a
   * caller outside Dagger must supply Lazy values, for example from DoubleCheck.lazy over a
   * provider.
   */
  public static LogSender newInstance(FileLogger fileLogger,
      Lazy<MessageRepository> messageRepository,
      Lazy<AttachmentRepository> attachmentRepository,
      ActiveAccountStore activeAccountManager,
      Lazy<ExternalAccountRepository> externalAccountRepository, UriFactory mockableUri,
      Resources resources, Context context, Lazy<UserInfoRepository> userInfoRepository) {
    return new LogSender(fileLogger, messageRepository, attachmentRepository, activeAccountManager, externalAccountRepository, mockableUri, resources, context, userInfoRepository);
  }
}
