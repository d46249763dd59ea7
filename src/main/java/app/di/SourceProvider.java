package app.di;

import app.inject.Provider;

/** A provider that {@link ScopedProvider} can wrap. */
public interface SourceProvider<T> extends Provider<T> {
}
