package app.model;

/** Options handed to {@code TypefaceResultCallback.handle} with an {@link Item}. */
public final class Options {
}
