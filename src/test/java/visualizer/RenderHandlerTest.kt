/*
 * Runs RenderHandler on the main looper with a RenderWorker that points back at it, and checks how
 * message codes 5 and 1 change the buffers in the worker's animationData.
 */
package visualizer

import android.os.Looper
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RenderHandlerTest {
    @Test
    fun copiesFramesAndResetsBuffers() {
        val worker = RenderWorker()
        val handler = RenderHandler(RenderThread(worker), Looper.getMainLooper())
        worker.renderHandler = handler
        val data = worker.animationData
        data.imageB = ByteArray(2)
        data.imageD = ByteArray(1)
        data.imageH = byteArrayOf(9, 8)
        handler.obtainMessage(5, byteArrayOf(1, 2, 3)).sendToTarget()
        shadowOf(Looper.getMainLooper()).idle()
        // imageB ends as {1, 2}, the first two of the three sent bytes, matching its earlier
        // length of 2; imageD ends as {9}, imageH's first byte.
        assertArrayEquals(byteArrayOf(1, 2), data.imageB)
        assertArrayEquals(byteArrayOf(9), data.imageD)

        // Code 1 in state 1 drops pending code-0 messages and clears the buffers, without throwing.
        worker.renderState.set(1)
        handler.sendEmptyMessage(0)
        // dispatchMessage handles code 1 at once on this thread while the code-0 message is still
        // queued, so hasMessages(0) shows that it was dropped.
        handler.dispatchMessage(handler.obtainMessage(1, RenderWorker.RenderCore()))
        assertFalse(handler.hasMessages(0))
        assertEquals(0, data.imageB.size)
    }
}
