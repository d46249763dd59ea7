/*
 * Creates an asynchronous Handler by calling Handler.createAsync through reflection.
 */
package threading

import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainThreadHandler {
    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // runCatching lets the object finish initializing even if the reflective call throws.
        runCatching { AsyncHandlerContext(createAsyncHandler(Looper.getMainLooper())) }.getOrNull()
    }

    /**
     * Return an asynchronous [Handler]
     */
    fun createAsyncHandler(looper: Looper): Handler {
        // createAsync is static, so invoke gets null as its target.
        val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
        return method.invoke(null, looper) as Handler
    }
}
