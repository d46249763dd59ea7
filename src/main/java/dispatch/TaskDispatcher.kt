package dispatch

import kotlinx.coroutines.CoroutineDispatcher

/**
 * A coroutine dispatcher that [TaskLoop] builds on.
 */
abstract class TaskDispatcher : CoroutineDispatcher()
