/*
 * Combines a value holder of V with a mapper from T to V, and adds flush.
 */
package app.loader;

import app.function.Mapper;

public interface ValueListener<T, V> extends ValueHolder<V>, Mapper<T, V> {
    void flush();
}
