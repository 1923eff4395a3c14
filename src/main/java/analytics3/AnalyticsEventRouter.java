/*
 * Receives analytics messages, logs each one, and forwards events that carry a name to one of two
 * listeners. onMessage reads the "name" string and the "params" bundle from the extras, and route
 * picks the primary target when the params' "_o" origin value is "clx" and the fallback target
 * otherwise.
 */
package analytics3;

import android.os.Bundle;

import java.util.Locale;

import connector.AnalyticsMessageSource;

import app.analytics2.AnalyticsEventListener;

import logging.ResponseCallback;

class AnalyticsEventRouter implements AnalyticsMessageSource.EventSink {
    private AnalyticsEventListener fallbackTarget;
    private AnalyticsEventListener primaryTarget;

    /**
     * A target that was never set is null, so events routed to it are dropped without error.
     */
    private static void deliver(AnalyticsEventListener analyticsEventListener, String str, Bundle bundle) {
        if (analyticsEventListener != null) {
            analyticsEventListener.onEvent(str, bundle);
        }
    }

    public void setFallbackTarget(AnalyticsEventListener analyticsEventListener) {
        this.fallbackTarget = analyticsEventListener;
    }

    public void setPrimaryTarget(AnalyticsEventListener analyticsEventListener) {
        this.primaryTarget = analyticsEventListener;
    }

    @Override
    public void onMessage(int i, Bundle bundle) {
        ResponseCallback.getInstance().info(String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", Integer.valueOf(i), bundle));
        // Extras with no "name" string are logged but never routed.
        if (bundle != null) {
            String string = bundle.getString("name");
            if (string != null) {
                Bundle bundle2 = bundle.getBundle("params");
                // Missing params become an empty bundle, so route can read "_o" without a null
                // check; such an event goes to the fallback target.
                if (bundle2 == null) {
                    bundle2 = new Bundle();
                }
                route(string, bundle2);
            }
        }
    }

    // events whose origin is "clx" go to the primary target, all others to the fallback
    private void route(String str, Bundle bundle) {
        deliver("clx".equals(bundle.getString("_o")) ? this.primaryTarget : this.fallbackTarget, str, bundle);
    }
}
