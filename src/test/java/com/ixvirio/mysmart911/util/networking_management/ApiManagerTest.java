/*
 * Drives ApiManager against a StubServer that is created fresh for each test. setUp points the app
 * at that server through a system property, stores an app id in shared preferences and resets the
 * ApiManager singleton, so each test gets a new instance. The test registers anonymously, waits on
 * the main looper with awaitEither, then fetches carriers with the key the registration left
 * behind. It finally checks that key against the stored one and against the server's recorded
 * state. awaitEither must follow each asynchronous call, because both callbacks are posted to the
 * main looper and run only when it is idled.
 */
package com.ixvirio.mysmart911.util.networking_management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixvirio.mysmart911.data.storage.FileManager;
import com.ixvirio.mysmart911.util.networking_management.response.CarrierResponse;
import com.ixvirio.mysmart911.util.networking_management.request.RegisterAnonymousObjectRequest;
import com.ixvirio.mysmart911.util.networking_management.request.RegisterPhoneNumberRequest;
import com.ixvirio.mysmart911.util.networking_management.response.CarrierListObjectResponse;
import com.ixvirio.mysmart911.util.networking_management.response.RegisterAninymousObjectResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import app.di2.AppModule;
import network.ApiCallback;
import network.ApiError;
import network.ApiRequest;
import network.ApiResponse;
import stubdevice.Device;
import stubserver.StubServer;

/** The legacy ApiManager against the stand-in server: signed calls, parsed answers, shared receipts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiManagerTest {
    /**
     * Created in setUp and stopped in tearDown, so no state carries over between tests.
     */
    private StubServer server;
    private FileManager fileManager;

    @Before
    public void setUp() {
        Device.prepare();
        Device.online();
        server = StubServer.start(0);
        // Points the client at this test's server; tearDown clears the property again so it does
        // not reach other test classes.
        System.setProperty("mysmart911.server", server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        AppModule module = new AppModule(app);
        fileManager = module.provideFileManager(module.provideContext());
        // The same app id the registration request sends below, which lets the final lookup find
        // this app among the server's apps.
        fileManager.writeStringToSharedPreference("com.ixvirio.mysmart911.app_id", "legacy-app-1");
        // Hands ServerConfig the same FileManager the test later reads the encryption key from, so
        // both see one preference store.
        ServerConfig.setFileManager(fileManager);
        // Drops any ApiManager left from an earlier test, so getInstance builds one after the
        // property and FileManager above are in place.
        ApiManager.resetInstance();
    }

    @After
    public void tearDown() {
        System.clearProperty("mysmart911.server");
        server.stop();
    }

    @Test
    public void anonymousRegistrationThenCarriersWithTheReceiptAsKey() {
        RegisterPhoneNumberRequest registration = new RegisterPhoneNumberRequest();
        registration.setAppId("legacy-app-1");
        registration.setOsType("android");
        registration.setLanguage("en");
        AtomicReference<RegisterAninymousObjectResponse> registered = new AtomicReference<>();
        AtomicReference<String> failure = new AtomicReference<>();
        ApiManager.getInstance().registerAnonymous(new RegisterAnonymousObjectRequest(registration), new ResponseCallback<RegisterAninymousObjectResponse>() {
            @Override
            public void onSuccess(ApiRequest request, ApiResponse response, RegisterAninymousObjectResponse data) {
                // Callbacks must arrive on the main thread, which is why awaitEither idles the
                // main looper rather than only sleeping.
                assertTrue(Looper.getMainLooper().isCurrentThread());
                assertEquals("PUT", request.getMethod());
                registered.set(data);
            }

            @Override
            public void onFailure(int statusCode, String message, ApiResponse response, ApiError error) {
                // The failure is recorded rather than asserted, so awaitEither stops waiting and
                // the null check below reports the status and message.
                failure.set(statusCode + " " + message);
            }
        });
        awaitEither(registered, failure);

        assertEquals(null, failure.get());
        assertTrue(registered.get().getAnonymousResponse().isSuccess());
        assertTrue(registered.get().getAnonymousResponse().getAnonymousUser());
        // The view-map URL comes back rooted at this server's own base URL.
        assertEquals(server.baseUrl() + "/public/allv2.json", registered.get().getAnonymousResponse().getViewMapUrl());
        // The key stored from the registration answer must no longer be the default token.
        String key = fileManager.readAuthTokenFromSharePreference("com.ixvirio.mysmart911.encryption");
        assertNotEquals("YOUR_DEFAULT_AUTH_TOKEN", key);

        AtomicReference<CarrierListObjectResponse> carriers = new AtomicReference<>();
        ApiManager.getInstance().getCarriers(new ApiCallback<CarrierListObjectResponse>() {
            @Override
            public void onSuccess(CarrierListObjectResponse data) {
                carriers.set(data);
            }

            @Override
            public void onError(ApiError error) {
                // Uses the same failure reference as the first call, so one null check after the
                // wait covers either call.
                failure.set(error.getCode() + " " + error.getErrorResponse().getMessage());
            }
        });
        awaitEither(carriers, failure);

        // Accepted only if signed with the receipt of the first answer, the server's sole key now.
        assertEquals(null, failure.get());
        CarrierResponse first = carriers.get().getCarrierListResponse().getCarrierList().get(0);
        assertEquals("1", first.getId());
        assertEquals("Example Mobile", first.getName());
        // The carriers answer replaced the stored key again: each answer leaves a new key, and the
        // next call is signed with it.
        assertNotEquals(key, fileManager.readAuthTokenFromSharePreference("com.ixvirio.mysmart911.encryption"));
        JsonObject app = null;
        // Scans every app the server holds and keeps the one with this app id; app stays null when
        // none matches, which the next assert catches.
        for (JsonElement e : server.state().getAsJsonArray("apps")) {
            if (e.getAsJsonObject().get("appId").getAsString().equals("legacy-app-1")) app = e.getAsJsonObject();
        }
        assertNotNull(app);
        assertTrue(app.get("registeredAnonymous").getAsBoolean());
        assertEquals("android", app.getAsJsonObject("registration").get("osType").getAsString());
    }

    /** Runs the main looper until the client has posted a result (the callbacks arrive there). */
    private static void awaitEither(AtomicReference<?> result, AtomicReference<String> failure) {
        // The deadline is 20 s from now; the loop also ends as soon as either reference is set.
        long end = System.currentTimeMillis() + 20000;
        while (result.get() == null && failure.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The short sleep gives the client's background thread time to post its result
                // before the next idle.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Fails here only on timeout; a recorded failure passes this check and is reported by the
        // caller's own assertion.
        assertTrue("no answer within 20 s", result.get() != null || failure.get() != null);
    }
}
