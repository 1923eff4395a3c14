/*
 * Registers a FilteredEventListener on the event manager at construction. That listener reads the
 * package-visible sink and allowedEvents fields.
 */
package app.analytics;

import java.util.HashSet;
import java.util.Set;

public final class AnalyticsEventFilter {
    o7.a_2.b_2 sink;

    private o5.a_2 eventManager;
    private FilteredEventListener listener;
    Set allowedEvents;

    public AnalyticsEventFilter(o5.a_2 eventManager, o7.a_2.b_2 eventsSink) {
        this.sink = eventsSink;
        this.eventManager = eventManager;

        this.listener = new FilteredEventListener(this);
        this.eventManager.b(this.listener);

        // The set starts empty, so no event gets through until names are added to it.
        allowedEvents = new HashSet();
    }
}
