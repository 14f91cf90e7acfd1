/*
 * Keeps one stub server for the whole test JVM, started on first use, and points the client's
 * server property at its URL so app code built afterwards talks to it. Every call to get() puts
 * the server's switches and request log back to fixed starting values, so tests do not see each
 * other's settings. await() pumps the Robolectric main looper until a condition holds, because
 * network answers are delivered there.
 */
package com.lorbevio.brise;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elvedex.rpc.RetrofitClient;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Test helper: one stand-in server for the JVM, the brise.server setting pointed at it. */
public final class StandInServer {
    private static StubServer server;

    private StandInServer() {
    }

    /**
     * Synchronized so two callers cannot both see null and start two servers. The update rules and
     * update version code are not reset here, so tests that change them restore them themselves.
     */
    public static synchronized StubServer get() throws IOException {
        if (server == null) {
            // Port 0 lets the system pick a free port, and url() then carries the port that was
            // chosen.
            server = StubServer.start(0);
            System.setProperty(RetrofitClient.SERVER_PROPERTY, server.url());
        }
        server.failPaths.clear();
        server.requests.clear();
        server.tempOffset = 0;
        server.clockHours = 0;
        server.adsOpen = false;
        server.noHourly = false;
        server.noHourlySummary = false;
        server.updateSwitch = "0";
        server.marketBrands.clear();
        return server;
    }

    /** Runs the main looper until the condition holds (network answers arrive there). */
    public static void await(BooleanSupplier condition) {
        // Ten-second deadline. The loop ends on the condition or on timeout, and the final
        // assertion tells the two apart.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The short sleep gives background threads real time to post their results before
                // the next idle.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps polling until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        // One last idle runs anything posted during the final sleep before the condition is
        // judged.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
