package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.content.res.Resources;
import app.concurrency.ExecutorProvider;
import app.log.LogDispatcher;

/**
 * Provides an ExecutorProvider that MailProvidersModule.createExecutorService builds from a
 * Resources and a LogDispatcher.
 */
public final class ResourceStoreFactory implements Factory<ExecutorProvider> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<LogDispatcher> settingsProvider;

  public ResourceStoreFactory(
      Provider<Resources> resourcesProvider, Provider<LogDispatcher> settingsProvider) {
    this.resourcesProvider = resourcesProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ResourceStoreFactory create(
      Provider<Resources> resourcesProvider, Provider<LogDispatcher> settingsProvider) {
    return new ResourceStoreFactory(resourcesProvider, settingsProvider);
  }

  public static ExecutorProvider provideResourceStore(Resources resources, LogDispatcher settings) {
    return Preconditions.checkNotNullFromProvides(MailProvidersModule.createExecutorService(resources, settings));
  }

  @Override
  public ExecutorProvider get() {
    // Both providers are read on every call, and this class keeps no instance between calls.
    return provideResourceStore(resourcesProvider.get(), settingsProvider.get());
  }
}
