/*
 * Connects an EventRegistry to an analytics EventSink by creating an EventForwardingListener that
 * points back at this bridge and registering it with the registry.
 */
package app.analytics.bridge;

import app.analytics.AnalyticsConnection;
import app.measurement.EventRegistry;

public final class AnalyticsEventBridge {
    private final EventRegistry registry;
    final AnalyticsConnection.EventSink sink;
    private final EventForwardingListener listener;

    public AnalyticsEventBridge(EventRegistry registry, AnalyticsConnection.EventSink sink) {
        // The sink is assigned before the listener is built and registered, so the listener
        // already finds it set if an event is delivered during registration.
        this.sink = sink;
        this.registry = registry;
        this.listener = new EventForwardingListener(this);
        registry.registerListener(this.listener);
    }
}
