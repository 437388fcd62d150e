/*
 * Checks the headers that ApiRequestHeaderInterceptor adds by running a real OkHttp call through
 * it. A second interceptor captures the outgoing request and answers with an empty JSON body, so
 * no network is involved. The default locale is forced to Germany before each test and restored
 * afterwards, because the expected language values come from it.
 */
package de.calteto.android.data.api;

import static org.junit.Assert.assertEquals;

import android.os.Build;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The headers every API request carries (the language the answers come in, the client name). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, sdk = 35)
public class ApiRequestHeaderInterceptorTest {
    /**
     * Holds the locale in force before the test, so restore can put it back and later tests see
     * the usual default.
     */
    private Locale before;

    @Before
    public void german() {
        before = Locale.getDefault();
        // Germany yields the tag "de-DE" for Accept-Language and the bare language "de" inside
        // User-Agent.
        Locale.setDefault(Locale.GERMANY);
    }

    @After
    public void restore() {
        Locale.setDefault(before);
    }

    @Test
    public void requestCarriesLanguageAndClientHeaders() throws Exception {
        final AtomicReference<Request> sent = new AtomicReference<>();
        // the last interceptor answers in place of a server and keeps the request it got
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new ApiRequestHeaderInterceptor("App", "1.2", 34))
                .addInterceptor(chain -> {
                    sent.set(chain.request());
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK")
                            .body(ResponseBody.create("{}", MediaType.get("application/json"))).build();
                })
                .build();

        // The call is made only so the capturing interceptor sees the request; close releases the
        // response.
        client.newCall(new Request.Builder().url("http://localhost/stations/details").build()).execute().close();

        Request request = sent.get();
        assertEquals("de-DE", request.header("Accept-Language"));
        assertEquals("calteto.de", request.header("X-User-Agent"));
        // The constructor arguments "App", "1.2" and 34 appear as "App 1.2(34)", while the SDK
        // level is read from Build because Robolectric's sdk setting decides it.
        assertEquals("App 1.2(34) (Android " + Build.VERSION.SDK_INT + "; de)", request.header("User-Agent"));
    }
}
