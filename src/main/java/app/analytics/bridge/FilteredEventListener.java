/*
 * Registry listener that forwards only allowed event names, mapped through EventRules, to the
 * owning EventFilterBridge's sink.
 */
package app.analytics.bridge;

import android.os.Bundle;
import app.measurement.EventRegistry;

final class FilteredEventListener implements EventRegistry.EventListener {
    final EventFilterBridge bridge;

    public FilteredEventListener(EventFilterBridge bridge) {
        this.bridge = bridge;
    }

    public final void onEvent(String origin, String name, Bundle params, long timestamp) {
        // Only the name is checked; origin, params and timestamp are ignored.
        if (bridge.allowedEvents.contains(name)) {
            Bundle extras = new Bundle();
            extras.putString("events", EventRules.mapEventName(name));
            // The sink receives code 2 and a bundle holding only the mapped name under "events".
            bridge.sink.onEvent(2, extras);
        }
    }
}
