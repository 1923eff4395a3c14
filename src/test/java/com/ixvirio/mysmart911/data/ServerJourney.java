/*
 * Base class for Robolectric journeys that drive the real data repositories against a StubServer
 * started fresh for every test. startServer prepares an online Device, starts the server,
 * publishes its base URL in a system property and builds the authentication, user, settings and
 * alerts repositories through their generated factories; stopServer clears the property and stops
 * the server. The protected helpers chain the registration steps in the order the app performs
 * them, from phone confirmation to account and home address. They also let tests post alerts,
 * fetch served URLs and read the server's own records of the app and of accounts.
 */
package com.ixvirio.mysmart911.data;

import android.app.Application;
import android.content.Context;

import app.di2.AppModule;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixvirio.mysmart911.data.api.ApiConnection;
import com.ixvirio.mysmart911.data.api.ApiConnection_Factory;
import com.ixvirio.mysmart911.data.cache.storage.Serializer_Factory;
import com.ixvirio.mysmart911.data.model.mappers.AlertShapeDataModelMapper_Factory;
import com.ixvirio.mysmart911.data.repository.AlertsDataRepository;
import com.ixvirio.mysmart911.data.repository.AlertsDataRepository_Factory;
import com.ixvirio.mysmart911.data.repository.AuthenticationDataRepository;
import com.ixvirio.mysmart911.data.repository.AuthenticationDataRepository_Factory;
import com.ixvirio.mysmart911.data.repository.SettingsDataRepository;
import com.ixvirio.mysmart911.data.repository.SettingsDataRepository_Factory;
import com.ixvirio.mysmart911.data.repository.UserDataRepository;
import com.ixvirio.mysmart911.data.repository.UserDataRepository_Factory;
import com.ixvirio.mysmart911.data.storage.FileManager;
import com.ixvirio.mysmart911.data.storage.cache.DataCache;
import com.ixvirio.mysmart911.data.storage.cache.DataCacheImpl_Factory;
import com.ixvirio.mysmart911.domain.models.DeviceValuesModel;
import com.ixvirio.mysmart911.domain.models.registration.AddAddressModel;
import com.ixvirio.mysmart911.domain.models.registration.ConfirmPhoneNumberModel;
import com.ixvirio.mysmart911.domain.models.registration.CreateAccountModel;
import com.ixvirio.mysmart911.domain.models.registration.CreateAccountRequestModel;
import com.ixvirio.mysmart911.domain.models.registration.GeoAddressModel;
import com.ixvirio.mysmart911.domain.models.registration.VerifyPhoneNumberModel;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubdevice.Device;
import stubserver.StubServer;

