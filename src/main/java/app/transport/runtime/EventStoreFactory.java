/*
 * Provides the EventStore for dependency injection. get reads the context, scheduler, scheduler
 * config and configuration providers once each and hands the values to provideEventStore. That
 * method delegates to EventStoreModule.provideEventStore and passes the result to d_2.c together
 * with a message about null results, returning what d_2.c returns.
 */
package app.transport.runtime;

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

import j1.b_2;
import j1.d_2;
import store.EventStore;
import scheduling.Scheduler;
import configuration.Configuration;
import javax.inject.Provider;

public final class EventStoreFactory implements b_2<EventStore> {
  private final Provider<Context> contextProvider;

  /**
   * Supplies the Scheduler, the second argument to provideEventStore.
   */
  private final Provider<Scheduler> eventStoreProvider;

  private final Provider<SchedulerConfig> schedulerConfigProvider;

  /**
   * Supplies the Configuration, the fourth argument to provideEventStore.
   */
  private final Provider<Configuration> uploaderProvider;

  public EventStoreFactory(
      Provider<Context> contextProvider,
      Provider<Scheduler> eventStoreProvider,
      Provider<SchedulerConfig> schedulerConfigProvider,
      Provider<Configuration> uploaderProvider) {
    this.contextProvider = contextProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.schedulerConfigProvider = schedulerConfigProvider;
    this.uploaderProvider = uploaderProvider;
  }

  @Override
  public EventStore get() {
    return provideEventStore(contextProvider.get(), eventStoreProvider.get(), schedulerConfigProvider.get(), uploaderProvider.get());
  }

  public static EventStoreFactory create(
      Provider<Context> contextProvider,
      Provider<Scheduler> eventStoreProvider,
      Provider<SchedulerConfig> schedulerConfigProvider,
      Provider<Configuration> uploaderProvider) {
    return new EventStoreFactory(contextProvider, eventStoreProvider, schedulerConfigProvider, uploaderProvider);
  }

  /**
   * Static path for callers that already hold all four values; it does not touch the providers.
   */
  public static EventStore provideEventStore(Context applicationContext, Scheduler scheduler, SchedulerConfig config, Configuration configuration) {
    return d_2.c(EventStoreModule.provideEventStore(applicationContext, scheduler, config, configuration), "Cannot return null from a non-@Nullable @Provides method");
  }
}
