package dispatch

/**
 * Dispatcher with its own task queue that shuts down once its use count drops to zero.
 */
abstract class TaskLoop : TaskDispatcher() {
    // Regular uses add 1, unconfined uses add 1 shl 32
    @JvmField
    var useCount: Long = 0

    // Set once a regular (non-unconfined) use was registered
    @JvmField
    var isShared = false

    @JvmField
    var queue: ArrayDeque<DispatchTask<*>>? = null

    public fun incrementUseCount(unconfined: Boolean) {
        useCount += if (unconfined) 1L shl 32 else 1L
        if (!unconfined) isShared = true
    }

    public fun decrementUseCount(unconfined: Boolean) {
        useCount -= if (unconfined) 1L shl 32 else 1L
        // Unconfined uses sit in the high 32 bits, so any remaining use of either kind keeps the
        // count positive and skips shutdown.
        if (useCount > 0) return
        // A loop only ever used unconfined is never shut down here.
        if (isShared) {
            shutdown()
        }
    }

    open fun shutdown() {
        /* do nothing */
    }

    /**
     * Runs one queued task; returns 0 if a task ran, otherwise [Long.MAX_VALUE].
     */
    open fun processNextEvent() = if (runNextTask()) 0L else Long.MAX_VALUE

    public fun enqueue(task: DispatchTask<*>) {
        // The queue is created on first enqueue; until then runNextTask reports no work.
        val queue = queue ?: ArrayDeque<DispatchTask<*>>().also { queue = it }
        queue.addLast(task)
    }

    public fun runNextTask(): Boolean {
        val task = queue?.removeFirstOrNull() ?: return false
        task.run()
        return true
    }
}
