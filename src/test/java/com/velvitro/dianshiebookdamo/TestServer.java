/*
 * start() makes at most one BookServer per static field and accepts a port that is already taken.
 * waitFor() lets that server's answers reach the UI by running the paused main looper between
 * checks.
 */
package com.velvitro.dianshiebookdamo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velvitro.bookserver.BookServer;

import java.net.BindException;
import java.util.concurrent.Callable;

/**
 * Starts the book server stand-in once, and waits for answers on the paused main looper.
 */
public class TestServer {
    private static BookServer sServer;

    public static synchronized void start() throws Exception {
        if (sServer == null) {
            try {
                // After a BindException sServer stays null, so a later start() tries again.
                sServer = BookServer.start(BookServer.PORT);
            } catch (BindException e) {
                // already started by an earlier sandbox of this test run
            }
        }
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls every 20 ms for up to 5000 ms and idles the main looper before each check so that
        // posted callbacks run first; fail throws, which ends the loop.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("no answer in 5 s");
            }
            Thread.sleep(20);
        }
    }
}
