/*
 * Robolectric tests drive the app from launch against a local stub server and check both the
 * screens reached and what the server recorded. Each test builds RoutingActivity and then builds
 * the activity it launched from its next started intent, since Robolectric does not start that
 * activity by itself. ProgramStart.settle() follows every build and click, before any assertion.
 * Two tests first call ProgramStart.register, so routing starts from a registered install.
 * Server-side results are read back from server.state() as JSON, matched by the app id the app
 * stored in its shared preferences.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.view.View;
import android.widget.EditText;

import java.util.concurrent.TimeUnit;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixvirio.mysmart911.MySmart911Application2;
import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.activities.MainActivity;
import com.ixvirio.mysmart911.activities.RegistrationActivity;
import com.ixvirio.mysmart911.activities.RoutingActivity;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import stubdevice.Device;
import stubserver.StubServer;

/** The start: the launcher routes a new install to registration and a registered one to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ProgramStartTest {
    /**
     * Each test gets its own server, started in setUp and stopped in tearDown.
     */
    private StubServer server;

    @Before
    public void setUp() {
        Device.prepare();
        server = StubServer.start(0);
        // The server's address is set as a system property before any activity is built, so it is
        // in place for the whole test.
        System.setProperty("mysmart911.server", server.baseUrl());
        Device.online();
    }

    @After
    public void tearDown() {
        // Cleared so the next test, which starts its own server, never sees this server's address.
        System.clearProperty("mysmart911.server");
        server.stop();
    }

    @Test
    public void newInstallLandsOnTheWelcomeScreen() throws Exception {
        RoutingActivity routing = Robolectric.buildActivity(RoutingActivity.class).setup().get();
        ProgramStart.settle();

        // Robolectric only records the intent RoutingActivity started, so the test builds
        // RegistrationActivity from that intent itself.
        RegistrationActivity registration = (RegistrationActivity) Robolectric.buildActivity(RegistrationActivity.class,
                Shadows.shadowOf(routing).getNextStartedActivity()).setup().get();
        ProgramStart.settle();

        NavHostFragment host = (NavHostFragment) registration.getSupportFragmentManager()
                .findFragmentById(R.id.navRegistrationHostFragmentContainer);
        // The registration screens live in a navigation graph, so the current destination of its
        // host fragment shows which screen is up.
        assertEquals(R.id.navWelcome, host.getNavController().getCurrentDestination().getId());
    }

    @Test
    public void skippingRegistrationRegistersAnonymouslyAndOpensTheMainScreen() throws Exception {
        RoutingActivity routing = Robolectric.buildActivity(RoutingActivity.class).setup().get();
        ProgramStart.settle();
        RegistrationActivity registration = (RegistrationActivity) Robolectric.buildActivity(RegistrationActivity.class,
                Shadows.shadowOf(routing).getNextStartedActivity()).setup().get();
        ProgramStart.settle();

        registration.findViewById(R.id.skip_registration_button).performClick();
        ProgramStart.settle();

        // The next started intent is the one the skip button's flow launched.
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(registration).getNextStartedActivity().getComponent().getClassName());
        String appId = MySmart911Application2.applicationComponent.fileManager().readStringFromSharePreference("com.ixvirio.mysmart911.app_id", "");
        boolean anonymous = false;
        // Scans every app the server knows; if none has this app id, anonymous stays false and the
        // assertion fails.
        for (JsonElement each : server.state().getAsJsonArray("apps")) {
            if (appId.equals(each.getAsJsonObject().get("appId").getAsString())) anonymous = each.getAsJsonObject().get("registeredAnonymous").getAsBoolean();
        }
        assertTrue(anonymous);
    }

    @Test
    public void getStartedThenThePhoneNumberAndItsCodeLeadToSignIn() throws Exception {
        RoutingActivity routing = Robolectric.buildActivity(RoutingActivity.class).setup().get();
        ProgramStart.settle();
        RegistrationActivity registration = (RegistrationActivity) Robolectric.buildActivity(RegistrationActivity.class,
                Shadows.shadowOf(routing).getNextStartedActivity()).setup().get();
        ProgramStart.settle();
        NavHostFragment host = (NavHostFragment) registration.getSupportFragmentManager()
                .findFragmentById(R.id.navRegistrationHostFragmentContainer);

        registration.findViewById(R.id.get_started_button).performClick();
        // Advances the main looper's clock by one second, which runs any posted work that is due
        // within that time, before settling.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ProgramStart.settle();
        assertEquals(R.id.navPhoneNumber, host.getNavController().getCurrentDestination().getId());

        ((EditText) registration.findViewById(R.id.editPhoneNumber)).setText("5551234567");
        registration.findViewById(R.id.saveButton).performClick();
        ProgramStart.settle();
        assertEquals(R.id.navVerifyPhoneNumber, host.getNavController().getCurrentDestination().getId());

        ((EditText) registration.findViewById(R.id.confirmCodeEditText)).setText(server.confirmationCode("5551234567"));
        registration.findViewById(R.id.saveButton).performClick();
        ProgramStart.settle();
        assertEquals(R.id.navSignIn, host.getNavController().getCurrentDestination().getId());
    }

    @Test
    public void anAlertSentToTheUsersPhoneShowsInTheInbox() throws Exception {
        // Registers this phone before launch so routing goes to MainActivity, and so the alert
        // addressed to the same number is for this user.
        ProgramStart.register(server, "5551231111");
        JsonObject alert = new JsonObject();
        alert.addProperty("title", "Boil water notice");
        alert.addProperty("body", "Boil tap water before drinking.");
        alert.addProperty("author", "Springfield Emergency Management");
        alert.addProperty("lat", 39.78);
        alert.addProperty("lng", -89.65);
        alert.addProperty("phone", "5551231111");
        server.postAlert(alert);

        RoutingActivity routing = Robolectric.buildActivity(RoutingActivity.class).setup().get();
        ProgramStart.settle();
        MainActivity main = (MainActivity) Robolectric.buildActivity(MainActivity.class,
                Shadows.shadowOf(routing).getNextStartedActivity()).setup().get();
        ProgramStart.settle();

        main.findViewById(R.id.list_view_interface).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ProgramStart.settle();

        // RecyclerView creates and binds its rows only during layout, so the list is measured and
        // laid out at an exact 1080 by 1920 size before its text is read.
        RecyclerView list = main.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The screen's description is also the failure message, so a failed run shows what the
        // inbox held.
        assertTrue(ProgramStart.describe(main), ProgramStart.describe(main).contains("Boil water notice"));
    }

    @Test
    public void registeredInstallLandsOnTheMainTabsAndSendsItsDeviceValues() throws Exception {
        ProgramStart.register(server, "5551230000");

        RoutingActivity routing = Robolectric.buildActivity(RoutingActivity.class).setup().get();
        ProgramStart.settle();

        MainActivity main = (MainActivity) Robolectric.buildActivity(MainActivity.class,
                Shadows.shadowOf(routing).getNextStartedActivity()).setup().get();
        ProgramStart.settle();

        BottomNavigationView tabs = main.findViewById(R.id.bottomNav);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        // The bottom navigation must be shown and carry exactly four tabs.
        assertEquals(4, tabs.getMenu().size());
        String appId = MySmart911Application2.applicationComponent.fileManager().readStringFromSharePreference("com.ixvirio.mysmart911.app_id", "");
        String sent = "";
        for (JsonElement each : server.state().getAsJsonArray("apps")) {
            if (appId.equals(each.getAsJsonObject().get("appId").getAsString())) sent = each.getAsJsonObject().get("deviceValues").toString();
        }
        // The device values the app sent are checked for the OS version Robolectric reports, and
        // the failure message shows the whole JSON that was sent.
        assertTrue(sent, sent.contains("\"appOsVersion\":\"" + Build.VERSION.RELEASE + "\""));
    }
}
