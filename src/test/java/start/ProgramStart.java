/*
 * Runs the app under Robolectric against a StubServer and writes each screen it reaches to
 * target/start; it also holds the register, settle and describe helpers the other tests use.
 * launch resolves the launcher activity from the manifest and builds it. For each screen it
 * settles, records a description, writes a text tree and a PNG, then follows the next started
 * activity, for at most five screens. register drives the app's own repositories with blocking
 * calls in sequence, and the confirmation step uses the code the server issued after the code
 * request. The two tests differ only in whether register runs before launch.
 */
package start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import com.ixvirio.mysmart911.MySmart911Application2;
import com.ixvirio.mysmart911.data.api.ApiConnection;
import com.ixvirio.mysmart911.data.cache.storage.Serializer;
import com.ixvirio.mysmart911.data.repository.AuthenticationDataRepository;
import com.ixvirio.mysmart911.data.repository.UserDataRepository;
import com.ixvirio.mysmart911.domain.models.DeviceValuesModel;
import com.ixvirio.mysmart911.domain.models.profile.ProfileReminderModel;
import com.ixvirio.mysmart911.domain.models.registration.CreateAccountModel;
import com.ixvirio.mysmart911.domain.models.registration.CreateAccountRequestModel;
import com.ixvirio.mysmart911.domain.models.registration.VerifyPhoneNumberModel;

import java.util.Collections;

import app.di.AppComponent;
import stubdevice.Device;
import stubserver.StubServer;

/**
 * Starts the program under Robolectric, its host here: the stand-in server runs on this machine,
 * the app is launched through its manifest's launcher entry and routes itself; each screen it
 * reaches is written to target/start/ as a PNG and as a text view tree: a new install, then one
 * registered through the stand-in server.
 * Run: mvn -B -q verify -Dtest=ProgramStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ProgramStart {
    /**
     * Relative to the working directory, so the files land under the project's target folder.
     */
    private static final File OUT = new File("target/start");
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start(0);
        System.setProperty("mysmart911.server", server.baseUrl());
        Device.prepare();
        Device.online();
        // Created before any test writes screens into it.
        OUT.mkdirs();
    }

    @After
    public void tearDown() {
        System.clearProperty("mysmart911.server");
        server.stop();
    }

    @Test
    public void newInstall() throws Exception {
        // Each printed line is one screen: its file name and the visible texts on it.
        for (String line : launch("new-install")) System.out.println(line);
    }

    @Test
    public void registeredInstall() throws Exception {
        // Registering first means launch starts from an install the server already knows.
        register(server, "5551239999");
        for (String line : launch("registered")) System.out.println(line);
    }

    /** Registers this install through the app's own data layer, as the registration screens do. */
    public static void register(StubServer server, String phone) {
        AppComponent app = MySmart911Application2.applicationComponent;
        // The repositories below share this one ApiConnection, built from the application
        // component's parts, so each call goes to the server named by the property.
        ApiConnection api = new ApiConnection(app.context(), app.fileManager(), app.dataCache(), app.gateway());
        AuthenticationDataRepository auth = new AuthenticationDataRepository(api, app.fileManager(), app.dataCache(), app.context());
        UserDataRepository user = new UserDataRepository(app.context(), app.fileManager(), app.dataCache(), new Serializer(), api);
        // Each call blocks until the server answers, which keeps the steps strictly in order.
        user.updateDeviceValues(new DeviceValuesModel("", "android", "13", "4.0.2.372")).blockingAwait();
        VerifyPhoneNumberModel model = new VerifyPhoneNumberModel(phone);
        // Uses the first carrier the server lists; an empty list would throw here.
        model.setCarrier(auth.getCarriers().blockingGet().getCarriers().get(0).getName());
        auth.requestVerificationCode(model).blockingGet();
        // The code the server issued for this phone in the request above.
        model.setConfirmationCode(server.confirmationCode(phone));
        auth.confirmPhoneNumber(model).blockingGet();
        // Fixed account details; the tests that call register do not depend on them.
        auth.createAccount(new CreateAccountRequestModel(new CreateAccountModel("Ana", "Reyes", "ana@example.com", "ana", "Secret#123", true))).blockingAwait();
        user.updateProfileReminders(new ProfileReminderModel(Collections.emptyList(), Collections.emptyList())).blockingAwait();
    }

    /** Launches the manifest's launcher activity and follows the activities it starts. */
    static List<String> launch(String name) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Resolves the manifest's launcher entry; get(0) below throws if the manifest declares
        // none.
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        Intent intent = new Intent(main).setClassName(app, launchers.get(0).activityInfo.name);
        List<String> shown = new ArrayList<>();
        // Follows at most five activities and stops early once none is started.
        for (int step = 0; intent != null && step < 5; step++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // The launcher keeps its splash screen up until it routes away; under native graphics its
            // endless pre-draw refusals would keep the looper busy, so it is not made visible.
            ActivityController<? extends Activity> controller = step == 0
                    ? Robolectric.buildActivity(cls, intent).create().start().postCreate(null).resume()
                    : Robolectric.buildActivity(cls, intent).setup();
            settle();
            Activity activity = controller.get();
            // For example, name registered, step 1 and MainActivity give
            // registered-1-MainActivity.
            String file = name + "-" + step + "-" + cls.getSimpleName();
            shown.add(file + ": " + describe(activity));
            write(activity, file);
            // Taken from the application's shadow, which holds activities started by any activity;
            // null ends the loop.
            intent = Shadows.shadowOf(app).getNextStartedActivity();
        }
        return shown;
    }

    /** Lets the app's background work and the main thread run until both are quiet. */
    static void settle() throws InterruptedException {
        // 30 rounds of 100 ms, about 3 s: each sleep lets background threads finish, and each idle
        // runs what they posted to the main thread.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static String describe(Activity activity) {
        StringBuilder text = new StringBuilder(activity.getClass().getSimpleName());
        // Starts at the decor view, so texts in the window's own frame are included.
        collect(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        // A hidden view is skipped with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        // Only non-empty texts are added, each after a bar separator.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), text);
        }
    }

    private static void write(Activity activity, String file) throws Exception {
        // The text tree is written first, so it exists even when drawing fails below.
        try (PrintWriter out = new PrintWriter(new File(OUT, file + ".txt"), "UTF-8")) {
            tree(activity.getWindow().getDecorView(), "", out);
        }
        try {
            View root = activity.getWindow().getDecorView();
            // 1080 by 1920 pixels is the configured 360 by 640 dp at xxhdpi, three pixels per dp.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Bitmap bmp = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bmp));
            try (OutputStream os = new FileOutputStream(new File(OUT, file + ".png"))) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
        } catch (RuntimeException drawingFailed) {
            // Drawing errors are reported and not rethrown, so one screen that cannot be drawn
            // does not stop launch.
            System.out.println(file + ": drawing failed (" + drawingFailed + "), the view tree stands in " + file + ".txt");
        }
    }

    private static void tree(View view, String indent, PrintWriter out) {
        // Only positive ids get a name; views without an id print no name part.
        String id = view.getId() != View.NO_ID && view.getId() > 0 ? safeName(view) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Hidden views are marked and their children still printed, unlike collect, which skips
        // them.
        out.println(indent + view.getClass().getSimpleName() + id + text + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) tree(group.getChildAt(i), indent + "  ", out);
        }
    }

    private static String safeName(View view) {
        try {
            // An id with no resource entry throws here, and the view is then printed without a
            // name.
            return " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException noName) {
            return "";
        }
    }
}
