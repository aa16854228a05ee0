package com.tordarel.project;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.RequestQueue;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.tordarel.project.application.MyApplication;

import app.common.PreferenceUtil;

import net.rentarex.RequestManager;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLEncoder;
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

    /**
     * Lazy and synchronized so that all tests share one server; open() calls this first, so the
     * API host is set before any screen starts.
     */
    public static synchronized ShopServer server() {
        if (server == null) {
            server = ShopServer.start();
            System.setProperty(MyApplication.API_HOST, server.url());
        }
        return server;
    }

    /** A member registered on the backend with a password, the code read from the server as a person reads the SMS. */
    public static void register(String mobile, String password) {
        // The SMS code has to be asked for first, so that the server holds a code for this mobile
        // that smsCode can return.
        call("SmsCode/register", "mobile=" + mobile);
        String token = call("index/register", "mobile=" + mobile + "&code=" + server().smsCode(mobile))
                .getAsJsonObject("data").get("token").getAsString();
        // The token from registering authorizes setting the password.
        call("index/setPassword", "_token_=" + token + "&password=" + password);
    }

    /**
     * A member registered with the password "secret", the app signed in as them: the token and prefs that logging in
     * and the personal tab leave, and the chat log-in that LoginActivity makes.
     */
    public static ShopServer.Member signIn(String mobile) {
        register(mobile, "secret");
        JsonObject data = call("index/login", "mobile=" + mobile + "&password=secret").getAsJsonObject("data");
        // These pref keys must match the app's exactly for it to count as signed in.
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "TOKEN", data.get("token").getAsString());
        PreferenceUtil.putBoolean(RuntimeEnvironment.getApplication(), "ISlOGIN", true);
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "USER_NAME", mobile);
        JsonObject im = data.getAsJsonObject("im");
        EMClient.getInstance().login(im.get("username").getAsString(), im.get("password").getAsString(),
                new EMCallBack() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(int code, String error) {
                        throw new AssertionError(error);
                    }

                    @Override
                    public void onProgress(int progress, String status) {
                    }
                });
        // The member carries the token that address() uses.
        return server().member(mobile);
    }

    /** An address of the member in 北京市 北京市 海淀区, "{consignee}家", added on the server. */
    public static void address(String mobile, String consignee) {
        // Values that may hold Chinese text are URL-encoded; the mobile and the token are sent as
        // they are.
        call("member/addAddress", "_token_=" + server().member(mobile).token + "&consignee=" + encode(consignee)
                + "&phone_tel=" + mobile + "&province=" + encode("北京市") + "&city=" + encode("北京市") + "&area="
                + encode("海淀区") + "&address=" + encode(consignee + "家"));
    }

    public static String encode(String text) {
        try {
            // Every JVM has UTF-8, so this exception is not expected.
            return URLEncoder.encode(text, "UTF-8");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Glide and its disk cache are singletons, made on the cache folder of the test that first showed a picture (gone
     * since): both are dropped, so that this test's Glide uses its own folder.
     */
    public static void forgetGlide() {
        try {
            // Reads private static fields by name; if a Glide version renames them, this fails
            // with AssertionError.
            for (Field field : new Field[]{Glide.class.getDeclaredField("glide"),
                    DiskLruCacheWrapper.class.getDeclaredField("wrapper")}) {
                field.setAccessible(true);
                // Nulled, so that the next use builds new instances on this test's folder.
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static JsonObject call(String cmd, String query) {
        // A plain GET on the test thread, not through Volley, so it neither waits for nor counts
        // as an app request.
        try (InputStreamReader in = new InputStreamReader(new URL(server().url() + cmd + "?" + query).openStream(),
                StandardCharsets.UTF_8)) {
            JsonObject answer = JsonParser.parseReader(in).getAsJsonObject();
            // Any code other than "0" fails the test, with the whole answer in the message.
            if (!answer.get("code").getAsString().equals("0")) {
                throw new AssertionError(cmd + ": " + answer);
            }
            return answer;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    public static void await(BooleanSupplier done) {
        // A 10 s limit; each round runs every main-looper task due now, including Volley responses
        // delivered there.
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
                // Sleeps so that Volley's threads can progress between checks.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the app's request queue has no request in flight. */
    public static void settle() {
        // Volley keeps a request in this set until its answer has been delivered, so 0 means all
        // answers are handled.
        await(() -> inFlight(RequestManager.getQueue()) == 0);
    }

    private static int inFlight(RequestQueue queue) {
        try {
            Field field = RequestQueue.class.getDeclaredField("mCurrentRequests");
            field.setAccessible(true);
            Set<?> requests = (Set<?>) field.get(queue);
            // Read under the set's own lock, since Volley's threads add and remove requests
            // concurrently.
            synchronized (requests) {
                return requests.size();
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
