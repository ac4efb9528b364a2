/*
 * Builds a FileLogger for Dagger from six providers. Five are resolved when get() runs and passed
 * on as objects; the ConfigRepository provider is passed through unresolved, so the FileLogger
 * decides when, or whether, to read it.
 */
package app.log;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.repository.ConfigRepository;
import fileio.FileFactory;

public final class ServiceFactory implements Factory<FileLogger> {
  private final Provider<Context> contextProvider;

  private final Provider<EncryptedFileHandlerDependencies> dependenciesProvider;

  private final Provider<FileFactory> fileFactoryProvider;

  private final Provider<LogFormatter> logFormatterProvider;

  /**
   * Kept as a Provider all the way into FileLogger; this factory never calls get() on it.
   */
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<ConnectionFactory> connectionFactoryProvider;

  public ServiceFactory(Provider<Context> contextProvider,
      Provider<EncryptedFileHandlerDependencies> dependenciesProvider,
      Provider<FileFactory> fileFactoryProvider, Provider<LogFormatter> logFormatterProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<ConnectionFactory> connectionFactoryProvider) {
    this.contextProvider = contextProvider;
    this.dependenciesProvider = dependenciesProvider;
    this.fileFactoryProvider = fileFactoryProvider;
    this.logFormatterProvider = logFormatterProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.connectionFactoryProvider = connectionFactoryProvider;
  }

  /**
   * Arguments are evaluated left to right, so context, dependencies, file factory, formatter and
   * connection factory are resolved in that order, while configRepositoryProvider is handed over
   * as it is.
   */
  @Override
  public FileLogger get() {
    return newInstance(contextProvider.get(), dependenciesProvider.get(), fileFactoryProvider.get(), logFormatterProvider.get(), configRepositoryProvider, connectionFactoryProvider.get());
  }

  public static ServiceFactory create(Provider<Context> contextProvider,
      Provider<EncryptedFileHandlerDependencies> dependenciesProvider,
      Provider<FileFactory> fileFactoryProvider, Provider<LogFormatter> logFormatterProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<ConnectionFactory> connectionFactoryProvider) {
    return new ServiceFactory(contextProvider, dependenciesProvider, fileFactoryProvider, logFormatterProvider, configRepositoryProvider, connectionFactoryProvider);
  }

  /**
   * Unlike the other five parameters, the config repository arrives as a Provider rather than an
   * instance, so direct callers must also pass a provider here.
   */
  public static FileLogger newInstance(Context context,
      EncryptedFileHandlerDependencies dependencies, FileFactory fileFactory,
      LogFormatter logFormatter, Provider<ConfigRepository> configRepository,
      ConnectionFactory connectionFactory) {
    return new FileLogger(context, dependencies, fileFactory, logFormatter, configRepository, connectionFactory);
  }
}
