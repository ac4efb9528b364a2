/*
 * Registry listener that turns each accepted event into a bundle holding its name, timestamp and
 * original params, and passes that bundle to the owning bridge's sink.
 */
package app.analytics.bridge;

import android.os.Bundle;
import app.measurement.EventRegistry;

final class EventForwardingListener implements EventRegistry.EventListener {
    final AnalyticsEventBridge bridge;

    public EventForwardingListener(AnalyticsEventBridge bridge) {
        this.bridge = bridge;
    }

    public final void onEvent(String origin, String name, Bundle params, long timestamp) {
        // Events with a null origin or the origin "crash" are dropped; any other event passes only
        // if EventRules.isReportable accepts its name.
        if (origin != null && !origin.equals("crash")) {
            if (EventRules.isReportable(name)) {
                Bundle extras = new Bundle();
                extras.putString("name", name);
                extras.putLong("timestampInMillis", timestamp);
                extras.putBundle("params", params);
                // The sink receives code 3 together with the bundle built above.
                bridge.sink.onEvent(3, extras);
            }
        }
    }
}
