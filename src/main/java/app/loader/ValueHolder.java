package app.loader;

/** Holds a value of type V. */
public interface ValueHolder<V> {
}
