package app.loader;

import app.function.Producer;

/**
 * Combines a value holder of V with a producer of V, redeclaring get to return V.
 */
public interface ValueSupplier<V> extends ValueHolder<V>, Producer<V> {
    V get();
}
