/*
 * Handles render messages on the given looper by their what code. Codes 0 and 2 only read the
 * worker's render state, and 3 and 4 do nothing. Code 1 empties all six image buffers when the
 * state is 1. Codes 5 and 6 copy an incoming byte payload into imageB or imageA, and copy imageH
 * into imageD or imageG into imageC.
 */
package visualizer

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock

class RenderHandler(val renderer: RenderThread, looper: Looper) : Handler(looper) {

    override fun handleMessage(msg: Message?) {
        val what: Int? = msg?.what
        val worker = renderer.worker
        // A null message gives a null what, which matches no branch. Codes 1, 5 and 6 dereference
        // msg with !! and cast its obj.
        when (what) {
            0 -> {
                worker.renderState.get()
            }

            1 -> {
                // The obj must be a RenderWorker.RenderCore, or the cast throws
                // ClassCastException.
                val core = msg!!.obj as RenderWorker.RenderCore
                val state = worker.renderState.get()
                if (state == 1) {
                    // Queued what-0 messages on the worker's handler are dropped before the
                    // buffers are reset.
                    worker.renderHandler.removeMessages(0)

                    val animData = worker.animationData
                    val keyframesIn = animData.keyframesIn
                    SystemClock.elapsedRealtime()
                    val durationIn = keyframesIn.duration
                    val sizeIn = keyframesIn.values.size

                    val keyframesOut = animData.keyframesOut
                    SystemClock.elapsedRealtime()
                    val durationOut = keyframesOut.duration
                    val sizeOut = keyframesOut.values.size

                    // clear all frame buffers
                    animData.imageA = ByteArray(0)
                    // After this reset, the copies in codes 5 and 6 move zero bytes, because their
                    // end index is the target's size.
                    animData.imageC = ByteArray(0)
                    animData.imageG = ByteArray(0)
                    animData.imageB = ByteArray(0)
                    animData.imageD = ByteArray(0)
                    animData.imageH = ByteArray(0)
                }
            }

            2 -> {
                worker.renderState.get()
            }

            3 -> {}
            4 -> {}
            5 -> {
                val payload = msg!!.obj as ByteArray
                val data = worker.animationData
                val latest = data.imageB
                // Copies the first imageB.size bytes of the payload. A payload shorter than imageB
                // makes copyInto throw IndexOutOfBoundsException, for example 1000 bytes into a
                // 1024-byte imageB.
                payload.copyInto(latest, 0, 0, latest.size)
                val source = data.imageH
                val target = data.imageD
                // For the same reason, imageH must be at least as long as imageD.
                source.copyInto(target, 0, 0, target.size)
                val keyframesOut = data.keyframesOut
                val millis = SystemClock.elapsedRealtime()
            }

            6 -> {
                val payload = msg!!.obj as ByteArray
                val data = worker.animationData
                val latest = data.imageA
                // On the incoming side the payload must cover imageA's size, and imageG must cover
                // imageC's.
                payload.copyInto(latest, 0, 0, latest.size)
                val source = data.imageG
                val target = data.imageC
                source.copyInto(target, 0, 0, target.size)
                val keyframesIn = data.keyframesIn
                val millis = SystemClock.elapsedRealtime()
            }
        }
    }
}
