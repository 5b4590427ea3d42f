/*
 * Drives OKHTTPTool.post against a local MockWebServer, checking what reaches the server and what
 * reaches the callback. Replies are queued before each post. assertSent reads the next recorded
 * request, and awaitResult waits for the callback to fill the shared result field, so that field
 * must be reset to null before each new wait.
 */
package com.pririzo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OKHTTPToolTest {
    static class Reply {
        String name;
    }

    @Rule
    public final MockWebServer server = new MockWebServer();
    private Object result;
    private final OKHttpDataResponse<Reply> callback = new OKHttpDataResponse<Reply>() {
        @Override
        public void onSuccess(Reply data) {
            // A success delivered off the main thread records null, so awaitResult times out and
            // the test fails.
            result = Looper.myLooper() == Looper.getMainLooper() ? data : null;
        }

        @Override
        public void onError(Exception e) {
            result = e;
        }
    };

    private Object awaitResult() throws InterruptedException {
        // Polls up to 500 times at 10 ms each, about five seconds, idling the main looper so
        // callbacks posted to it run.
        for (int i = 0; i < 500 && result == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result;
    }

    private int assertSent(String type, String body) throws InterruptedException {
        RecordedRequest request = server.takeRequest();
        assertEquals(type, request.getHeader("Content-Type"));
        assertEquals(body, request.getBody().readUtf8());
        return request.getSequenceNumber();
    }

    @Test
    public void jsonObjectAndFormPostsArriveAsSentAndReplyIsParsed() throws Exception {
        String url = server.url("/").toString();
        server.enqueue(new MockResponse().setBody("{\"name\":\"a\"}"));
        OKHTTPTool.post(url, "{\"q\":1}", callback);
        assertSent("application/json;charset=utf8", "{\"q\":1}");
        assertEquals("a", ((Reply) awaitResult()).name);

        server.enqueue(new MockResponse().setBody("{}"));
        // A post with no callback must still be sent; its request is taken unchecked, and the
        // pause lets that exchange finish.
        OKHTTPTool.post(url, "", null);
        server.takeRequest();
        Thread.sleep(500);
        OKHTTPTool.post(url, Collections.singletonMap("name", "b"), callback);
        // The sequence number is the request's index on its connection, so 2 means this third
        // request reused the first two's connection.
        assertEquals(2, assertSent("application/json;charset=utf8", "{\"name\":\"b\"}"));
        // A general Map is sent as JSON, while this HashMap is expected to be form encoded with
        // space as %20 and & as %26.
        HashMap<String, String> form = new HashMap<>();
        form.put("name", "a b&c");
        OKHTTPTool.post(url, form, callback);
        assertSent("application/x-www-form-urlencoded", "name=a%20b%26c");
    }

    @Test
    public void failuresReachOnError() throws Exception {
        String url = server.url("/").toString();
        server.enqueue(new MockResponse().setStatus("HTTP/1.1 500 Boom").setBody("{}"));
        OKHTTPTool.post(url, "{}", callback);
        // The exception message is expected to be the HTTP status reason phrase.
        assertEquals("Boom", ((Exception) awaitResult()).getMessage());

        result = null;
        server.enqueue(new MockResponse().setBody("[1]"));
        OKHTTPTool.post(url, "{}", callback);
        // A JSON array cannot be read into Reply, so parsing fails.
        assertTrue(awaitResult() instanceof JsonSyntaxException);

        result = null;
        server.shutdown();
        // With the server shut down, the connection fails before any reply.
        OKHTTPTool.post(url, "{}", callback);
        assertTrue(awaitResult() instanceof IOException);
    }
}
