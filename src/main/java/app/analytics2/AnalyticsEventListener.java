package app.analytics2;

import android.os.Bundle;

/**
 * Listener interface for analytics events.
 *
 */
public interface AnalyticsEventListener {

    /**
     * Called when an analytics event has occurred.
     *
     * @param name event name
     * @param parameters event parameters
     */
    void onEvent(String name, Bundle parameters);
}
