/*
 * Runs the app's API interfaces against a local MockWebServer and checks what the client sends and
 * how replies are unwrapped. setUp points the base URL at a fresh server and stores a token and a
 * version name. Each test queues one JSON envelope, runs the call through networkTransformer, then
 * reads back the recorded request. Signatures are checked by recomputing Signer.sign over the
 * parameters actually sent, so the header must cover exactly those fields.
 */
package com.obsarex.baselib.network;

import android.content.Context;
import android.os.Looper;

import com.obsarex.baselib.BaseApplication;
import com.obsarex.baselib.TestApplication;
import com.obsarex.baselib.config.AppConfig;
import com.obsarex.baselib.network.api.ApiResponse;
import com.obsarex.baselib.signing.SignedRequest;
import com.obsarex.baselib.signing.Signer;
import com.obsarex.baselib.util.PreferenceUtil;
import com.obsarex.coinclub.api.SystemApi;
import com.obsarex.coinclub.api.UploadApi;
import com.obsarex.coinclub.api.UserApi;
import com.obsarex.coinclub.model.account.Login;
import com.obsarex.coinclub.model.file.UploadImage;
import com.obsarex.coinclub.model.system.VersionData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Services as the app builds them (ServiceFactory, RetrofitFactory, the interceptors and
 * RxTransformers) against a MockWebServer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class ServiceFactoryTest {
    /**
     * This key is passed to Signer.sign when recomputing expected signatures, so it has to match
     * the key the client signs with.
     */
    private static final String SECRET = "YOUR_SIGN_SECRET";
    private MockWebServer server;
    private Context context;
    /**
     * Filled by the raw-data callback of services built through service().
     */
    private final List<String> rawData = new ArrayList<>();

    @Before
    public void setUp() throws IOException {
        context = BaseApplication.getAppContext();
        // The client is expected to send this value as versionCode.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = "1.0.0";
        // The client is expected to send this value back in the token header.
        PreferenceUtil.putString(context, "token", "tok-1");
        server = new MockWebServer();
        server.start();
        // Set before any service is built, so each test's services target that test's own server.
        AppConfig.baseUrl = server.url("/").toString();
    }

    @After
    public void tearDown() throws IOException {
        server.shutdown();
    }

    /** A service with the app's signing client; the raw-data callback keeps it out of the cache. */
    private <T> T service(Class<T> api) {
        // Every raw reply is recorded as code>data.
        return ServiceFactory.createWithListener(api, (code, data, message) -> rawData.add(code + ">" + data));
    }

    private static <T> TestObserver<T> run(Observable<ApiResponse<T>> call) throws InterruptedException {
        TestObserver<T> observer = call.compose(RxTransformers.<T>networkTransformer()).test();
        // Polls for up to 250 × 20 ms = 5 s and idles the main looper each round, so results
        // posted there are delivered. The loop stops at the first value or error.
        for (int i = 0; i < 250 && observer.valueCount() + observer.errorCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle lets the terminal event that follows a value arrive.
        shadowOf(Looper.getMainLooper()).idle();
        return observer;
    }

    private void reply(String body) {
        server.enqueue(new MockResponse().setBody(body));
    }

    /**
     * Assumes key=value pairs; only the values are URL-decoded.
     */
    private static Map<String, String> params(String encoded) throws IOException {
        Map<String, String> map = new HashMap<>();
        for (String pair : encoded.split("&")) {
            String[] kv = pair.split("=");
            map.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
        }
        return map;
    }

    @Test
    public void formPostIsSignedAndTheEnvelopeUnwrapped() throws Exception {
        // errcode 1000 is treated as success, and only the data part reaches the observer as a
        // Login.
        reply("{\"errcode\":1000,\"errmsg\":\"ok\",\"data\":{\"token\":\"t9\",\"user\":{\"userId\":\"u1\"}}}");
        TestObserver<Login> observer = run(service(UserApi.class).login("123", "pw"));

        Login login = observer.values().get(0);
        assertEquals("t9", login.getToken());
        assertEquals("u1", login.getUser().getUserId());
        RecordedRequest request = server.takeRequest();
        Map<String, String> params = params(request.getBody().readUtf8());
        assertEquals("123", params.get("phone"));
        // accessKeyId, versionCode, nonce and timestamp are not arguments of login, so the client
        // adds them to the form.
        assertEquals("YOUR_ACCESS_KEY_ID", params.get("accessKeyId"));
        assertEquals("1.0.0", params.get("versionCode"));
        assertNotNull(params.get("nonce"));
        assertNotNull(params.get("timestamp"));
        String signature = request.getHeader("Authentication");
        assertEquals(Signer.sign("POST", params, SECRET), signature);
        // Altering one parameter must change the signature, which shows that the password is
        // covered.
        params.put("password", "other");
        assertNotEquals(Signer.sign("POST", params, SECRET), signature);
        assertEquals("tok-1", request.getHeader("token"));
    }

    @Test
    public void getQueryIsSigned() throws Exception {
        reply("{\"errcode\":1000,\"errmsg\":\"ok\",\"data\":{\"version\":{\"versionCode\":\"2.0.0\"}}}");
        TestObserver<VersionData> observer = run(service(SystemApi.class).getVersionInfo(1));

        assertEquals("2.0.0", observer.values().get(0).getVersion().getVersionCode());
        RecordedRequest request = server.takeRequest();
        assertEquals("GET", request.getMethod());
        HttpUrl url = request.getRequestUrl();
        // Collects the first value of each query parameter name.
        Map<String, String> params = new HashMap<>();
        for (String name : url.queryParameterNames()) {
            params.put(name, url.queryParameter(name));
        }
        assertEquals("1", params.get("platform"));
        assertTrue(params.containsKey("nonce"));
        // A GET is signed over its query parameters, the added nonce included.
        assertEquals(Signer.sign("GET", params, SECRET), request.getHeader("Authentication"));
    }

    @Test
    public void errorCodeReachesTheErrorListenerAndFailsTheCall() throws Exception {
        // Any other errcode, here 1001, fails the call instead of emitting data.
        reply("{\"errcode\":1001,\"errmsg\":\"bad sign\",\"data\":{\"phone\":\"5\"}}");
        TestObserver<Login> observer = run(service(UserApi.class).login("123", "pw"));

        observer.assertNoValues();
        // The error message joins the code and the message with ">".
        observer.assertError(e -> e instanceof IOException && "1001>bad sign".equals(e.getMessage()));
        assertEquals("[1001>bad sign]", ((TestApplication) BaseApplication.getInstance()).errors.toString());
        // The raw-data callback still gets the code, with the data object as JSON.
        assertEquals("[1001>{\"phone\":\"5\"}]", rawData.toString());
    }

    @Test
    public void uploadIsSignedOverItsSignedRequest() throws Exception {
        reply("{\"errcode\":1000,\"errmsg\":\"ok\",\"data\":{\"picpath\":\"a.png\"}}");
        SignedRequest sr = SignedRequest.create("tok-1");
        UploadApi api = ServiceFactory.createWithParams(UploadApi.class, sr);
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", "a.png",
                RequestBody.create(MediaType.parse("multipart/form-data"), new byte[]{1, 2}));
        TestObserver<UploadImage> observer = run(api.uploadImage(sr.appId, sr.version, sr.timestamp, sr.nonce, sr.content, file));

        assertEquals("a.png", observer.values().get(0).getPicpath());
        RecordedRequest request = server.takeRequest();
        // The expected signature covers only these fields. The token comes from the SignedRequest,
        // and the file part is left out.
        Map<String, String> signed = new HashMap<>();
        signed.put("accessKeyId", "YOUR_ACCESS_KEY_ID");
        signed.put("version", "1");
        signed.put("timestamp", sr.timestamp);
        signed.put("nonce", sr.nonce);
        signed.put("token", "tok-1");
        assertEquals(Signer.sign("POST", signed, SECRET), request.getHeader("Authentication"));
        assertEquals("tok-1", request.getHeader("token"));
        // The nonce travels in the multipart body as well.
        assertTrue(request.getBody().readUtf8().contains(sr.nonce));
    }
}
