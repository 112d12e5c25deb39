package com.lanlatix.frame.download

import com.lanlatix.frame.download.task.Task

/**
 * 下载功能接口
 *
 */
interface DownloadHandler {

    /**
     * 添加下载任务
     *
     * @param task 任务
     */
    fun addTask(task: Task)

    /**
     * 更新任务进度
     *
     * @param task 任务
     */
    fun updateTask(task: Task)

    /**
     * 移除下载任务
     *
     * @param taskId 任务id
     */
    fun removeTask(taskId: String)

    /**
     * 根据任务id获取任务
     *
     * @param taskId 任务id
     *
     * @return Task?
     */
    fun findTask(taskId: String): Task?

    /**
     * 查询任务是否正在下载
     *
     * @param taskId 任务id
     *
     * @return Boolean
     */
    fun isRunning(taskId: String): Boolean

    /**
     * 暂停下载
     *
     * @param taskId 任务id
     */
    fun cancelTask(taskId: String)

    /**
     * 暂停所有未完成的任务
     *
     */
    fun pauseAll()

    /**
     * 继续所有已暂停的任务
     *
     */
    fun resumeAll()

}
