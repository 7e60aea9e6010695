/*
 * Robolectric tests of the TV payment client against a MockWebServer. TVPayment's private static
 * dnsFind connection factory is replaced with one that sends every request's path to the mock
 * server, whose queued answers are served in order. create reports status 1 to its callback once
 * the order exists and starts PayActivity. That activity, built from the started intent, polls the
 * order status until it is paid and then reports 11. Statuses reach a list that await polls while
 * idling the main looper.
 */
package com.ixvevio.pay;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ixvevio.pay.http.HttpConnectionFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * Plain Application, so only TVPayment.init sets the client up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
/** The TV payment client: an order is created, then reported paid only when order-status says so. */
public class PayTest {
    Application app = RuntimeEnvironment.getApplication();

    /**
     * Polls up to 100 times at 50 ms, about 5 s, idling the main looper each time. It returns
     * quietly on timeout and leaves the failure to the assertion that follows.
     */
    void await(List<Integer> statuses, int n) throws Exception {
        for (int i = 0; i < 100 && statuses.size() < n; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void flow() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        TVPayment.init(app, false);
        // The static field is replaced after init and before create, so every request create makes
        // goes through the new factory.
        Field f = TVPayment.class.getDeclaredField("dnsFind");
        f.setAccessible(true);
        // getFile keeps the path and query, and server.url puts them on the mock server's address.
        HttpConnectionFactory redirect = url -> (HttpURLConnection) new URL(server.url(new URL(url).getFile()).toString()).openConnection();
        f.set(null, redirect);
        // Answers in order: the order, a 404, unpaid status 0, paid status 1. The 404 and status 0
        // must not end the polling.
        server.enqueue(new MockResponse().setBody("{\"success\":true,\"data\":{\"url\":\"http://x/qr\",\"order_id\":\"o1\"}}"));
        server.enqueue(new MockResponse().setResponseCode(404));
        server.enqueue(new MockResponse().setBody("{\"success\":true,\"data\":{\"status\":0}}"));
        server.enqueue(new MockResponse().setBody("{\"success\":true,\"data\":{\"status\":1}}"));
        PayInfo info = new PayInfo();
        info.setName("vip");
        info.setPrice(19.9);
        info.setQuantity(1);
        info.setExtras("a", "b");
        List<Integer> statuses = new ArrayList<>();
        TVPayment.create(info, (s, i) -> statuses.add(s));
        await(statuses, 1);
        assertEquals(List.of(1), statuses);
        // create writes the returned order_id into the PayInfo as its callback id.
        assertEquals("o1", info.getCallbackId());
        Intent started = shadowOf(app).getNextStartedActivity();
        ActivityController<PayActivity> c = Robolectric.buildActivity(PayActivity.class, started).setup();
        // Each pass advances the looper clock 500 ms so the activity's delayed polls come due; 200
        // passes bound the wait.
        for (int i = 0; i < 200 && statuses.size() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertEquals(List.of(1, 11), statuses);
        c.destroy();
        // Destroying the activity adds no further status.
        assertEquals(List.of(1, 11), statuses);
        server.shutdown();
    }

    @Test
    public void refusedWithoutServer() throws Exception {
        // No mock server is set up here, and create reports status 2.
        TVPayment.init(app, false);
        List<Integer> statuses = new ArrayList<>();
        TVPayment.create(new PayInfo(), (s, i) -> statuses.add(s));
        await(statuses, 1);
        assertEquals(List.of(2), statuses);
    }
}
