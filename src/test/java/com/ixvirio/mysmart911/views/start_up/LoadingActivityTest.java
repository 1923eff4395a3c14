package com.ixvirio.mysmart911.views.start_up;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import app.storage.AppPreferences;
import app.ui2.AddressConstants;
import app.ui2.AppPrefs;
import start.ProgramStart;
import stubdevice.Device;
import stubserver.StubServer;

/** The deep-link entry of the older screens routes a registered install home, to the section the link names. */
@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        Device.prepare();
        // Each test gets its own server, and the app finds it through the property set next.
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
    public void deepLinkToTheInboxOpensTheInboxList() throws Exception {
        // An install registered through the stand-in, whose registration reached the home step.
        ProgramStart.register(server, "5551237777");
        JsonObject alert = new JsonObject();
        alert.addProperty("title", "Road closed");
        alert.addProperty("body", "Main Street is closed.");
        alert.addProperty("lat", 39.78);
        alert.addProperty("lng", -89.65);
        alert.addProperty("phone", "5551237777");
        // Addressed to the registered phone number, so it is the single item the inbox list must
        // show at the end.
        server.postAlert(alert);
        // The welcome flow is marked as already shown and home as the screen to show, the state of
        // an install that finished registration.
        AppPreferences.putBooleanPref("KEY_WELCOME_FLOW_SHOWN", true);
        AppPrefs.setScreenToShow(AddressConstants.ScreenId.HOME.name());
        // setPackage keeps the view intent aimed at this app.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mysmart911://app/inbox"))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());

        // The lifecycle is driven by hand up to resume, without making the window visible, as
        // ProgramStart.launch does for its first screen.
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, link).create().start().postCreate(null).resume().get();
        Intent next = null;
        // Polls up to 50 times at 100 ms, about 5 s in all, idling the main looper each round
        // until LoadingActivity has started another activity.
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            next = Shadows.shadowOf(loading).getNextStartedActivity();
        }

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // This screen stays open under the inbox; coming back to it, the user sees it drawn: the
        // splash screen's pre-draw listener no longer cancels the frame.
        assertFalse(loading.isFinishing());
        assertFalse(loading.findViewById(android.R.id.content).getViewTreeObserver().dispatchOnPreDraw());
        MainActivity main = (MainActivity) Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // About 3 s of sleeping and idling, so MainActivity can follow the deep link and load the
        // inbox.
        for (int i = 0; i < 30; i++) { Thread.sleep(100); ShadowLooper.idleMainLooper(); }
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.navHostFragmentContainer);
        assertEquals(R.id.navInboxList, host.getNavController().getCurrentDestination().getId());
        RecyclerView list = main.findViewById(R.id.recycler_view);
        assertEquals(View.VISIBLE, list.getVisibility());
        // Exactly one row, the alert posted above.
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
