/*
 * Tests ScopedProvider.scoped: the factory runs once and every later get returns that same object,
 * while a factory that re-enters its own provider and then yields a different object fails.
 */
package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import app.inject.Provider;

import org.junit.Test;

public class ScopedProviderTest {
    @Test
    public void createsOneInstance() {
        // One-element arrays let the lambdas change values captured from the test.
        int[] calls = {0};
        Provider<Object> provider = ScopedProvider.scoped(() -> {
            calls[0]++;
            return new Object();
        });
        assertSame(provider.get(), provider.get());
        assertEquals(1, calls[0]);
    }

    @Test
    public void recursionReturningAnotherInstanceThrows() {
        Provider<?>[] self = new Provider<?>[1];
        int[] depth = {0};
        // The outer call re-enters the provider, which stores "inner" before the outer call ends.
        self[0] = ScopedProvider.scoped(() -> depth[0]++ == 0 ? self[0].get() + "!" : "inner");
        assertThrows(IllegalStateException.class, self[0]::get);
    }
}
