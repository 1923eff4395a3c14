package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import java.util.concurrent.TimeUnit;

import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.JsonElement;
import com.ixvirio.mysmart911.R;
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

/** The code the stand-in server sends is taken by the code screen and leads on to a new account. */
@RunWith(RobolectricTestRunner.class)
public class CodeToCreateAccountTest {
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
    public void theSentCodeIsAcceptedAndTheNewAccountIsCreatedAtTheServer() throws Exception {
        RoutingActivity routing = Robolectric.buildActivity(RoutingActivity.class).setup().get();
        ProgramStart.settle();
        RegistrationActivity registration = (RegistrationActivity) Robolectric.buildActivity(RegistrationActivity.class,
                Shadows.shadowOf(routing).getNextStartedActivity()).setup().get();
        ProgramStart.settle();
        NavHostFragment host = (NavHostFragment) registration.getSupportFragmentManager()
                .findFragmentById(R.id.navRegistrationHostFragmentContainer);
        registration.findViewById(R.id.get_started_button).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ProgramStart.settle();
        ((EditText) registration.findViewById(R.id.editPhoneNumber)).setText("5551234567");
        registration.findViewById(R.id.saveButton).performClick();
        ProgramStart.settle();

        ((EditText) registration.findViewById(R.id.confirmCodeEditText)).setText(server.confirmationCode("5551234567"));
        assertTrue(registration.findViewById(R.id.saveButton).isEnabled());
        registration.findViewById(R.id.saveButton).performClick();
        ProgramStart.settle();
        registration.findViewById(R.id.create_new_account_button).performClick();
        ProgramStart.settle();
        ((EditText) registration.findViewById(R.id.firstNameEditText)).setText("Ana");
        ((EditText) registration.findViewById(R.id.lastNameEditText)).setText("Reyes");
        ((EditText) registration.findViewById(R.id.userIdEditText)).setText("ana.reyes");
        ((EditText) registration.findViewById(R.id.passwordEditText)).setText("Secret#123");
        registration.findViewById(R.id.terms_checkBox).performClick();
        registration.findViewById(R.id.createAccountButton).performClick();
        ProgramStart.settle();

        assertEquals(R.id.navAddAddress, host.getNavController().getCurrentDestination().getId());
        boolean created = false;
        for (JsonElement each : server.state().getAsJsonArray("accounts")) {
            created |= "ana.reyes".equals(each.getAsJsonObject().get("userId").getAsString());
        }
        assertTrue(created);
    }
}
