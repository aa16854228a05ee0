package com.tordarel.project;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.RequestQueue;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tordarel.project.application.MyApplication;

import app.common.PreferenceUtil;

import net.rentarex.RequestManager;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.function.BooleanSupplier;

import backend.ShopServer;

/**
 * The shop backend's replacement for the tests (started once, the app's API hosts pointed at it), and waiting for the
 * app's requests: they go out on Volley's threads and are delivered on the main looper.
 */
public final class Backend {
    private static ShopServer server;

    private Backend() {
    }

    public static synchronized ShopServer server() {
        if (server == null) {
            server = ShopServer.start();
            System.setProperty(MyApplication.API_HOST, server.url());
        }
        return server;
    }

    /** A member registered on the backend with a password, the code read from the server as a person reads the SMS. */
    public static void register(String mobile, String password) {
        call("SmsCode/register", "mobile=" + mobile);
        String token = call("index/register", "mobile=" + mobile + "&code=" + server().smsCode(mobile))
                .getAsJsonObject("data").get("token").getAsString();
        call("index/setPassword", "_token_=" + token + "&password=" + password);
    }

    /** The app signed in as that member: the token and prefs that logging in and the personal tab leave. */
    public static void signIn(String mobile, String password) {
        String token = call("index/login", "mobile=" + mobile + "&password=" + password)
                .getAsJsonObject("data").get("token").getAsString();
        PreferenceUtil.put(RuntimeEnvironment.getApplication(), "TOKEN", token);
        PreferenceUtil.put(RuntimeEnvironment.getApplication(), "ISlOGIN", true);
        PreferenceUtil.put(RuntimeEnvironment.getApplication(), "USER_NAME", mobile);
    }

    public static JsonObject call(String cmd, String query) {
        try (InputStreamReader in = new InputStreamReader(new URL(server().url() + cmd + "?" + query).openStream(),
                StandardCharsets.UTF_8)) {
            JsonObject answer = JsonParser.parseReader(in).getAsJsonObject();
            if (!answer.get("code").getAsString().equals("0")) {
                throw new AssertionError(cmd + ": " + answer);
            }
            return answer;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the app's request queue has no request in flight. */
    public static void settle() {
        await(() -> inFlight(RequestManager.getQueue()) == 0);
    }

    private static int inFlight(RequestQueue queue) {
        try {
            Field field = RequestQueue.class.getDeclaredField("mCurrentRequests");
            field.setAccessible(true);
            Set<?> requests = (Set<?>) field.get(queue);
            synchronized (requests) {
                return requests.size();
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
