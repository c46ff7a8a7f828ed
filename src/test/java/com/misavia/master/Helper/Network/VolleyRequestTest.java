/*
 * Tests VolleyRequest against a local HTTP server, with the test class itself acting as its
 * Presenter. prepare, success and error each append to mEvents, so a finished call leaves
 * "prepare" followed by one result. The server answers /json with a JSON object and /text with
 * XML-like text, and gives 404 for any other path. Volley posts its results to the main looper,
 * which Robolectric holds paused, so awaitResult sleeps and idles the looper until the result
 * lands.
 */
package com.misavia.master.Helper.Network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.misavia.master.MasterApplication;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VolleyRequestTest implements VolleyRequest.Presenter {
    private final List<Object> mEvents = new ArrayList<>();
    private final VolleyRequest mRequest = new VolleyRequest(this);
    private HttpServer mServer;
    /**
     * mReceived holds the latest request's Content-Type, a space, then its body.
     */
    private String mUrl, mReceived;

    @Override
    public void prepare() {
        mEvents.add("prepare");
    }

    @Override
    public void success(Object pResponse) {
        mEvents.add(pResponse);
    }

    @Override
    public void error(VolleyError pError) {
        mEvents.add(pError);
    }

    private void answer(HttpExchange exchange, String body) throws IOException {
        mReceived = exchange.getRequestHeaders().getFirst("Content-Type") + " "
                + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, which is read back into mUrl.
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/json", exchange -> answer(exchange, "{\"saved\":true}"));
        mServer.createContext("/text", exchange -> answer(exchange, "<note>dear diary</note>"));
        mServer.start();
        mUrl = "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    @After
    public void stopServer() {
        mServer.stop(0);
    }

    private Object awaitResult() throws InterruptedException {
        // Stops once both "prepare" and a result are present, or after about five seconds (250
        // passes of 20 ms), idling the main looper so posted deliveries can run.
        for (int i = 0; i < 250 && mEvents.size() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("prepare", mEvents.get(0));
        return mEvents.remove(1);
    }

    @Test
    public void postSendsAFormBodyAndParsesTheJsonAnswer() throws Exception {
        // MasterApplication must be the running application, because getContext supplies the
        // context for VolleySingleton's queue.
        assertSame(RuntimeEnvironment.getApplication(), MasterApplication.getInstance());
        assertSame(RuntimeEnvironment.getApplication(), MasterApplication.getContext());

        mRequest.postRequest("post", mUrl + "/json", Collections.singletonMap("title", "a day"));
        assertEquals(true, ((JSONObject) awaitResult()).getBoolean("saved"));
        assertTrue(mReceived, mReceived.startsWith("application/x-www-form-urlencoded"));
        // The space marks where the body starts, and "a day" is form-encoded as a+day.
        assertTrue(mReceived, mReceived.contains(" title=a+day"));

        mEvents.clear();
        mRequest.postRequest("post", mUrl + "/text", Collections.singletonMap("title", "a day"));
        // A non-JSON answer to a POST comes back through error as a ParseError.
        assertTrue(awaitResult() instanceof ParseError);
    }

    @Test
    public void getDeliversJsonTextAndHttpErrors() throws Exception {
        mRequest.getRequest("get", mUrl + "/json", "JSON");
        assertEquals(true, ((JSONObject) awaitResult()).getBoolean("saved"));

        mEvents.clear();
        // The third argument chooses the parse: JSON yields a JSONObject and XML yields the raw
        // string.
        mRequest.getRequest("get", mUrl + "/text", "XML");
        assertEquals("<note>dear diary</note>", awaitResult());

        mEvents.clear();
        mRequest.getRequest("get", mUrl + "/missing", "XML");
        // HTTP errors arrive through error, with the status code in networkResponse.
        assertEquals(404, ((VolleyError) awaitResult()).networkResponse.statusCode);
    }

    @Test
    public void cancelledRequestDeliversNothing() throws Exception {
        mRequest.getRequest("cancel", mUrl + "/json", "JSON");
        mRequest.cancelRequest();
        // Cancelling before delivery leaves only "prepare"; the one-second wait gives a late
        // response time to appear if it were still going to be delivered.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("prepare"), mEvents);
    }
}
