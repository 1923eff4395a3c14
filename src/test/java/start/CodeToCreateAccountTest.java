/*
 * Walks the registration screens against a StubServer. openCreateAccount goes from RoutingActivity
 * through the phone number, and the confirmation code the server issued for it, to the
 * create-account form. Two tests build on that path and one starts AddAddressActivity directly.
 * The tests check, in turn, that a filled form reaches the address step and creates the account at
 * the server, that the entered address stays the same after going back from confirmation, and that
 * the password rules dialog outlives a recreate. Every click is followed by settle, because each
 * starts work that finishes only after the loopers run.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import androidx.fragment.app.DialogFragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.activities.RegistrationActivity;
import com.ixvirio.mysmart911.activities.RoutingActivity;
import com.ixvirio.mysmart911.views.create_account.address.AddAddressActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import stubdevice.Device;
import stubserver.StubServer;

/**
 * The code the stand-in server sends is taken by the code screen and leads on to a new account;
 * the account screen's password rules and the address steps that follow it.
 */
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
        RegistrationActivity registration = openCreateAccount().get();
        // Looked up once; its NavController shows which registration step is current after the
        // clicks below.
        NavHostFragment host = (NavHostFragment) registration.getSupportFragmentManager()
                .findFragmentById(R.id.navRegistrationHostFragmentContainer);
        ((EditText) registration.findViewById(R.id.firstNameEditText)).setText("Ana");
        ((EditText) registration.findViewById(R.id.lastNameEditText)).setText("Reyes");
        ((EditText) registration.findViewById(R.id.userIdEditText)).setText("ana.reyes");
        ((EditText) registration.findViewById(R.id.passwordEditText)).setText("Secret#123");
        // Clicked rather than set, so the checkbox's listeners run as they would for a user.
        registration.findViewById(R.id.terms_checkBox).performClick();
        registration.findViewById(R.id.createAccountButton).performClick();
        ProgramStart.settle();

        // Reaching the address step means the create-account call completed.
        assertEquals(R.id.navAddAddress, host.getNavController().getCurrentDestination().getId());
        boolean created = false;
        // The |= keeps the result true once any stored account has this user id.
        for (JsonElement each : server.state().getAsJsonArray("accounts")) {
            created |= "ana.reyes".equals(each.getAsJsonObject().get("userId").getAsString());
        }
        assertTrue(created);
    }

    @Test
    public void theAddressToConfirmIsTheSameAfterGoingBackFromTheMap() throws Exception {
        AddAddressActivity activity = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        ProgramStart.settle();
        ((Spinner) activity.findViewById(R.id.address_type_spinner)).setSelection(1);
        ((Spinner) activity.findViewById(R.id.state_spinner)).setSelection(15);
        ((EditText) activity.findViewById(R.id.street_editText)).setText("12 main st");
        ((EditText) activity.findViewById(R.id.city_editText)).setText("springfield");
        ((EditText) activity.findViewById(R.id.zip_editText)).setText("62701");
        ProgramStart.settle();
        // Continue shows the entered address next to the server's suggestions.
        activity.findViewById(R.id.continue_button).performClick();
        ProgramStart.settle();
        String entered = enteredAddress(activity);
        // The entered address as typed, joined as street, dash, city, state code and zip.
        assertEquals("12 main st - springfield IL 62701", entered);

        // Picks the entered address rather than a suggestion; Back then returns to the
        // confirmation step.
        activity.findViewById(R.id.enteredAddressLayout).findViewById(R.id.address_use_this).performClick();
        ProgramStart.settle();
        activity.onBackPressed();
        ProgramStart.settle();
        // After going back, the entered address must read exactly as before.
        assertEquals(entered, enteredAddress(activity));
        RecyclerView suggestions = activity.findViewById(R.id.suggested_addresses_recycler_view);
        // Exactly one suggested address is listed.
        assertEquals(1, suggestions.getAdapter().getItemCount());
    }

    @Test
    public void thePasswordRulesStayOpenWhenTheScreenTurns() throws Exception {
        ActivityController<RegistrationActivity> controller = openCreateAccount();
        // The info button opens the password rules dialog.
        controller.get().findViewById(R.id.passwordInfoButton).performClick();
        ProgramStart.settle();
        // Recreates the activity as a configuration change does; the dialog fragment must be
        // restored and showing again.
        controller.recreate();
        ProgramStart.settle();
        // Looked up by its tag among the nav host's child fragments, where the restored dialog
        // must be after the recreate.
        DialogFragment rules = (DialogFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.navRegistrationHostFragmentContainer).getChildFragmentManager()
                .findFragmentByTag("PasswordFormatDialogFragment");
        assertTrue(rules.getDialog().isShowing());
    }

    private static String enteredAddress(AddAddressActivity activity) {
        // The text view inside the entered-address block, which holds the address as shown for
        // confirmation.
        TextView shown = activity.findViewById(R.id.enteredAddressLayout).findViewById(R.id.address_textView);
        return shown.getText().toString();
    }

    /** Goes from the app's start through the sent code to the create-account screen. */
    private ActivityController<RegistrationActivity> openCreateAccount() throws Exception {
        // RoutingActivity decides where a new install goes; the intent it starts builds
        // RegistrationActivity.
        RoutingActivity routing = Robolectric.buildActivity(RoutingActivity.class).setup().get();
        ProgramStart.settle();
        ActivityController<RegistrationActivity> controller = Robolectric.buildActivity(RegistrationActivity.class,
                Shadows.shadowOf(routing).getNextStartedActivity()).setup();
        RegistrationActivity registration = controller.get();
        ProgramStart.settle();
        registration.findViewById(R.id.get_started_button).performClick();
        // Advances the main looper by one second, so delayed steps after the click run before
        // settle.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ProgramStart.settle();
        ((EditText) registration.findViewById(R.id.editPhoneNumber)).setText("5551234567");
        registration.findViewById(R.id.saveButton).performClick();
        ProgramStart.settle();
        ((EditText) registration.findViewById(R.id.confirmCodeEditText)).setText(server.confirmationCode("5551234567"));
        // The save button, whose id the code screen shares with the phone screen, must be enabled
        // once a code is typed.
        assertTrue(registration.findViewById(R.id.saveButton).isEnabled());
        registration.findViewById(R.id.saveButton).performClick();
        ProgramStart.settle();
        // Chooses a new account, which ends on the form the callers fill.
        registration.findViewById(R.id.create_new_account_button).performClick();
        ProgramStart.settle();
        return controller;
    }
}
