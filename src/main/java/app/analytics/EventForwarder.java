/*
 * Registers an AllEventListener on the given event manager at construction. The listener sends
 * matching events to the package-visible sink field.
 */
package app.analytics;

public final class EventForwarder {
    o7.a_2.b_2 sink;

    private o5.a_2 eventManager;
    private AllEventListener listener;

    public EventForwarder(o5.a_2 eventManager, o7.a_2.b_2 eventSink) {
        this.sink = eventSink;
        this.eventManager = eventManager;

        this.listener = new AllEventListener(this);
        this.eventManager.b(this.listener);
    }
}
