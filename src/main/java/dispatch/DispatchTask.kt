package dispatch

/**
 * A task that [TaskLoop] queues and runs; T is the type of its result.
 */
interface DispatchTask<T> : Runnable
