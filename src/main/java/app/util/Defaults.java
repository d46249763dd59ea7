package app.util;

/**
 * Holds the default value read before an Event is made.
 */
public final class Defaults {
    public static final int DEFAULT_VALUE = 0;
}