/**
 * The app's data layer joined as its DI joins it (one ApiConnection per repository), talking to the
 * in-process stand-in server; plus the registration steps the other journeys start from.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public abstract class ServerJourney {
    /**
     * Replaced for every test by startServer; the helpers read it for confirmation codes, posted
     * alerts and server state.
     */
    protected StubServer server;
    protected Context context;
    protected FileManager fileManager;
    protected AuthenticationDataRepository auth;
    protected UserDataRepository user;
    protected SettingsDataRepository settings;
    protected AlertsDataRepository alerts;

    /**
     * Runs before each test, so no repository, cache or server instance carries over from one test
     * to the next.
     */
    @Before
    public void startServer() {
        Device.prepare();
        Device.online();
        server = StubServer.start(0);
        // Set before any repository is built and cleared in stopServer, so one test's server
        // address never reaches the next test.
        System.setProperty("mysmart911.server", server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        AppModule module = new AppModule(app);
        context = module.provideContext();
        fileManager = module.provideFileManager(context);
        // Each repository gets its own ApiConnection and its own DataCache from connection and
        // cache, all over the same FileManager.
        auth = AuthenticationDataRepository_Factory.newInstance(connection(module), fileManager, cache(), app);
        user = UserDataRepository_Factory.newInstance(context, fileManager, cache(), Serializer_Factory.newInstance(),
                connection(module));
        settings = SettingsDataRepository_Factory.newInstance(connection(module), fileManager, cache());
        alerts = AlertsDataRepository_Factory.newInstance(connection(module), fileManager,
                AlertShapeDataModelMapper_Factory.newInstance());
    }

    @After
    public void stopServer() {
        System.clearProperty("mysmart911.server");
        server.stop();
    }

    /**
     * Returns a new cache on each call; the caches share only the FileManager they are built on.
     */
    protected DataCache cache() {
        return DataCacheImpl_Factory.newInstance(fileManager, Serializer_Factory.newInstance());
    }

    private ApiConnection connection(AppModule module) {
        return ApiConnection_Factory.newInstance(context, fileManager, cache(), module.provideJsonParser());
    }

    /** First start of the app on a phone: device values, carrier list, SMS code asked for and entered. */
    protected ConfirmPhoneNumberModel confirmPhone(String phone) {
        // blockingAwait and blockingGet wait on the RxJava Completable and Single, so each step
        // finishes before the next begins and any error fails the test.
        user.updateDeviceValues(new DeviceValuesModel("", "android", "14", "4.0.2.373")).blockingAwait();
        VerifyPhoneNumberModel model = new VerifyPhoneNumberModel(phone);
        // Takes the first carrier the server lists; an empty carrier list would throw here.
        model.setCarrier(auth.getCarriers().blockingGet().getCarriers().get(0).getName());
        auth.requestVerificationCode(model).blockingGet();
        // The code is read from the server's record for this phone rather than from an SMS, then
        // sent back to confirm the number.
        model.setConfirmationCode(server.confirmationCode(phone));
        return auth.confirmPhoneNumber(model).blockingGet();
    }

    /** A confirmed phone whose owner creates an account. */
    protected ConfirmPhoneNumberModel registerAccount(String phone, String userId, String password) {
        ConfirmPhoneNumberModel confirmed = confirmPhone(phone);
        auth.createAccount(new CreateAccountRequestModel(
                new CreateAccountModel("Ana", "Reyes", userId + "@example.com", userId, password, true))).blockingAwait();
        return confirmed;
    }

    /** The address step of registration: the typed address is confirmed and the matched one saved. */
    protected GeoAddressModel saveHomeAddress() {
        auth.addAddress(new AddAddressModel("12 Oak Street", "Springfield", "il", "62704", "HOME")).blockingAwait();
        // The first geo match the server returns is taken as the one the user confirms, and it is
        // saved and returned.
        GeoAddressModel matched = auth.getGeoAddresses().blockingGet().get(0);
        auth.saveAddress(matched).blockingAwait();
        return matched;
    }

    /** An agency sends an alert around Springfield, to one phone or (phone null) to the public; returns its group id. */
    protected String postAlert(String title, String phone) {
        JsonObject a = new JsonObject();
        a.addProperty("title", title);
        a.addProperty("body", title + ": details from the county.");
        a.addProperty("author", "Springfield Emergency Management");
        a.addProperty("lat", 39.78);
        a.addProperty("lng", -89.65);
        a.addProperty("radius", 800);
        if (phone != null) a.addProperty("phone", phone);
        return server.postAlert(a).getAsJsonObject("alert").get("groupId").getAsString();
    }

    /** What a browser or image loader gets from a URL the app hands out (must be HTTP 200). */
    protected static byte[] fetch(String url) throws java.io.IOException {
        // try-with-resources closes the response, and with it the body, even when the status
        // assertion fails.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            // The URL is the assertion message, so a failure names the address that did not answer
            // with 200.
            Assert.assertEquals(url, 200, response.code());
            return response.body().bytes();
        }
    }

    /** The server's record of this app (by the app id the app sends). */
    protected JsonObject serverApp() {
        String appId = fileManager.readStringFromSharePreference("com.ixvirio.mysmart911.app_id", "");
        for (JsonElement e : server.state().getAsJsonArray("apps")) {
            if (e.getAsJsonObject().get("appId").getAsString().equals(appId)) return e.getAsJsonObject();
        }
        // Fails the test instead of returning null when no app record carries the stored id,
        // unlike serverAccount.
        throw new AssertionError("The server has no app " + appId);
    }

    /** The server's record of an account, or null. */
    protected JsonObject serverAccount(String userId) {
        // Scans the server's current accounts snapshot on each call, so tests can check for null
        // when an account should not exist.
        for (JsonElement e : server.state().getAsJsonArray("accounts")) {
            if (e.getAsJsonObject().get("userId").getAsString().equals(userId)) return e.getAsJsonObject();
        }
        return null;
    }
}
