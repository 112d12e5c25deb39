/*
 * Bridges a download task's callbacks to a caller suspended on a continuation for one audio file.
 * Each progress callback launches a coroutine in the given scope that updates the matching item in
 * the manager's id map and notifies both my-music and remote listeners. Success resumes the caller
 * with the audio path, and an error resumes it with a Failure wrapping the download error.
 */
package com.lanlatix.alrivio.music.manager

import app.download.TaskListener
import com.lanlatix.frame.download.task.Task
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.lanlatix.frame.base.DownloadError
import com.lanlatix.frame.base.Resource

class DownloadTaskListener(
    private val scope: CoroutineScope,
    private val manager: MusicManager,
    private val audioId: Long,
    private val continuation: CancellableContinuation<Resource<Any>>,
    private val audioPath: String
) : TaskListener {
    override fun onProgress(task: Task, progress: Int?, downloaded: Long, total: Long) {
        super.onProgress(task, progress, downloaded, total)
        scope.launch {
            // An id missing from the map leaves progress unrecorded and sends no notification.
            manager.musicItemMap[audioId]?.let {
                // Progress is a percentage, so 45 becomes 0.45 and a null progress counts as 0.
                it.setProgress((progress ?: 0) / 100.toFloat())
                val itemList = listOf(it)
                // 通知进度变更
                manager.notifyMyMusicItemChanged(itemList)
                manager.notifyRemoteMusicItemChanged(itemList)
            }
        }
    }

    override fun onStart(task: Task) {
        super.onStart(task)
    }

    override fun onSuccess(task: Task) {
        super.onSuccess(task)
        // Skips resuming a continuation that has already completed or been cancelled.
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(Resource.Success(audioPath)))
        }
    }

    override fun onError(task: Task, error: DownloadError) {
        super.onError(task, error)
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(Resource.Failure(error)))
        }
    }
}
