/*
 * Runs work on other threads through one lazily created, process-wide instance. A static executor
 * forwards each task to the executor kept by that instance's holder. postToMainThread queues tasks
 * on a handler for the main looper, created on first use. Both the instance and the handler are
 * built with double-checked locking, so concurrent first calls create only one of each.
 */
package app.typeface;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import app.model.Item;
import app.model.Options;

public final class TypefaceCompat extends TypefaceResultCallback {
    /**
     * Written only under the class lock in getInstance; volatile so a thread on the unlocked fast
     * path sees a fully constructed instance.
     */
    public static volatile TypefaceCompat instance;
    /**
     * Static, so it exists before the singleton; the singleton is only created when the first task
     * is executed.
     */
    public static final IoThreadExecutor ioThreadExecutor = new IoThreadExecutor();
    public final ExecutorHolder handlerHolder;

    private static final class IoThreadExecutor implements Executor {
        IoThreadExecutor() {
        }

        @Override
        public final void execute(Runnable runnable) {
            // Looks up the singleton on every call, creating it if needed, and hands the task to
            // its holder's executor instead of running it here.
            TypefaceCompat.getInstance().handlerHolder.executor.execute(runnable);
        }
    }

    public static TypefaceCompat getInstance() {
        if (instance != null) {
            return instance;
        }
        // Rechecks under the lock so two threads that both saw null on the first check still
        // create one instance.
        synchronized (TypefaceCompat.class) {
            if (instance == null) {
                instance = new TypefaceCompat();
            }
        }
        return instance;
    }

    public TypefaceCompat() {
        this.handlerHolder = new ExecutorHolder();
    }

    public final void postToMainThread(Runnable runnable) {
        ExecutorHolder holder = this.handlerHolder;
        // The main-thread handler is created lazily, once.
        if (holder.mainHandler == null) {
            synchronized (holder.lock) {
                if (holder.mainHandler == null) {
                    // createAsync makes a handler whose messages are asynchronous, so main-looper
                    // synchronization barriers do not hold them back.
                    holder.mainHandler = Handler.createAsync(Looper.getMainLooper());
                }
            }
        }
        // Only queues the task for the main thread; the caller does not wait for it to run.
        holder.mainHandler.post(runnable);
    }

    // Operations of the shared base class that this executor does not provide.
    @Override
    public void onFontBytesLoaded(byte[] bytes, int offset, int length) {
        throw new AbstractMethodError();
    }

    @Override
    public void handle(Item item, Options options) {
        throw new AbstractMethodError();
    }

    @Override
    public void onTypefaceRequestFailed(int reason) {
        throw new AbstractMethodError();
    }

    @Override
    public void onTypefaceRetrieved(Typeface typeface, boolean flag) {
        throw new AbstractMethodError();
    }
}
