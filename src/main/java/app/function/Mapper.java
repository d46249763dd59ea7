package app.function;

/** Maps a T to a V. */
public interface Mapper<T, V> {
    V map(T value);
}
