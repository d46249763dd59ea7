package visualizer

import android.os.Handler
import app.animation.AnimationData
import java.util.concurrent.atomic.AtomicInteger

/**
 * The render state, the handler that receives render messages, and the frame data.
 */
class RenderWorker {
    val renderState = AtomicInteger()
    lateinit var renderHandler: Handler
    val animationData = AnimationData()

    /**
     * A render request, sent as the object of a code-1 message.
     */
    class RenderCore
}
