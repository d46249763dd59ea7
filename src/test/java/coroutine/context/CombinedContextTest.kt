/*
 * Checks that CombinedContext works as a coroutine context: runBlocking sees its name, removing
 * the dispatcher's key leaves the name element itself, and equality does not depend on argument
 * order.
 */
package coroutine.context

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class CombinedContextTest {
    @Test
    fun servesAsCoroutineContext() {
        val name = CoroutineName("worker")
        val context = CombinedContext(name, Dispatchers.Unconfined)
        assertEquals("worker", runBlocking(context) { coroutineContext[CoroutineName]?.name })
        assertSame(name, context.minusKey(Dispatchers.Unconfined.key))
        assertEquals(CombinedContext(Dispatchers.Unconfined, name), context)
        // toString lists the dispatcher first, the reverse of the constructor order used here.
        assertEquals("[Dispatchers.Unconfined, CoroutineName(worker)]", context.toString())
    }
}
