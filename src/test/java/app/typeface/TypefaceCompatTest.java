/*
 * Under Robolectric, checks that TypefaceCompat has one shared instance, that postToMainThread
 * queues work on the main looper, and that ioThreadExecutor runs tasks.
 */
package app.typeface;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TypefaceCompatTest {
    @Test
    public void sharedInstancePostsToMainThreadAndRunsOnItsExecutor() throws Exception {
        TypefaceCompat compat = TypefaceCompat.getInstance();
        assertSame(compat, TypefaceCompat.getInstance());

        boolean[] onMain = {false};
        compat.postToMainThread(() -> onMain[0] = Looper.myLooper() == Looper.getMainLooper());
        // The paused main looper holds the task until idle runs it, so the flag is false before
        // and true after.
        assertFalse(onMain[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(onMain[0]);

        CountDownLatch done = new CountDownLatch(1);
        Executor executor = TypefaceCompat.ioThreadExecutor;
        executor.execute(done::countDown);
        // The five-second wait bounds the test if the executor never runs the task.
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }
}
