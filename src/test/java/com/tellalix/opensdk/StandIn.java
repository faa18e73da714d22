/*
 * server() starts the ApiServer on first use and sets the opensdk.api.url property before any init
 * can read it; init passes either the default secret or a given one. Answer captures one callback,
 * and its result() and error() use waitFor, so they return only after delivery and fail if the
 * other outcome happened.
 */
package com.tellalix.opensdk;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tellalix.opensdk.ex.HFException;
import com.tellalix.stubs.ApiServer;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * Starts the API stand-in once, points the base-URL setting at it, starts the SDK with the
 * catalogue's key as an app does, and waits for answers on the main looper.
 */
public final class StandIn {

    /**
     * The key and secret the ApiServer accepts; RequestTest passes another secret to get a
     * signature error.
     */
    public static final String APP_KEY = "hf7a2c91d04e";
    public static final String APP_SECRET = "5f410acf955efbc9cf8aee9b178abf8c";

    private static ApiServer server;

    /**
     * Synchronized so concurrent first calls start only one server; later calls return the same
     * instance.
     */
    public static synchronized ApiServer server() {
        if (server == null) {
            try {
                server = ApiServer.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("opensdk.api.url", server.url());
        }
        return server;
    }

    public static ApiServer init() {
        return init(APP_SECRET);
    }

    public static ApiServer init(String appSecret) {
        ApiServer api = server();
        SDKEngine.getInstance().init(RuntimeEnvironment.getApplication(), APP_KEY, appSecret, true);
        return api;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        // Each pass runs the main looper, where answers are posted, then sleeps 5 ms so io threads
        // can make progress.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("no answer within 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A RequestCallBack that remembers what it was told. */
    public static class Answer<T> implements RequestCallBack<T> {
        /**
         * Volatile so waitFor sees a write made on whichever thread delivers the callback.
         */
        private volatile boolean done;
        private T result;
        private HFException error;

        @Override
        public void onSucceed(T result) {
            this.result = result;
            done = true;
        }

        @Override
        public void onError(HFException ex) {
            error = ex;
            done = true;
        }

        public boolean done() {
            return done;
        }

        public T result() {
            waitFor(() -> done);
            assertNull("onError", error);
            return result;
        }

        public HFException error() {
            waitFor(() -> done);
            // A success with a null result would also pass this check.
            assertNull("onSucceed", result);
            return error;
        }
    }
}
