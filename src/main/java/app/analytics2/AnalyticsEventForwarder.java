package app.analytics2;

import android.os.Bundle;

import app.analytics2.a_2;

/**
 * Forwards events to analytics with the "clx" origin.
 *
 */
public class AnalyticsEventForwarder implements a_2 {

  private final o7.a_2 analytics;

  public AnalyticsEventForwarder(final o7.a_2 analytics) {
    this.analytics = analytics;
  }

  @Override
  public void a(String name, Bundle parameters) {
    // Every event goes out with the fixed origin "clx", whatever its name.
    analytics.c("clx", name, parameters);
  }
}
