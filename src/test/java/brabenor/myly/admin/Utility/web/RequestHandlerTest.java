/*
 * Tests RequestHandler against a local JDK HttpServer that echoes each posted JSON body. post is
 * checked for returning the body on success and null on an error status. postAsync is checked for
 * calling onWebResponse with the body and URL, and onWebError once the server is gone. A
 * CompletableFuture carries each callback's result back to the test thread, with a time limit.
 */
package brabenor.myly.admin.Utility.web;

import static org.junit.Assert.*;

import android.os.Bundle;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RequestHandlerTest {

    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, read back when building base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Echoes the posted JSON back inside a Status 1 answer; /Broken answers 500.
        server.createContext("/", exchange -> {
            // The \A delimiter makes the whole request body one token.
            String body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
            boolean broken = exchange.getRequestURI().getPath().endsWith("Broken");
            byte[] answer = ("{\"Status\":1,\"Echo\":" + body + "}").getBytes(StandardCharsets.UTF_8);
            // The body is sent even with a 500 status, so a null from post comes from the status
            // alone.
            exchange.sendResponseHeaders(broken ? 500 : 200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void postReturnsTheBodyAndNullOnAnErrorStatus() throws Exception {
        String body = new RequestHandler().post(base + "PostLogin", new JSONObject().put("Contact", "9000000001"));
        assertEquals("9000000001", new JSONObject(body).getJSONObject("Echo").getString("Contact"));
        // The Broken path answers 500.
        assertNull(new RequestHandler().post(base + "Broken", new JSONObject()));
    }

    @Test
    public void postAsyncHandsOnBodyAndUrlOrTheFailure() throws Exception {
        CompletableFuture<String> result = new CompletableFuture<>();
        WebRequestCallback callback = new WebRequestCallback() {
            @Override
            public <T> void onWebResponse(T response, String requestUrl, Bundle params) {
                // URL and response are joined so one comparison checks both.
                result.complete(requestUrl + " " + response);
            }

            @Override
            public void onWebError(String error) {
                result.complete("error");
            }
        };
        new RequestHandler().postAsync(base + "PostForgetPassword", new JSONObject().put("Contact", "1"), callback);
        assertEquals(base + "PostForgetPassword {\"Status\":1,\"Echo\":{\"Contact\":\"1\"}}", result.get(10, TimeUnit.SECONDS));

        CompletableFuture<String> failure = new CompletableFuture<>();
        // Stopping the server first makes the connection fail, so the error callback must fire.
        server.stop(0);
        new RequestHandler().postAsync(base + "PostLogin", new JSONObject(), new WebRequestCallback() {
            @Override
            public <T> void onWebResponse(T response, String requestUrl, Bundle params) {
                failure.complete("response");
            }

            @Override
            public void onWebError(String error) {
                failure.complete("error");
            }
        });
        assertEquals("error", failure.get(10, TimeUnit.SECONDS));
    }
}
