/*
 * Connects an EventRegistry to an analytics EventSink through a FilteredEventListener, which
 * forwards only event names held in allowedEvents.
 */
package app.analytics.bridge;

import app.analytics.AnalyticsConnection;
import app.measurement.EventRegistry;
import java.util.HashSet;
import java.util.Set;

public final class EventFilterBridge {
    private final EventRegistry registry;
    final AnalyticsConnection.EventSink sink;
    private final FilteredEventListener listener;
    /**
     * Starts empty and is package-visible, so no event is forwarded until names are added to this
     * set.
     */
    final Set<String> allowedEvents;

    public EventFilterBridge(EventRegistry registry, AnalyticsConnection.EventSink sink) {
        this.sink = sink;
        this.registry = registry;
        this.allowedEvents = new HashSet();
        this.listener = new FilteredEventListener(this);
        registry.registerListener(this.listener);
    }
}
