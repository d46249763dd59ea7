package app.model;

/** An item handed to {@code TypefaceResultCallback.handle}. */
public final class Item {
}
