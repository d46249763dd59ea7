package app.function;

/** Produces a V. */
public interface Producer<V> {
    V get();
}
