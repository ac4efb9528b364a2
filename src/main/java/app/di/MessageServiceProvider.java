package app.di;

import android.content.res.Resources;

import com.minonia.messaging.whitelabelmail.repository.MessageRepository;
import app.concurrency.ExecutorProvider;
import app.log.LogDispatcher;
import app.notifications.SettingsStore;
import app.repository.FolderRepository;

/**
 * Supplies NotificationEventListener. Every get() call builds a new one from six dependencies
 * resolved at that moment, so nothing is cached here.
 */
public final class MessageServiceProvider implements Q5.e_2<NotificationEventListener> {
  private final T5.a_2<MessageRepository> repositoryProvider;

  private final T5.a_2<FolderRepository> folderRepositoryProvider;

  private final T5.a_2<ExecutorProvider> executorsProvider;

  private final T5.a_2<SettingsStore> settingsStoreProvider;

  private final T5.a_2<Resources> resourcesProvider;

  private final T5.a_2<LogDispatcher> logDispatcherProvider;

  public MessageServiceProvider(T5.a_2<MessageRepository> repositoryProvider,
      T5.a_2<FolderRepository> folderRepositoryProvider, T5.a_2<ExecutorProvider> executorsProvider,
      T5.a_2<SettingsStore> settingsStoreProvider, T5.a_2<Resources> resourcesProvider,
      T5.a_2<LogDispatcher> logDispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.executorsProvider = executorsProvider;
    this.settingsStoreProvider = settingsStoreProvider;
    this.resourcesProvider = resourcesProvider;
    this.logDispatcherProvider = logDispatcherProvider;
  }

  @Override
  public NotificationEventListener get() {
    // The order of the resolved values must match provideMessageService and, through it, the
    // NotificationEventListener constructor.
    return provideMessageService(repositoryProvider.get(), folderRepositoryProvider.get(), executorsProvider.get(), settingsStoreProvider.get(), resourcesProvider.get(), logDispatcherProvider.get());
  }

  public static MessageServiceProvider create(
      T5.a_2<MessageRepository> repositoryProvider, T5.a_2<FolderRepository> folderRepositoryProvider,
      T5.a_2<ExecutorProvider> executorsProvider, T5.a_2<SettingsStore> settingsStoreProvider,
      T5.a_2<Resources> resourcesProvider, T5.a_2<LogDispatcher> logDispatcherProvider) {
    return new MessageServiceProvider(repositoryProvider, folderRepositoryProvider, executorsProvider, settingsStoreProvider, resourcesProvider, logDispatcherProvider);
  }

  /**
   * Static form usable without a provider instance. The SettingsStore argument reaches the
   * listener as notificationConfig, and log is the LogDispatcher.
   */
  public static NotificationEventListener provideMessageService(MessageRepository repository,
      FolderRepository folderRepository, ExecutorProvider appExecutors,
      SettingsStore notificationConfig, Resources resources, LogDispatcher log) {
    return new NotificationEventListener(repository, folderRepository, appExecutors, notificationConfig, resources, log);
  }
}
