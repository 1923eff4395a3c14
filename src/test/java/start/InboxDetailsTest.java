/*
 * Registers a phone with a StubServer, posts one alert addressed to it, opens MainActivity through
 * RoutingActivity, switches to the list view and taps the first row. The details screen must show
 * the alert, and the server must list it as read. Deleting from the details and confirming must
 * list it as deleted, return to the inbox list and show the empty-inbox layout. app() finds this
 * install's entry in the server state by the app id the app saved in its preferences.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.TimeUnit;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixvirio.mysmart911.MySmart911Application2;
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
import org.robolectric.shadows.ShadowLooper;

import stubdevice.Device;
import stubserver.StubServer;

/** The inbox: an alert sent to the phone opens from the list, is read at the server and is deleted from its details. */
@RunWith(RobolectricTestRunner.class)
public class InboxDetailsTest {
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
    public void anAlertSentToThePhoneOpensFromTheInboxListAndIsDeletedFromItsDetails() throws Exception {
        ProgramStart.register(server, "5551232222");
        JsonObject alert = new JsonObject();
        alert.addProperty("title", "Boil water notice");
        alert.addProperty("body", "Boil tap water before drinking.");
        alert.addProperty("author", "Springfield Emergency Management");
        alert.addProperty("lat", 39.78);
        alert.addProperty("lng", -89.65);
        alert.addProperty("phone", "5551232222");
        // Keeps the id the server gave the alert, to look for in the server's read and deleted
        // lists.
        JsonElement id = server.postAlert(alert).getAsJsonObject("alert").get("id");

        RoutingActivity routing = Robolectric.buildActivity(RoutingActivity.class).setup().get();
        ProgramStart.settle();
        MainActivity main = (MainActivity) Robolectric.buildActivity(MainActivity.class,
                Shadows.shadowOf(routing).getNextStartedActivity()).setup().get();
        ProgramStart.settle();
        main.findViewById(R.id.list_view_interface).performClick();
        // Advances the main looper by one second so the switch to the list view finishes before
        // settle.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ProgramStart.settle();

        RecyclerView list = main.findViewById(R.id.recycler_view);
        // The list is measured and laid out at 1080 by 1920 by hand, so its first row exists and
        // has a size to tap.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        long now = SystemClock.uptimeMillis();
        // Taps the centre of the first row: x is half the row width, y is the row's top plus half
        // its height.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f, 0));
        ProgramStart.settle();

        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.navHostFragmentContainer);
        assertEquals(R.id.navInboxDetails, host.getNavController().getCurrentDestination().getId());
        String shown = ProgramStart.describe(main);
        assertTrue(shown, shown.contains("Boil water notice") && shown.contains("Springfield Emergency Management"));
        // Opening the details alone got the alert marked as read at the server.
        assertTrue(app().getAsJsonArray("read").contains(id));

        main.findViewById(R.id.action_delete).performClick();
        ProgramStart.settle();
        // The confirm dialog is found by this tag among the nav host's child fragments.
        DialogFragment confirm = (DialogFragment) host.getChildFragmentManager().findFragmentByTag("ConfirmDialogErrorMessage");
        ((AlertDialog) confirm.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ProgramStart.settle();

        assertTrue(app().getAsJsonArray("deleted").contains(id));
        assertEquals(R.id.navInboxList, host.getNavController().getCurrentDestination().getId());
        // With its only alert deleted, the inbox shows the no-message layout.
        assertEquals(View.VISIBLE, main.findViewById(R.id.noMessageParentLayout).getVisibility());
    }

    private JsonObject app() {
        // Defaults to an empty id when none is stored, so no entry matches and the lookup falls
        // through.
        String appId = MySmart911Application2.applicationComponent.fileManager().readStringFromSharePreference("com.ixvirio.mysmart911.app_id", "");
        for (JsonElement each : server.state().getAsJsonArray("apps")) {
            if (appId.equals(each.getAsJsonObject().get("appId").getAsString())) return each.getAsJsonObject();
        }
        // When no entry matches, this empty object has no read or deleted array, so the callers'
        // contains calls throw instead of asserting.
        return new JsonObject();
    }
}
