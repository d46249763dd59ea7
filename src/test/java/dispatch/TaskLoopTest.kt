/*
 * Drives TaskLoop through Loop, a subclass whose dispatch wraps each Runnable in a DispatchTask
 * and enqueues it, and whose shutdown only records that it was called.
 */
package dispatch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.coroutines.CoroutineContext

class TaskLoopTest {
    class Loop : TaskLoop() {
        var stopped = false

        override fun dispatch(context: CoroutineContext, block: Runnable) =
            enqueue(object : DispatchTask<Unit> { override fun run() = block.run() })

        override fun shutdown() {
            stopped = true
        }
    }

    @Test
    fun runsQueuedCoroutineAndShutsDownAfterLastUse() {
        val loop = Loop()
        var ran = false
        loop.incrementUseCount(false)
        CoroutineScope(loop).launch { ran = true }
        assertFalse(ran)
        // launch only queues the coroutine; processNextEvent runs it and returns 0, then returns
        // Long.MAX_VALUE once the queue is empty.
        assertEquals(0L, loop.processNextEvent())
        assertTrue(ran)
        assertEquals(Long.MAX_VALUE, loop.processNextEvent())

        loop.incrementUseCount(true)
        loop.decrementUseCount(false)
        // With two uses taken, releasing one does not shut the loop down; releasing the last one
        // does.
        assertFalse(loop.stopped)
        loop.decrementUseCount(true)
        assertTrue(loop.stopped)
    }
}
