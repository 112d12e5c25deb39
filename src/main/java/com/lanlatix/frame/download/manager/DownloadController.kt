package com.lanlatix.frame.download.manager

import app.download.TaskListener
import app.download.types.DefaultResType as DefaultDownloadResType
import com.lanlatix.frame.download.task.DownloadResType
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.frame.base.Resource

/**
 * With default arguments, an existing file is reused and a new task goes through update rather
 * than add; the call returns when the task succeeds or fails.
 */
interface DownloadController {
    /**
     * @param path the url or path of the resource
     * @param resType the res type of the resource
     * @param listener the listener of the task, or null
     * @param force whether force replace
     */
    suspend fun downloadResource(
        path: String,
        priority: TaskPriority = TaskPriority.NORMAL,
        resType: DownloadResType = DefaultDownloadResType(),
        listener: TaskListener? = null,
        force: Boolean = false,
        addNew: Boolean = false // use update replace add
    ): Resource<out WeFile>
}
