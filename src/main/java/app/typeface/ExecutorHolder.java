package app.typeface;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The background executor and the lazily made main-thread handler of {@link TypefaceCompat}. */
public final class ExecutorHolder {
    public final Executor executor = Executors.newFixedThreadPool(4);
    /** Created once under {@link #lock}. */
    public volatile Handler mainHandler;
    public final Object lock = new Object();
}
