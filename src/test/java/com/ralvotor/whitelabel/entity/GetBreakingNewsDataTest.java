/*
 * Runs GetBreakingNewsData against a local HTTP server and checks the request path built from the
 * saved language and breaking_sent_on values, the saved response, the stored response time, and
 * that replies with a non-200 status give onError.
 */
package com.ralvotor.whitelabel.entity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import com.ralvotor.whitelabel.FeedActivities.ChooseLanguage;
import com.ralvotor.whitelabel.other.fcm.fcmNotification.MyFirebaseMessagingService;
import com.ralvotor.whitelabel.other.helper.Helper;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class GetBreakingNewsDataTest implements GetBreakingNewsData.BreakingNewsResponseListener {
    Context context = RuntimeEnvironment.getApplication();
    /**
     * The server handler reads this on every request, so changing it between loads changes the
     * reply.
     */
    int status = 200;
    String result;

    @Test
    public void loadsBreakingNews() throws Exception {
        // Port 0 lets the system pick a free port, read back when building the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(status, 0);
            // The body echoes whether status is 200 and the request path; status 201 gives
            // {"status":false,...}.
            exchange.getResponseBody().write(("{\"status\":" + (status == 200) + ",\"path\":\"" + exchange.getRequestURI() + "\"}").getBytes());
            exchange.close();
        });
        server.start();
        AppConfiguration.BREAKING_NEWS_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        Helper.putString(context, ChooseLanguage.class.getName(), "SELECTED_LANGUAGE_KEY", "en");
        Helper.putString(context, MyFirebaseMessagingService.class.getName(), "breaking_sent_on", "D");

        load();
        // The path /en/D shows the URL is base, then language, then breaking_sent_on.
        assertEquals("/en/D", new JSONObject(result).getString("path"));
        assertEquals(result, Helper.getString(context, BreakingNewsClass.class.getSimpleName(), "BREAKING_NEWS_SAVED_DATA"));
        // The default 0 means a positive value proves a time was stored.
        assertTrue(context.getSharedPreferences("AppConfig", Context.MODE_PRIVATE).getLong("BREAKING_NEWS_RESPONSE_TIME", 0) > 0);

        // 201 is HTTP success, but the body's status is false, and an error is still expected.
        status = 201;
        load();
        assertEquals("error", result);
        status = 500;
        load();
        assertEquals("error", result);
        server.stop(0);
    }

    void load() throws Exception {
        // Clearing result makes the loop below wait for this load's own callback.
        result = null;
        new GetBreakingNewsData(context, this);
        // Up to 500 rounds of 10 ms, about 5 seconds; idling the main looper runs callbacks posted
        // to the main thread.
        for (int i = 0; i < 500 && result == null; i++) {
            shadowOf(context.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Override
    public void onResponse(String breakingNewsData) {
        result = breakingNewsData;
    }

    @Override
    public void onError() {
        // The sentinel "error" tells failure apart from any response string.
        result = "error";
    }
}
