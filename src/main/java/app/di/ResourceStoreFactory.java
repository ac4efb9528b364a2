/*
 * Creates an ExecutorProvider from Resources and a LogDispatcher through
 * MailProvidersModule.createExecutorService. Both dependencies are resolved in get(), Resources
 * first. The module is called afresh each time, so this factory never reuses an ExecutorProvider.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.content.res.Resources;
import app.concurrency.ExecutorProvider;
import app.log.LogDispatcher;

public final class ResourceStoreFactory implements Factory<ExecutorProvider> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<LogDispatcher> logDispatcherProvider;

  public ResourceStoreFactory(
      Provider<Resources> resourcesProvider, Provider<LogDispatcher> logDispatcherProvider) {
    this.resourcesProvider = resourcesProvider;
    this.logDispatcherProvider = logDispatcherProvider;
  }

  public static ResourceStoreFactory create(
      Provider<Resources> resourcesProvider, Provider<LogDispatcher> logDispatcherProvider) {
    return new ResourceStoreFactory(resourcesProvider, logDispatcherProvider);
  }

  public static ExecutorProvider provideResourceStore(Resources resources, LogDispatcher logDispatcher) {
    // checkNotNullFromProvides throws NullPointerException if createExecutorService returns null.
    return Preconditions.checkNotNullFromProvides(MailProvidersModule.createExecutorService(resources, logDispatcher));
  }

  @Override
  public ExecutorProvider get() {
    // If resolving Resources throws, the LogDispatcher provider is never read.
    return provideResourceStore(resourcesProvider.get(), logDispatcherProvider.get());
  }
}
