/*
 * Contract for submitting an event with its transport context and a result callback.
 */
package app.transport.runtime;

import callbacks.TransportCallback;
import transport.BaseRepository;
import transport.Event;

public interface EventScheduler {
    void schedule(BaseRepository transportContext, Event event, TransportCallback callback);
}
