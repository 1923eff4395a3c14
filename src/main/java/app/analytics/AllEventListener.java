/*
 * Listener that EventForwarder registers on its event manager. For each event that passes the
 * check below, it packs the event name, timestamp and data into a Bundle and passes it to the
 * owner's sink with code 3.
 */
package app.analytics;

import android.os.Bundle;

import app.analytics.b_2;

final class AllEventListener implements o5.a_2.a_3 {
    private final EventForwarder owner;

    public AllEventListener(EventForwarder forwarder) {
        this.owner = forwarder;
    }

    @Override
    public final void a(String label, String event, Bundle data, long timestamp) {
        String name = event;
        // The event is skipped if the label is null, if the label is exactly "crash", or if b_2.f
        // rejects the name.
        if (label != null && !label.equals("crash")
                && b_2.f(name)) {
            Bundle params = new Bundle();
            params.putString("name", name);
            params.putLong("timestampInMillis", timestamp);
            params.putBundle("params", data);
            this.owner.sink.a(3, params);
        }
    }
}
