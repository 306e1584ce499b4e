package com.zalnovio.aliclient;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnovio.aliclient.activitys.MainActivity;
import com.zalnovio.aliclient.activitys.MyActivity;
import com.zalnovio.aliclient.utils.SPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import butterknife.internal.DebouncingOnClickListener;

import stubserver.ShopServer;

/**
 * Starts the server stand-in on a free loopback port for each test and points the app's http://
 * requests at it through the JVM's proxy properties, as the start does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        // ButterKnife's click debounce is static: a test that ends right after a click leaves it off.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        server = ShopServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        SPreference.clearStoreInfo(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Stores a login for the seeded user with this phone, as LoginActivity does after UserAccount/login. */
    protected String loginAs(String phone) {
        String token = "test-token-" + phone;
        synchronized (server.store) {
            server.store.tokens.put(token, server.store.userByPhone(phone).uid);
        }
        SPreference.saveStoreInfo(RuntimeEnvironment.getApplication(), token, phone);
        return token;
    }

    /** Counts the requests the stand-in gets for one endpoint from now on. */
    protected AtomicInteger requests(String endpoint) {
        AtomicInteger n = new AtomicInteger();
        ShopServer.Handler h = server.routes.get(endpoint);
        server.routes.put(endpoint, r -> {
            n.incrementAndGet();
            return h.handle(r);
        });
        return n;
    }

    /** Holds the stand-in's replies for one endpoint until the latch is released. */
    protected void holdUntil(String endpoint, CountDownLatch release) {
        ShopServer.Handler h = server.routes.get(endpoint);
        server.routes.put(endpoint, r -> {
            try {
                release.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return h.handle(r);
        });
    }

    /** Points the app's requests at a closed port, as when the network is lost, or back at the stand-in. */
    protected void offline(boolean off) throws IOException {
        int port = server.port();
        if (off) try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /** Runs the main looper until the condition holds, as replies arrive on worker threads. */
    protected static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(20);
        }
    }

    /** Lets replies on worker threads come in for ms, then runs the main looper: before showing that nothing more came. */
    protected static void settle(long ms) throws InterruptedException {
        Thread.sleep(ms);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the activity has asked Android to open another screen. */
    protected static void awaitNext(Activity a) throws Exception {
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
    }

    protected static <T extends Activity> T start(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        return controller.get();
    }

    /** Opens the screen that the activity started last, with the intent it started it with, as Android does. */
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        return followController(from, type).get();
    }

    /** As follow, but hands back the controller, for a test that pauses and resumes the screen. */
    protected static <T extends Activity> ActivityController<T> followController(Activity from, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** MyActivity as the user reaches it: the home screen's 我的 tab. */
    protected static MyActivity openMy() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.ll_menu_personal);
        return follow(main, MyActivity.class);
    }

    /** A tap, after idling: ButterKnife takes a click only once the main looper has run after the one before. */
    protected static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** A tap on the activity's view with this id, after idling. */
    protected static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** The list, grid or strip with this id. */
    protected static AdapterView<?> list(Activity a, int id) {
        return (AdapterView<?>) a.findViewById(id);
    }

    /** A tap on row position of the activity's list with this id. */
    protected static void itemClick(Activity a, int id, int position) {
        list(a, id).performItemClick(null, position, position);
    }

    /** The rows the list holds, or -1 while it has no adapter yet. */
    protected static int count(AdapterView<?> list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    /** The rows the activity's list with this id holds, or -1 while it has no adapter yet. */
    protected static int count(Activity a, int id) {
        return count(list(a, id));
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Row i of the list, as its adapter builds it. */
    protected static View row(AbsListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /** The text of one view in row i of the list. */
    protected static String rowText(AbsListView list, int i, int id) {
        return text(row(list, i), id);
    }

    /** Scrolls from the top to the end, as a user's swipe does, once the views are laid out. */
    protected static void scrollToEnd(ScrollView view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.scrollTo(0, 0);
        view.scrollTo(0, 1 << 20);
    }

    /** The screen that the activity asked Android to open next, or null. */
    protected static String nextScreen(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    /** The version dialog MainActivity shows: the first support AlertDialog shown, showing or not, or null. */
    protected static AlertDialog versionDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog) return (AlertDialog) dialog;
        }
        return null;
    }

    protected static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ShadowToast.getTextOfLatestToast();
    }
}
