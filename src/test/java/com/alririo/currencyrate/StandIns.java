/*
 * Helpers shared by the Robolectric tests: sending HTTP through a local FinanceServer, flushing
 * AsyncTask work, finding a screen's content view and making a drag gesture. Routing is kept in
 * system properties, which span the whole JVM. A server started by one test class therefore serves
 * every later one, and each test's startServer call only points the proxy back at it.
 */
package com.alririo.currencyrate;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.sun.net.httpserver.HttpServer;

import java.net.ServerSocket;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * Test helpers: the stand-in rates and charts server, finishing background loads, a pull-down.
 */
public final class StandIns {

    /**
     * Starts the stand-in server once per JVM, outside Robolectric's sandbox, and points the
     * proxy settings at it.
     */
    public static void startServer() throws Exception {
        // The "standin.port" property records that the server is already running and on which
        // port. It survives across tests, so the server is created only once.
        if (System.getProperty("standin.port") == null) {
            // The server is loaded through the system class loader and called by reflection, so it
            // lives outside Robolectric's sandbox and one instance serves every sandbox. Port 0
            // asks for any free port.
            HttpServer server = (HttpServer) ClassLoader.getSystemClassLoader().loadClass("com.yahoo.FinanceServer")
                    .getMethod("start", int.class).invoke(null, 0);
            System.setProperty("standin.port", String.valueOf(server.getAddress().getPort()));
        }
        // Both proxy properties are set on every call, not only on the first. This undoes a
        // stopServer from an earlier test, which moved http.proxyPort away.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", System.getProperty("standin.port"));
    }

    /**
     * Points the proxy settings at a port where nothing listens.
     */
    public static void stopServer() throws Exception {
        // Port 0 gives a free port. The socket closes when the try block ends, so nothing listens
        // there afterwards and requests through the proxy fail to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(socket.getLocalPort()));
        }
    }

    /**
     * Waits for the AsyncTasks started so far, then runs their results on the main thread.
     */
    public static void finishTasks() throws Exception {
        FutureTask<Void> marker = new FutureTask<>(() -> null);
        // SERIAL_EXECUTOR runs tasks one at a time in submission order. Once this empty marker has
        // run, every AsyncTask queued before it has finished its background work, or the wait
        // gives up after 10 seconds.
        AsyncTask.SERIAL_EXECUTOR.execute(marker);
        marker.get(10, TimeUnit.SECONDS);
        // Idling the main looper then runs the results those tasks posted back, such as
        // onPostExecute.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The view a screen set as its whole content.
     */
    static <T extends View> T content(Activity activity) {
        // The cast is unchecked: T comes from the caller, and a wrong type fails with
        // ClassCastException at the caller's assignment.
        return (T) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Sends DOWN at y=10, MOVE at 160 and 310, then UP at 460, all at x=50 and with the same
     * timestamp. The 450 px drag passes SwipeRefreshLayout's 64dp threshold at any density up to
     * about 7.
     */
    static void pullDown(View view) {
        long now = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, actions[i], 50, 10 + 150 * i, 0));
        }
    }
}
