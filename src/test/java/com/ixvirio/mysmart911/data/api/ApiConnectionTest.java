/*
 * Exercises the HTTP layer through AuthenticationDataRepository.getCarriers against a local
 * MockWebServer, checking both the signed request headers and how response status codes turn into
 * errors. setUp points the app's server base URL at the local server through a system property. It
 * builds the connection, caches and repository by hand from AppModule providers and the generated
 * factories, then seeds an app id in shared preferences. tearDown clears the property and shuts
 * the server down. Each test enqueues its canned responses before calling, because MockWebServer
 * answers requests strictly in queue order.
 */
package com.ixvirio.mysmart911.data.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.util.Base64;

import org.robolectric.RuntimeEnvironment;

import app.di2.AppModule;
import com.ixvirio.mysmart911.data.api.exception.AuthenticationException;
import com.ixvirio.mysmart911.data.cache.storage.Serializer_Factory;
import com.ixvirio.mysmart911.data.repository.AuthenticationDataRepository;
import com.ixvirio.mysmart911.data.repository.AuthenticationDataRepository_Factory;
import com.ixvirio.mysmart911.data.storage.FileManager;
import com.ixvirio.mysmart911.data.storage.cache.DataCacheImpl_Factory;
import com.ixvirio.mysmart911.domain.models.registration.CarriersModel;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubdevice.Device;

/** The rules every server call rests on: signed headers, rotating receipts, status codes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiConnectionTest {
    /**
     * Smallest carriers payload with a single carrier, enough for getCarriers to parse into a
     * non-null CarriersModel.
     */
    private static final String CARRIERS = "{\"carrierInfo\":{\"carriers\":[{\"id\":7,\"name\":\"Carrier\"}]}}";

    /**
     * JUnit creates a fresh test instance per method, so each test gets its own server with an
     * empty queue and no recorded requests.
     */
    private final MockWebServer server = new MockWebServer();
    private FileManager fileManager;
    private AuthenticationDataRepository repository;

    @Before
    public void setUp() throws IOException {
        Device.prepare();
        Device.online();
        server.start();
        // The address from url("/") ends in a slash; the property is set before the connection is
        // built and cleared again in tearDown.
        System.setProperty("mysmart911.server", server.url("/").toString());
        Application app = RuntimeEnvironment.getApplication();
        AppModule module = new AppModule(app);
        fileManager = module.provideFileManager(module.provideContext());
        // The connection and the repository each get their own DataCacheImpl, but both wrap the
        // same FileManager, so preferences written by one are read by the other and by the
        // assertions below.
        ApiConnection connection = ApiConnection_Factory.newInstance(module.provideContext(), fileManager,
                DataCacheImpl_Factory.newInstance(fileManager, Serializer_Factory.newInstance()), module.provideJsonParser());
        repository = AuthenticationDataRepository_Factory.newInstance(connection, fileManager,
                DataCacheImpl_Factory.newInstance(fileManager, Serializer_Factory.newInstance()), app);
        // This app id is expected back in the X-MSA-AppId header and as the prefix of the data
        // each auth token signs.
        fileManager.writeStringToSharedPreference("com.ixvirio.mysmart911.app_id", "app-1");
    }

    @After
    public void tearDown() throws IOException {
        System.clearProperty("mysmart911.server");
        server.shutdown();
    }

    @Test
    public void requestsAreSignedAndEachReceiptBecomesTheNextKey() throws Exception {
        // Each response carries a different receipt header, so the test can tell which receipt
        // signed which later request.
        server.enqueue(new MockResponse().setBody(CARRIERS).addHeader("X-MSA-Receipt", "cmVjZWlwdE9uZQ=="));
        server.enqueue(new MockResponse().setBody(CARRIERS).addHeader("X-MSA-Receipt", "cmByNRgysSV7mh=="));

        // blockingGet waits for each call to finish, so the first response's receipt is stored
        // before the second request is signed.
        CarriersModel carriers = repository.getCarriers().blockingGet();
        repository.getCarriers().blockingGet();

        assertNotNull(carriers);
        RecordedRequest first = server.takeRequest();
        assertEquals("/smartapi/mysmartapp/v1/listCarriers", first.getPath());
        assertEquals("app-1", first.getHeader("X-MSA-AppId"));
        assertEquals("4.0.2", first.getHeader("X-MSA-ApiVersion"));
        // With no receipt stored yet, the first request is signed with the default key:
        // HMAC-SHA512 over the app id joined directly to the request's own X-MSA-Timestamp header.
        assertEquals(hmac("YOUR_DEFAULT_AUTH_TOKEN", "app-1" + first.getHeader("X-MSA-Timestamp")),
                first.getHeader("X-MSA-AuthToken"));
        RecordedRequest second = server.takeRequest();
        // The second request is signed with the receipt returned by the first response, so each
        // receipt becomes the next key.
        assertEquals(hmac("cmVjZWlwdE9uZQ==", "app-1" + second.getHeader("X-MSA-Timestamp")),
                second.getHeader("X-MSA-AuthToken"));
        // After the second call, the stored key is the second receipt, ready to sign a third
        // request.
        assertEquals("cmByNRgysSV7mh==", fileManager.readAuthTokenFromSharePreference("com.ixvirio.mysmart911.encryption"));
    }

    @Test
    public void onlyStatus200PassesAnd401Or552MeanSignedOut() {
        // Responses are consumed one per call in this order: 401, then 552, then 201 with a valid
        // body.
        server.enqueue(new MockResponse().setResponseCode(401));
        server.enqueue(new MockResponse().setResponseCode(552));
        server.enqueue(new MockResponse().setResponseCode(201).setBody(CARRIERS));

        // test() subscribes and awaitDone waits up to ten seconds for the terminal event before
        // the error is checked.
        repository.getCarriers().test().awaitDone(10, java.util.concurrent.TimeUnit.SECONDS).assertError(AuthenticationException.class);
        repository.getCarriers().test().awaitDone(10, java.util.concurrent.TimeUnit.SECONDS).assertError(AuthenticationException.class);
        // A 201 fails even with a parseable body; the predicate compares classes exactly because
        // assertError with a class would also accept any IOException subclass.
        repository.getCarriers().test().awaitDone(10, java.util.concurrent.TimeUnit.SECONDS)
                .assertError(e -> e.getClass() == IOException.class);
    }

    /**
     * Recomputes the expected token: HMAC-SHA512 keyed with the UTF-8 bytes of key over the UTF-8
     * bytes of data, Base64 with NO_WRAP so the result is a single line that can match a header
     * value.
     */
    private static String hmac(String key, String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA512");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA512"));
        return Base64.encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
