/*
 * Dagger factory for NotificationEventListener, which it builds directly with the listener's
 * constructor from six dependencies. Each get resolves all six providers in declaration order and
 * returns a new listener, and nothing here caches it. No null check is applied because a
 * constructor never returns null. create only stores the providers, and provideMessageService is
 * the static path for dependencies that are already resolved.
 */
package app.di;

import android.content.res.Resources;

import com.minonia.messaging.whitelabelmail.repository.MessageRepository;
import app.concurrency.ExecutorProvider;
import app.log.LogDispatcher;
import app.notifications.SettingsStore;
import app.repository.FolderRepository;

public final class MessageServiceProvider implements dagger.internal.Factory<NotificationEventListener> {
  private final javax.inject.Provider<MessageRepository> repositoryProvider;

  private final javax.inject.Provider<FolderRepository> folderRepositoryProvider;

  private final javax.inject.Provider<ExecutorProvider> executorsProvider;

  private final javax.inject.Provider<SettingsStore> settingsStoreProvider;

  private final javax.inject.Provider<Resources> resourcesProvider;

  private final javax.inject.Provider<LogDispatcher> logDispatcherProvider;

  /**
   * Stores the providers only; none is resolved before get.
   */
  public MessageServiceProvider(javax.inject.Provider<MessageRepository> repositoryProvider,
      javax.inject.Provider<FolderRepository> folderRepositoryProvider, javax.inject.Provider<ExecutorProvider> executorsProvider,
      javax.inject.Provider<SettingsStore> settingsStoreProvider, javax.inject.Provider<Resources> resourcesProvider,
      javax.inject.Provider<LogDispatcher> logDispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.executorsProvider = executorsProvider;
    this.settingsStoreProvider = settingsStoreProvider;
    this.resourcesProvider = resourcesProvider;
    this.logDispatcherProvider = logDispatcherProvider;
  }

  @Override
  public NotificationEventListener get() {
    // A fresh listener on every call, so callers that need one shared instance must keep it
    // themselves.
    return provideMessageService(repositoryProvider.get(), folderRepositoryProvider.get(), executorsProvider.get(), settingsStoreProvider.get(), resourcesProvider.get(), logDispatcherProvider.get());
  }

  public static MessageServiceProvider create(
      javax.inject.Provider<MessageRepository> repositoryProvider, javax.inject.Provider<FolderRepository> folderRepositoryProvider,
      javax.inject.Provider<ExecutorProvider> executorsProvider, javax.inject.Provider<SettingsStore> settingsStoreProvider,
      javax.inject.Provider<Resources> resourcesProvider, javax.inject.Provider<LogDispatcher> logDispatcherProvider) {
    return new MessageServiceProvider(repositoryProvider, folderRepositoryProvider, executorsProvider, settingsStoreProvider, resourcesProvider, logDispatcherProvider);
  }

  /**
   * Arguments go straight to the constructor in the same order. The SettingsStore serves as the
   * listener's notification configuration and the ExecutorProvider as its executors.
   */
  public static NotificationEventListener provideMessageService(MessageRepository repository,
      FolderRepository folderRepository, ExecutorProvider appExecutors,
      SettingsStore notificationConfig, Resources resources, LogDispatcher log) {
    return new NotificationEventListener(repository, folderRepository, appExecutors, notificationConfig, resources, log);
  }
}
