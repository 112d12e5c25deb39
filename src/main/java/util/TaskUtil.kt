package util

import bolts.Task
import java.util.concurrent.CancellationException

object TaskUtil {
    /**
     * True for a task that was cancelled, including one whose work threw CancellationException (the disk-cache
     * read does so for a cancelled request).
     */
    @JvmStatic
    fun isTaskCancelled(task: Task<*>): Boolean =
        task.isCancelled || (task.isFaulted && task.error is CancellationException)
}
