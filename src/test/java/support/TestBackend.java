package support;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import stubs.backend.Backend;

/**
 * The backend stand-in for tests: started once per test JVM on a free port, with this JVM's HTTP(S)
 * traffic routed through it; and a helper that runs the main looper until a condition holds.
 */
public final class TestBackend {
    private static Backend.Handle handle;

    private TestBackend() {
    }

    public static synchronized Backend.Handle get() {
        if (handle == null) {
            try {
                handle = Backend.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            handle.applyToThisJvm();
        }
        return handle;
    }

    /**
     * Runs posted main-thread work (and the network replies it waits for) until done() holds or the
     * time is up; returns done().
     */
    public static boolean runUntil(BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }
}
