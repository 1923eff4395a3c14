/*
 * Serializes analytics events into JSON breadcrumb strings and passes them to the submitter
 * registered through a(); events that arrive before registration are dropped.
 */
package app.analytics2;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import crashlytics.nativebridge.f_2;
import w7.a_2;
import w7.b_2;

/**
 * Analytics event listener that serializes events to JSON and hands them on as breadcrumbs.
 *
 */
public class BreadcrumbAnalyticsListener implements AnalyticsEventListener, b_2 {

  private a_2 breadcrumbs = null;



  @Override
  public void onEvent(String name, Bundle parameters) {
    // Stays null until a() registers a submitter, so early events are silently ignored.
    if (breadcrumbs != null) {
      try {
        breadcrumbs.a("$A$:"
            + buildEventJson(name, parameters));
      } catch (JSONException t) {
        // A serialization failure is logged and the event is dropped rather than rethrown.
        f_2.f()
            .k("Unable to serialize Firebase Analytics event to breadcrumb.");
      }
    }
  }

  //region b_2 impl

  @Override
  public void a(a_2 breadcrumbSubmitter) {
    breadcrumbs = breadcrumbSubmitter;
    f_2.f()
        .b("Registered Firebase Analytics event receiver for breadcrumbs");
  }

  //endregion

  //region private methods
  private static String buildEventJson(String name, Bundle parameters)
      throws JSONException {
    // Produces, for example, {"name":"x","parameters":{"k":1}}; each Bundle key is copied with its
    // raw value.
    JSONObject breadcrumb = new JSONObject();
    JSONObject params = new JSONObject();
    for(String param : parameters.keySet()) {
      params.put(param, parameters.get(param));
    }

    breadcrumb.put("name", name);
    breadcrumb.put("parameters", params);
    return breadcrumb.toString();
  }
  //endregion
}
