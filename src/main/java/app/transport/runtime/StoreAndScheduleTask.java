/*
 * Uploader task created by ScheduleEventRunnable. When the uploader executes it, it persists the
 * event through the scheduler and then records one attempt for the context in the event store.
 */
package app.transport.runtime;

import transport.BaseRepository;
import transport.Event;
import upload.Uploader;

final class StoreAndScheduleTask implements Uploader.Task {
    private final DefaultScheduler scheduler;
    private final BaseRepository transportContext;
    private final Event event;

    private StoreAndScheduleTask(DefaultScheduler scheduler, BaseRepository transportContext, Event event) {
        this.scheduler = scheduler;
        this.transportContext = transportContext;
        this.event = event;
    }

    public static Uploader.Task create(DefaultScheduler scheduler, BaseRepository transportContext, Event event){
        return new StoreAndScheduleTask(scheduler, transportContext, event);
    }

    @Override
    public Object execute() {
        // Persist runs first, so if it throws, no attempt is recorded.
        scheduler.scheduler.persist(transportContext, event);
        scheduler.eventStore.recordAttempt(transportContext, 1);
        return null;
    }
}
