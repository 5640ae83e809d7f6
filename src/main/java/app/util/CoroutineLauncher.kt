package app.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Starts one of the view models' jobs (a `suspend CoroutineScope.() -> Unit` class) in [scope]. */
object CoroutineLauncher {
    fun launch(scope: CoroutineScope, job: suspend (CoroutineScope) -> Unit): Job = scope.launch(block = job)
}
