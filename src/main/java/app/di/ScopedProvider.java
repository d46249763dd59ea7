package app.di;

import app.inject.Provider;

/** A {@link Provider} implementation which creates and stores a single instance. */
public final class ScopedProvider<T> implements Provider<T> {
    /**
     * Sentinel for "not yet created", distinct from any delegate result, so a null result is
     * stored and returned like any other value.
     */
    public static final Object UNINITIALIZED = new Object();

    public volatile Object instance = UNINITIALIZED;
    public volatile Provider<T> delegate;

    public ScopedProvider(SourceProvider provider) {
        delegate = provider;
    }

    /** Wraps the provider such that only one instance is ever created. */
    public static Provider scoped(SourceProvider provider) {
        if ((Object) provider instanceof ScopedProvider) {
            return provider;
        }

        return new ScopedProvider<>(provider);
    }

    /**
     * Returns the scoped instance, creating one if needed. The result of this method is stored and
     * will be returned in any future calls.
     *
     * <p>Synchronized to keep a single instance from being constructed twice in multi-threaded
     * environments.
     */
    @Override
    public final T get() {
        // The volatile field is read once without locking; only a thread that sees the sentinel
        // takes the lock and checks again.
        Object result = instance;

        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;

                if (result == UNINITIALIZED) {
                    result = delegate.get();

                    // delegate.get() can re-enter get() on this thread, because the lock is
                    // reentrant, and store an instance first. The same object is accepted; a
                    // different one throws.
                    Object currentInstance = instance;

                    if (currentInstance != UNINITIALIZED && currentInstance != result) {
                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning different results: "
                                        + currentInstance
                                        + " & "
                                        + result
                                        + ". This is likely due to a circular dependency.");
                    }

                    instance = result;
                    // The delegate is dropped only after the instance is stored, so no later call
                    // can reach the null delegate.
                    delegate = null;
                }
            }
        }

        return (T) result;
    }
}
