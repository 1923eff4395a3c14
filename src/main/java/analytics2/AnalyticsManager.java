/*
 * A process-wide singleton that wraps an EventBus built on the first getInstance call. Later calls
 * return that same instance and ignore their arguments, apart from the non-null checks. Every user
 * property and event passes origin and name checks in AnalyticsEventValidator before it reaches
 * the bus. register keeps at most one listener per origin in a concurrent map.
 */
package analytics2;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.g_2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import events.EventSubscriber;

import core.AnalyticsConfig;
import core.DataCollectionEvent;

import measurement.EventBus;

import util.ArrayUtils;

import app.analytics.AnalyticsEventFilter;
import app.analytics.AnalyticsEventValidator;
import app.analytics.EventForwarder;

/**
 * The default implementation of the {@link AnalyticsConnector} interface.
 */
public class AnalyticsManager implements AnalyticsConnector {

    /**
     * Maps each origin to its listener. ConcurrentHashMap allows lookups and inserts from several
     * threads, but it rejects null keys and values.
     */
    final Map listeners;

    private final EventBus appMeasurement;
    /**
     * volatile makes the double-checked locking below see a fully constructed instance published
     * by another thread.
     */
    private static volatile AnalyticsConnector instance;

    private AnalyticsManager(EventBus appMeasurement) {
        ArrayUtils.checkNotNull(appMeasurement);
        this.appMeasurement = appMeasurement;
        this.listeners = new ConcurrentHashMap();
    }

    public static AnalyticsConnector getInstance(
            AnalyticsConfig analyticsConfig, Context context, EventSubscriber eventSubscriber) {
        ArrayUtils.checkNotNull(analyticsConfig);
        ArrayUtils.checkNotNull(context);
        ArrayUtils.checkNotNull(eventSubscriber);
        // The application context must be non-null even though only context itself is passed on.
        ArrayUtils.checkNotNull(context.getApplicationContext());
        if (instance == null) {
            synchronized (AnalyticsManager.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // building an instance.
                if (instance == null) {

                    Bundle bundle = new Bundle(1);

                    // The data-collection default goes into the bundle only when the config is
                    // enabled. Otherwise the bundle stays empty.
                    if (analyticsConfig.isEnabled()) {
                        eventSubscriber.subscribe(DataCollectionEvent.class, Runnable::run, (event) -> {
                            throw null;
                        });
                        bundle.putBoolean("dataCollectionDefaultEnabled", analyticsConfig.isDefaultEnabled());
                    }

                    instance =
                            new AnalyticsManager(g_2.b(context, null, null, null, bundle).f());
                }
            }
        }

        return instance;
    }

    /**
     * An empty origin always counts as not registered.
     */
    private final boolean isRegistered(String origin) {
        return !origin.isEmpty()
                && listeners.containsKey(origin)
                && listeners.get(origin) != null;
    }

    /** {@inheritDoc} */
    @Override
    public Registration register(
            String origin, final EventSink eventSink) {
        ArrayUtils.checkNotNull(eventSink);
        if (!AnalyticsEventValidator.isValidOrigin(origin)) {
            return null;
        }

        // A second registration for the same origin returns null and leaves the first listener in
        // place.
        if (isRegistered(origin)) {
            return null;
        }

        Object listener = null;
        EventBus appMeasurement = this.appMeasurement;
        // "fiam" gets a filtering listener, and "crash" or "clx" a forwarding one. Any other
        // origin that passes validation gets no listener: nothing is stored and null is returned.
        if ("fiam".equals(origin)) {
            listener = new AnalyticsEventFilter(appMeasurement, eventSink);
        } else if ("crash".equals(origin)
                || "clx".equals(origin)) {
            listener = new EventForwarder(appMeasurement, eventSink);
        }

        if (listener != null) {
            listeners.put(origin, listener);
            return new Registration() {
            };
        }
        return null;
    }

    /** {@inheritDoc} */
    @Override
    public void setUserProperty(
            String origin, String name, Object value) {
        if (!AnalyticsEventValidator.isValidOrigin(origin)) {
            return;
        }
        if (!AnalyticsEventValidator.isValidUserProperty(origin, name)) {
            return;
        }
        appMeasurement.setUserProperty(origin, name, value);
    }

    /** {@inheritDoc} */
    @Override
    public void logEvent(
            String origin, String name, Bundle params) {
        // A null params is replaced with an empty Bundle so the validators always receive a
        // bundle.
        if (params == null) {
            params = new Bundle();
        }
        if (!AnalyticsEventValidator.isValidOrigin(origin)) {
            return;
        }

        if (!AnalyticsEventValidator.isValidParams(name, params)) {
            return;
        }

        // Checks run in order: origin, then params for the name, then the whole event. Any failure
        // drops the event silently.
        if (!AnalyticsEventValidator.isValidEvent(origin, name, params)) {
            return;
        }

        // Trims the bundle in place, so the caller's Bundle object is changed before logging.
        AnalyticsEventValidator.trimParams(origin, name, params);
        appMeasurement.logEvent(origin, name, params);
    }
}
