/*
 * Does the work behind DefaultScheduler.schedule on the executor's thread. It looks up the backend
 * named by the context, lets that backend decorate the event, and hands a StoreAndScheduleTask to
 * the uploader. The callback receives null once upload returns, an IllegalArgumentException if no
 * backend is registered under that name, or any exception thrown on the way.
 */
package app.transport.runtime;

import callbacks.TransportCallback;
import transport.BaseRepository;
import transport.Event;
import backends.TransportBackend;

final class ScheduleEventRunnable implements Runnable {
    private final DefaultScheduler scheduler;
    private final BaseRepository transportContext;
    private final TransportCallback callback;
    private final Event event;

    private ScheduleEventRunnable(DefaultScheduler scheduler, BaseRepository transportContext, TransportCallback callback, Event event) {
        this.scheduler = scheduler;
        this.transportContext = transportContext;
        this.callback = callback;
        this.event = event;
    }


    public static Runnable create(DefaultScheduler scheduler, BaseRepository transportContext, TransportCallback callback, Event event){
        return new ScheduleEventRunnable(scheduler, transportContext, callback, event);
    }

    @Override
    public void run() {
        try {
            TransportBackend backend = scheduler.backendRegistry.get(transportContext.getBackendName());

            if (backend != null) {
                Event decorated = backend.decorate(event);
                // Only the decorated event goes into the task, not the original event passed to
                // schedule.
                scheduler.uploader.upload(StoreAndScheduleTask.create(scheduler, transportContext, decorated));
                callback.onResult(null);
            } else {
                String message = String.format("Transport backend '%s' is not registered", transportContext.getBackendName());
                scheduler.logger.warning(message);
                callback.onResult(new IllegalArgumentException(message));
            }
        } catch (Exception e) {
            // An exception from lookup, decoration or upload ends up here. So does one thrown by
            // the success callback, in which case the callback is invoked a second time.
            scheduler.logger.warning("Error scheduling event " + e.getMessage());
            callback.onResult(e);
        }
    }
}
