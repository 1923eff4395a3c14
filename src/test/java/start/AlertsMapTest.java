/*
 * Registers an install, posts two alerts at the same point to a StubServer, opens MainActivity
 * through RoutingActivity and taps the map at that point twice. Both alert titles must then be on
 * screen. The test then recreates the activity and checks that the map view is still there.
 * tapSpot converts SPOT to screen pixels through the map's projection, so the tap lands on the
 * alerts wherever the camera happens to be.
 */
package start;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.activities.MainActivity;
import com.ixvirio.mysmart911.activities.RoutingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import stubdevice.Device;
import stubserver.StubServer;

/** The alerts map: public alerts at one spot form a cluster, which lists them when tapped at close zoom. */
@RunWith(RobolectricTestRunner.class)
public class AlertsMapTest {
    /**
     * Shared by both alerts and by tapSpot, which is what makes each tap land on the alerts'
     * position.
     */
    private static final LatLng SPOT = new LatLng(39.78, -89.65);
    private StubServer server;

    @Before
    public void setUp() {
        Device.prepare();
        server = StubServer.start(0);
        System.setProperty("mysmart911.server", server.baseUrl());
        Device.online();
    }

    @After
    public void tearDown() {
        System.clearProperty("mysmart911.server");
        server.stop();
    }

    @Test
    public void aClusterTappedAtCloseZoomListsItsAlertsAndTheScreenTurnsWithTheList() throws Exception {
        ProgramStart.register(server, "5551233333");
        // Two alerts with identical coordinates, so the map can group them into one cluster.
        for (String title : new String[] {"Road closed", "Shelter open"}) {
            JsonObject alert = new JsonObject();
            alert.addProperty("title", title);
            alert.addProperty("body", title + " on Main Street.");
            alert.addProperty("author", "Springfield Emergency Management");
            alert.addProperty("lat", SPOT.latitude);
            alert.addProperty("lng", SPOT.longitude);
            alert.addProperty("radius", 500);
            server.postAlert(alert);
        }

        // RoutingActivity picks the first screen; the intent it starts is used to build
        // MainActivity.
        RoutingActivity routing = Robolectric.buildActivity(RoutingActivity.class).setup().get();
        ProgramStart.settle();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                Shadows.shadowOf(routing).getNextStartedActivity()).setup();
        ProgramStart.settle();

        // The first tap zooms in on the cluster's alerts, the second lists them.
        tapSpot(controller.get());
        tapSpot(controller.get());
        String shown = ProgramStart.describe(controller.get());
        // The screen description doubles as the failure message, so a failing run shows which
        // texts were visible.
        assertTrue(shown, shown.contains("Road closed") && shown.contains("Shelter open"));

        // Recreates the activity as a configuration change does; the rebuilt layout must still
        // hold the map view.
        controller.recreate();
        ProgramStart.settle();
        assertNotNull(ProgramStart.describe(controller.get()), controller.get().findViewById(R.id.mapView));
    }

    private void tapSpot(MainActivity main) throws InterruptedException {
        MapView mapView = main.findViewById(R.id.mapView);
        GoogleMap[] map = new GoogleMap[1];
        // The map arrives through this callback, so settle must run before map[0] is read or it
        // may still be null.
        mapView.getMapAsync(ready -> map[0] = ready);
        ProgramStart.settle();
        Point point = map[0].getProjection().toScreenLocation(SPOT);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same pixel 50 ms apart, which the map view takes as a tap.
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point.x, point.y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, point.x, point.y, 0));
        ProgramStart.settle();
    }
}
