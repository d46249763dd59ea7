package app.util;

/**
 * A value one part of a screen hands to another, e.g. the plan chosen for the billing flow.
 */
public final class Event<T> {
    public final T value;

    public Event(T value) {
        this.value = value;
    }
}
