/*
 * Schedules transport events off the caller's thread. schedule wraps the context, event and
 * callback in a ScheduleEventRunnable and submits it to the executor, returning at once. The
 * package-visible backend registry, event store, scheduler and uploader fields are read by that
 * runnable and by StoreAndScheduleTask, which do the actual work.
 */
package app.transport.runtime;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import callbacks.TransportCallback;
import transport.BaseRepository;
import transport.Event;
import transport.TransportRuntime;
import backends.BackendRegistry;
import store.EventStore;
import scheduling.Scheduler;
import upload.Uploader;

public class DefaultScheduler implements EventScheduler {
    /**
     * Logs under TransportRuntime's class name rather than this class's.
     */
    final static Logger logger = Logger.getLogger(TransportRuntime.class.getName());
    private final Executor executor;
    final BackendRegistry backendRegistry;
    final EventStore eventStore;
    final Scheduler scheduler;
    final Uploader uploader;

    public DefaultScheduler(Executor executor, BackendRegistry backendRegistry, EventStore eventStore, Scheduler scheduler, Uploader uploader) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.eventStore = eventStore;
        this.scheduler = scheduler;
        this.uploader = uploader;
    }

    @Override
    public void schedule(BaseRepository transportContext, Event event, TransportCallback callback) {
        executor.execute(ScheduleEventRunnable.create(this, transportContext, callback, event));
    }
}
