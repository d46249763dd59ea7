package visualizer

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock

/**
 * Dispatches render messages by their what code; a null message or an unmatched code does nothing.
 */
class RenderHandler(val renderer: RenderThread, looper: Looper) : Handler(looper) {

    override fun handleMessage(msg: Message?) {
        val what: Int? = msg?.what
        val worker = renderer.worker
        when (what) {
            0 -> {
                worker.renderState.get()
            }

            1 -> {
                val core = msg!!.obj as RenderWorker.RenderCore
                val state = worker.renderState.get()
                if (state == 1) {
                    // Only in state 1, pending code-0 messages are dropped so none runs after the
                    // buffers are reset.
                    worker.renderHandler.removeMessages(0)

                    val animData = worker.animationData
                    val loaderIn = animData.interpolatorIn
                    SystemClock.elapsedRealtime()
                    val durationIn = loaderIn.duration
                    val sizeIn = loaderIn.values.size

                    val loaderOut = animData.interpolatorOut
                    SystemClock.elapsedRealtime()
                    val durationOut = loaderOut.duration
                    val sizeOut = loaderOut.values.size

                    // clear all frame buffers
                    animData.imageA = ByteArray(0)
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
                val user = msg!!.obj as ByteArray
                val infoA = worker.animationData
                val latest = infoA.imageB
                // Copies the first imageB.size bytes of the payload, so a shorter payload throws
                // and extra bytes are ignored.
                user.copyInto(latest, 0, 0, latest.size)
                val oldBufH = infoA.imageH
                val oldBufD = infoA.imageD
                // imageH must be at least imageD.size long.
                oldBufH.copyInto(oldBufD, 0, 0, oldBufD.size)
                val driftOld = infoA.interpolatorOut
                val millis = SystemClock.elapsedRealtime()
            }

            6 -> {
                val user = msg!!.obj as ByteArray
                val info = worker.animationData
                val latest = info.imageA
                // Same as code 5 but for imageA, and imageG into imageC.
                user.copyInto(latest, 0, 0, latest.size)
                val newBufG = info.imageG
                val oldBufC = info.imageC
                newBufG.copyInto(oldBufC, 0, 0, oldBufC.size)
                val user4 = info.interpolatorIn
                val millis = SystemClock.elapsedRealtime()
            }
        }
    }
}
