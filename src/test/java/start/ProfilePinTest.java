/*
 * Registers an install, opens MainActivity through RoutingActivity and taps the profile tab. On
 * the first visit it asks for a new PIN, and once 1234 is set the profile's web view loads the
 * server's SSO page. After leaving for settings and coming back, the enter-PIN screen shows
 * instead, and the same PIN opens the profile and loads the SSO page again. assertSsoPageLoaded
 * checks the web view's URL against this server's base URL.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import android.widget.EditText;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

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

import stubdevice.Device;
import stubserver.StubServer;

/**
 * The profile behind its PIN: a PIN is created, the profile is left and opened again with that PIN;
 * each time the profile shows the stand-in's SSO page.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfilePinTest {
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
    public void theProfileLeftOpensAgainWithThePin() throws Exception {
        ProgramStart.register(server, "5551232222");
        RoutingActivity routing = Robolectric.buildActivity(RoutingActivity.class).setup().get();
        ProgramStart.settle();
        MainActivity main = (MainActivity) Robolectric.buildActivity(MainActivity.class,
                Shadows.shadowOf(routing).getNextStartedActivity()).setup().get();
        ProgramStart.settle();
        // One NavController, read after each step to see which destination is current.
        NavController nav = ((NavHostFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.navHostFragmentContainer)).getNavController();

        main.findViewById(R.id.profile_navigation).performClick();
        ProgramStart.settle();
        ((EditText) main.findViewById(R.id.createPinEditText)).setText("1234");
        main.findViewById(R.id.createPinButton).performClick();
        ProgramStart.settle();
        assertEquals(R.id.navProfile, nav.getCurrentDestination().getId());
        assertSsoPageLoaded(main);

        // Going to settings leaves the profile, so the next profile tap must ask for the PIN.
        main.findViewById(R.id.settings_navigation).performClick();
        ProgramStart.settle();
        main.findViewById(R.id.profile_navigation).performClick();
        ProgramStart.settle();
        assertEquals(R.id.navEnterPin, nav.getCurrentDestination().getId());
        ((EditText) main.findViewById(R.id.enterPinEditText)).setText("1234");
        main.findViewById(R.id.enterPinButton).performClick();
        ProgramStart.settle();
        // The screen description is the failure message if the PIN does not lead to the profile.
        assertEquals(ProgramStart.describe(main), R.id.navProfile, nav.getCurrentDestination().getId());
        assertSsoPageLoaded(main);
    }

    private void assertSsoPageLoaded(MainActivity main) {
        String url = ((WebView) main.findViewById(R.id.profileWebView)).getUrl();
        // String.valueOf lets a null URL print as null in the message; the check passes only for a
        // URL on this server's SSO path that carries a token parameter.
        assertTrue(String.valueOf(url), url != null && url.startsWith(server.baseUrl() + "/smart911/sso.action?token="));
    }
}
