package app.worker

import java.util.logging.Level
import java.util.logging.Logger

internal class TaskWorker(private val queue: TaskQueue) : Runnable {
    /**
     * Attempt to run tasks from the queue related to this worker. If no task
     * is currently available then this worker will terminate.
     */
    override fun run() {
        while (true) {
            val task: Task = synchronized(queue) { queue.poll() } ?: break
            val logger: Logger = queue.logger
            val info: TaskInfo = task.info
            val debug: Boolean = logger.isLoggable(Level.FINE)
            var start: Long = -1L
            if (debug) {
                start = info.queue.errorHandler.nanoTime()
                log(logger, task, info, "starting")
            }
            try {
                /** Run the actual task. */
                queue.execute(task)
            } catch (t: Throwable) {
                try {
                    /** Hand this runnable back to the handler before the failure propagates. */
                    synchronized(queue) { queue.errorHandler.handle(queue, this) }
                } finally {
                    if (debug) {
                        log(logger, task, info, "failed a run in " + formatNanos(info.queue.errorHandler.nanoTime() - start))
                    }
                }
                throw t
            }
            if (debug) {
                log(
                    logger, task, info,
                    "finished run in "
                            + formatNanos(info.queue.errorHandler.nanoTime() - start)
                )
            }
        }
    }
}
