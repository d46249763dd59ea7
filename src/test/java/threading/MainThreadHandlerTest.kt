/*
 * Checks that the handler from MainThreadHandler.createAsyncHandler marks sent messages as
 * asynchronous, and that a coroutine launched on AsyncHandlerContext around it runs on the main
 * looper.
 */
package threading

import android.os.Looper
import android.os.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainThreadHandlerTest {
    @Test
    fun asyncMainHandlerRunsCoroutines() {
        val handler = MainThreadHandler.createAsyncHandler(Looper.getMainLooper())
        val message = Message.obtain(handler) {}
        handler.sendMessage(message)
        assertTrue(message.isAsynchronous)

        var ran = false
        CoroutineScope(AsyncHandlerContext(handler)).launch { ran = true }
        // The coroutine runs only when the idled looper handles what was posted.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ran)
    }
}
