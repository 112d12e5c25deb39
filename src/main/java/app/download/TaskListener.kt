/*
 * Download task callbacks for start, progress, success and error, all empty by default so
 * implementers override only what they need.
 */
package app.download

import com.lanlatix.frame.download.task.Task
import com.lanlatix.frame.base.DownloadError

interface TaskListener {
    fun onStart(task: Task) {
    }

    fun onProgress(task: Task, percent: Int?, speed: Long, leftMill: Long) {
    }

    fun onSuccess(task: Task) {
    }

    fun onError(task: Task, error: DownloadError) {

    }
}
