package visualizer

import android.os.HandlerThread

/**
 * The thread that renders; [worker] holds what its [RenderHandler] works on.
 */
class RenderThread(val worker: RenderWorker) : HandlerThread("render")
