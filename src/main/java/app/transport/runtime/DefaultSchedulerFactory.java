/*
 * Factory that builds DefaultScheduler from five providers, implementing b_2 with DefaultScheduler
 * as the type argument. get reads each provider once and passes the values to newScheduler, which
 * calls the DefaultScheduler constructor. create is a static shortcut to this class's constructor.
 */
package app.transport.runtime;

import java.util.concurrent.Executor;

import backends.BackendRegistry;
import j1.b_2;
import store.EventStore;
import scheduling.Scheduler;
import upload.Uploader;
import javax.inject.Provider;

public final class DefaultSchedulerFactory implements b_2<DefaultScheduler> {
  private final Provider<Executor> executorProvider;

  private final Provider<BackendRegistry> backendRegistryProvider;

  /**
   * Supplies the EventStore, passed as the third argument to newScheduler.
   */
  private final Provider<EventStore> schedulerProvider;

  /**
   * Supplies the Scheduler, passed as the fourth argument to newScheduler.
   */
  private final Provider<Scheduler> eventStoreProvider;

  private final Provider<Uploader> uploaderProvider;

  public DefaultSchedulerFactory(
      Provider<Executor> executorProvider,
      Provider<BackendRegistry> backendRegistryProvider,
      Provider<EventStore> schedulerProvider,
      Provider<Scheduler> eventStoreProvider,
      Provider<Uploader> uploaderProvider) {
    this.executorProvider = executorProvider;
    this.backendRegistryProvider = backendRegistryProvider;
    this.schedulerProvider = schedulerProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.uploaderProvider = uploaderProvider;
  }

  @Override
  public DefaultScheduler get() {
    // Each get() reads all five providers afresh, so any sharing of instances comes from the
    // providers rather than from this factory. The third and fourth values match newScheduler's
    // eventStore and scheduler parameters by type.
    return newScheduler(
        executorProvider.get(),
        backendRegistryProvider.get(),
        schedulerProvider.get(),
        eventStoreProvider.get(),
        uploaderProvider.get());
  }

  public static DefaultSchedulerFactory create(
      Provider<Executor> executorProvider,
      Provider<BackendRegistry> backendRegistryProvider,
      Provider<EventStore> schedulerProvider,
      Provider<Scheduler> eventStoreProvider,
      Provider<Uploader> uploaderProvider) {
    return new DefaultSchedulerFactory(
        executorProvider,
        backendRegistryProvider,
        schedulerProvider,
        eventStoreProvider,
        uploaderProvider);
  }

  public static DefaultScheduler newScheduler(
      Executor executor,
      BackendRegistry backendRegistry,
      EventStore eventStore,
      Scheduler scheduler,
      Uploader uploader) {
    return new DefaultScheduler(executor, backendRegistry, eventStore, scheduler, uploader);
  }
}
