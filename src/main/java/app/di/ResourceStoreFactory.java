package app.di;

import Q5.e_2;
import Q5.h_2;
import T5.a_2;
import android.content.res.Resources;
import app.concurrency.ExecutorProvider;
import app.log.LogDispatcher;

/**
 * Provides an ExecutorProvider that MailProvidersModule.createExecutorService builds from a
 * Resources and a LogDispatcher.
 */
public final class ResourceStoreFactory implements e_2<ExecutorProvider> {
  private final a_2<Resources> resourcesProvider;

  private final a_2<LogDispatcher> settingsProvider;

  public ResourceStoreFactory(
      a_2<Resources> resourcesProvider, a_2<LogDispatcher> settingsProvider) {
    this.resourcesProvider = resourcesProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ResourceStoreFactory create(
      a_2<Resources> resourcesProvider, a_2<LogDispatcher> settingsProvider) {
    return new ResourceStoreFactory(resourcesProvider, settingsProvider);
  }

  public static ExecutorProvider provideResourceStore(Resources resources, LogDispatcher settings) {
    return h_2.e(MailProvidersModule.createExecutorService(resources, settings));
  }

  @Override
  public ExecutorProvider get() {
    // Both providers are read on every call, and this class keeps no instance between calls.
    return provideResourceStore(resourcesProvider.get(), settingsProvider.get());
  }
}
