/*
 * Listener that AnalyticsEventFilter registers. For each event name found in the owner's
 * allowedEvents, it sends a Bundle to the sink with code 2, holding b_2.g of that name under
 * "events".
 */
package app.analytics;

import android.os.Bundle;

import app.analytics.b_2;

final class FilteredEventListener implements o5.a_2.a_3 {
    private final AnalyticsEventFilter owner;

    public FilteredEventListener(AnalyticsEventFilter filter) {
        this.owner = filter;
    }

    @Override
    public final void a(String label, String event, Bundle data, long timestamp) {
        String name = event;
        String translatedName = null;
        // The label, data and timestamp are ignored. Set membership uses equals, so the name must
        // match an entry exactly.
        if (this.owner.allowedEvents.contains(name)) {
            Bundle params = new Bundle();
            translatedName = b_2.g(name);
            params.putString("events", translatedName);
            this.owner.sink.a(2, params);
        }
    }
}
