package com.ixvirio.mysmart911.views.start_up;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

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

/** The deep-link entry of the older screens routes a registered install to the step it stored: home. */
@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {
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
    public void deepLinkRoutesToTheStoredStep() throws Exception {
        // An install registered through the stand-in, whose registration reached the home step.
        ProgramStart.register(server, "5551237777");
        AppPreferences.putBooleanPref("KEY_WELCOME_FLOW_SHOWN", true);
        AppPrefs.setScreenToShow(AddressConstants.ScreenId.HOME.name());
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mysmart911://app/inbox"))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());

        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, link).create().start().postCreate(null).resume().get();
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            next = Shadows.shadowOf(loading).getNextStartedActivity();
        }

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
