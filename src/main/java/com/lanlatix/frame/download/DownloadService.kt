/*
 * Schedules downloads of Task objects: ordinary tasks wait in waitingQueue and run at most five at
 * a time. A task passed to addTask becomes a priority task instead: it pauses the running ordinary
 * tasks and runs until it and any queued priority tasks finish. updateTask and removeTask feed
 * waitingQueue and call downloadStart, which claims a task under mutex, counts it and launches
 * downloadTask; each finished run frees its slot and calls downloadStart again. downloadTask moves
 * the finished temp file to its save path and, for a priority task, calls onPriorityTaskCompleted,
 * which starts the next priority task or re-queues the paused ones. tasks is the taskId lookup
 * shared by all of these paths.
 */
package com.lanlatix.frame.download

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.download.constant.DownloadResOffError
import com.lanlatix.frame.download.constant.DownloadSaveRenameError
import com.lanlatix.frame.download.constant.DownloadTaskPauseError
import com.lanlatix.frame.download.downloader.HttpDownloader
import com.lanlatix.frame.download.task.DownloadStatus
import com.lanlatix.frame.download.task.Task
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.BaseView
import com.lanlatix.frame.util.FileUtils
import app.AppHolder
import com.lanlatix.frame.base.Resource
import app.net2.NetworkApi
import app.download.DownloadRecord
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class DownloadService(private val config: NetworkApi) : BaseFrame<BaseView>(), DownloadHandler {

  private val downloader: HttpDownloader = HttpDownloader(config.getHttpClient())
  private val tasks = ConcurrentHashMap<String, Task>()
  // 按优先级降序排列，最多同时下载 5 个任务
  private val waitingQueue = PriorityBlockingQueue<Task>(200) { t1, t2 ->
    when {
      // Nulls sort last; otherwise the higher priority comes first: priorities 3 and 1 give 1 - 3
      // = -2, so the task with 3 is polled first.
      t1 == null && t2 == null -> 0
      t1 == null -> 1
      t2 == null -> -1
      else -> (t2.priority - t1.priority).toInt()
    }
  }
  /**
   * Counts only ordinary tasks claimed by downloadStart; priority tasks never touch it, so they
   * run outside the five slots.
   */
  private val downloadingCount = AtomicInteger(0)
  /**
   * Serialises polling of waitingQueue, so concurrent downloadStart coroutines cannot claim the
   * same task.
   */
  private val mutex = Mutex()
  /**
   * When false, downloadStart will not start a LOW-priority head of waitingQueue; resumeAll clears
   * it and pauseAll sets it again.
   */
  private val canDownload = AtomicBoolean(true)

  // 优先级任务相关成员变量
  private val priorityQueue = PriorityBlockingQueue<Task>(5) { t1, t2 ->
    // 降序排列
    when {
      // Holds priority tasks that arrive while one is already running, highest priority first.
      t1 == null && t2 == null -> 0
      t1 == null -> 1
      t2 == null -> -1
      else -> (t2.priority - t1.priority).toInt()
    }
  }
  /**
   * While true, downloadStart returns at once and addTask queues new tasks instead of starting
   * them.
   */
  private val priorityRunning = AtomicBoolean(false)
  /**
   * Ordinary tasks stopped by pauseAllTasks, kept until resumePausedTasks re-queues them.
   */
  private val pausedTasks = ConcurrentLinkedQueue<Task>()
  /**
   * downloadTask compares a finished task's taskId with this one to decide whether the priority
   * phase moves on.
   */
  private var priorityTask: Task? = null

  override fun cancelTask(taskId: String) {
    // Only flags the task; it stays in tasks and in any queue.
    tasks[taskId]?.isFinished = true
  }

  override fun pauseAll() {
    // Acts only when canDownload was false, calling downloadStart once per slot to start tasks
    // held back by the LOW check.
    if (canDownload.compareAndSet(false, true)) {
      repeat(5) {
        downloadStart()
      }
    }
  }

  override fun isRunning(taskId: String): Boolean {
    // The task leaves tasks before its files are deleted; && stops at the first deletion that
    // returns false. An unknown id returns true.
    val task = tasks.remove(taskId)
    if (task == null) {
      AppHolder.appLogger.logDebug("tag_download", "task not exist")
      return true
    }
    return FileUtils.deleteFile(task.tempFilePath) &&
            FileUtils.deleteFile(task.chunkPath) &&
            FileUtils.deleteFile(task.savePath)
  }

  override fun findTask(taskId: String): Task? {
    return tasks[taskId]
  }

  override fun removeTask(taskId: String) {
    // Unknown ids are ignored; a known task is reset to Waiting and offered to waitingQueue again.
    val task = tasks[taskId] ?: return
    task.isFinished = false
    task.status = DownloadStatus.Waiting
    waitingQueue.offer(task)
    downloadStart()
  }

  override fun addTask(task: Task) {

    // 添加资源类型判单
    if (!task.resType.download) {
      task.notifyError(DownloadResOffError())
      return
    }
    // 如果已有优先级任务在运行，加入队列等待
    if (priorityRunning.get()) {
      // Queued tasks are not put in tasks until onPriorityTaskCompleted starts them.
      priorityQueue.offer(task)
      return
    }

    // 暂停所有普通任务
    pauseAllTasks()

    // 设置优先级任务状态
    priorityRunning.set(true)
    priorityTask = task
    tasks[task.taskId] = task
    // 直接开始下载优先级任务
    downloadPriorityTask()

  }

  private fun downloadPriorityTask() {
    // It skips mutex and downloadingCount; a null priorityTask does nothing.
    val task = priorityTask ?: return
    task.status = DownloadStatus.Downloading
    task.notifyStart()
    launch(Dispatcher.dispatcher()) {
      downloadTask(task)
    }
  }

  private fun downloadStart() {

    if (priorityRunning.get()) {
      return
    }

    launch(Dispatcher.dispatcher()) {

      // With five downloads running this exits; the finally of a running download calls
      // downloadStart again later.
      if (downloadingCount.get() >= 5) {
        AppHolder.appLogger.logDebug("tag_download", "downloadStart, reach max task num, current:${downloadingCount.get()}")
        return@launch
      }

      if (!canDownload.get()) {
        // 若中断下载开关未打开，检查低优先级任务状态
        val nextTask = waitingQueue.peek()
        // The head outranks every other queued task, so a LOW head means nothing waiting ranks
        // above LOW.
        if (nextTask != null && nextTask.priority == TaskPriority.LOW.priority) {
          AppHolder.appLogger.logDebug("tag_download", "low priority task can't run, task:$nextTask")
          return@launch
        }
      }

      var runningTask: Task? = null

      mutex.withLock {

        while (true) {

          // An empty queue ends the coroutine; a task already Downloading is offered back and the
          // loop polls again.
          val task = waitingQueue.poll()

          if (task == null) {
            AppHolder.appLogger.logDebug("tag_download", "downloadStart, no task in queue")
            return@launch
          }

          if (task.status is DownloadStatus.Downloading) {
            AppHolder.appLogger.logDebug("tag_download", "task already downloading, re-enqueue, task:$task")
            waitingQueue.offer(task)
          } else {
            runningTask = task
            val num = downloadingCount.incrementAndGet()
            task.status = DownloadStatus.Downloading
            AppHolder.appLogger.logDebug("tag_download", "downloadStart, downloadingTaskNum:$num, task:$task")
            break
          }
        }
      }

      val task = runningTask ?: return@launch
      // notifyStart runs after the lock is released.
      task.notifyStart()
      launch(Dispatcher.dispatcher()) {
        try {
          downloadTask(task)
        } finally {
          // The finally frees the slot and refills it even when downloadTask throws.
          downloadingCount.decrementAndGet().let {
            AppHolder.appLogger.logDebug("tag_download", "task finished, downloadingTaskNum:$it")
          }
          downloadStart()
        }
      }
    }
  }

  override fun updateTask(task: Task) {

    // 添加资源类型判单
    if (!task.resType.download) {
      task.notifyError(DownloadResOffError())
      return
    }

    val existTask = tasks[task.taskId]
    if (existTask != null) {
      // PriorityBlockingQueue orders only on insertion, so the task is removed and offered again;
      // for example priority 1 raised to 3 moves it ahead of tasks with 2.
      if (existTask.status is DownloadStatus.Waiting && (task.priority > existTask.priority)) {
        AppHolder.appLogger.logDebug("tag_download", "addTask, update priority, existTask:$existTask, task:$task")
        existTask.priority = task.priority
        waitingQueue.remove(existTask)
        waitingQueue.offer(existTask)
      }
      // Listeners from the new Task object join the existing task in both cases.
      existTask.listeners.addAll(task.listeners.toList())
    } else {
      AppHolder.appLogger.logDebug("tag_download", "addTask, add task, task:$task")
      waitingQueue.offer(task)
      tasks[task.taskId] = task
      downloadStart()
    }
  }

  /** Moves the finished temp file to [savePath]; the path on success. */
  private fun saveTempFile(task: Task, savePath: String): Resource<out Any> =
    if (FileUtils.saveFile(task.tempFilePath, savePath)) Resource.Success(savePath)
    else Resource.Failure(DownloadSaveRenameError(java.io.IOException("cannot move ${task.tempFilePath} to $savePath")))

  private suspend fun downloadTask(task: Task) {
    // A file left at savePath is deleted before the download begins.
    if (FileUtils.exists(task.savePath)) {
      // 删除已存在的同目录文件
      FileUtils.deleteFile(task.savePath)
    }
    AppHolder.appLogger.logDebug("tag_download", "downloadTask, tempFilePath:${task.tempFilePath}")
    val downloadCoroutineManager = DownloadCoroutineManager(task)
    when (val result = downloadCoroutineManager.download(downloader)) {
      is Resource.Success -> {

        // 进行文件保存移动操作
        val saveResult = withContext(Dispatcher.dispatcher()) {
          // The move through config.sendRequest is kept unless it fails; then the temp file is
          // moved straight to task.savePath.
          val result = config.sendRequest(task.savePath) { savePath ->
            saveTempFile(task, savePath)
          }
          // 如果保存失败，则重新复制文件
          if (result is Resource.Failure) {
            saveTempFile(task, task.savePath)
          } else {
            result
          }
        }

        when (saveResult) {
          is Resource.Success -> {
            // Temp and chunk files are deleted only after the save succeeded.
            FileUtils.deleteFile(task.tempFilePath)
            FileUtils.deleteFile(task.chunkPath)
            AppHolder.appLogger.logDebug("tag_download", "downloadTask-${task.url}, saveFile success, savePath:${task.savePath}")
            task.status = DownloadStatus.Succeeded
            task.notifyFinished()
            tasks.remove(task.taskId)
            // result is the download result from the outer when, not saveResult.
            config.setEventListener(result.data)

            if (priorityRunning.get()) {
              if (priorityTask?.taskId == task.taskId) {
                onPriorityTaskCompleted()
              }
            }
          }

          is Resource.Failure -> {
            // The exception is wrapped when present; otherwise an IllegalStateException carries
            // the message.
            val error = DownloadSaveRenameError(saveResult.error.exception ?: IllegalStateException(saveResult.error.msg))
            AppHolder.appLogger.logError("tag_download", "downloadTask-${task.url}, saveFile failed, error:$error")
            task.status = DownloadStatus.Failed
            task.notifyError(error)
            tasks.remove(task.taskId)
            if (priorityRunning.get()) {
              if (priorityTask?.taskId == task.taskId) {
                onPriorityTaskCompleted()
              }
            }
          }
        }
      }

      is Resource.Failure -> {
        val onFailure = result.error
        // A pause only sets Paused, so the task stays in tasks and no listener is notified.
        if (onFailure is DownloadTaskPauseError) {
          AppHolder.appLogger.logError("tag_download", "downloadTask-${task.url}, download pause, error:$onFailure")
          task.status = DownloadStatus.Paused
        } else {
          AppHolder.appLogger.logError("tag_download", "downloadTask-${task.url}, download failed, error:$onFailure")
          task.status = DownloadStatus.Failed
          task.notifyError(onFailure)
          tasks.remove(task.taskId)
          (onFailure.data as? DownloadRecord)?.let { config.setEventListener(it) }

          if (priorityRunning.get()) {
            if (priorityTask?.taskId == task.taskId) {
              onPriorityTaskCompleted()
            }
          }
        }
      }
    }
    AppHolder.appLogger.logDebug("tag_download", "downloadNext, finished, downloadingTaskNum:${downloadingCount}")
  }

  private fun onPriorityTaskCompleted() {
    AppHolder.appLogger.logDebug("tag_download", "onPriorityTaskCompleted")
    val nextPriorityTask = priorityQueue.poll()

    if (nextPriorityTask != null) {
      // priorityRunning stays true, so ordinary tasks keep waiting.
      priorityTask = nextPriorityTask
      tasks[nextPriorityTask.taskId] = nextPriorityTask
      downloadPriorityTask()
    } else {
      resumePausedTasks()
    }
  }

  @Synchronized
  private fun pauseAllTasks() {
    AppHolder.appLogger.logDebug("tag_download", "pauseAllTasks")
    tasks.forEach { (_, task) ->
      if (task.status is DownloadStatus.Downloading) {
        task.status = DownloadStatus.Paused
        task.isFinished = true
        pausedTasks.offer(task)
      }
    }
  }

  private fun resumePausedTasks() {
    AppHolder.appLogger.logDebug("tag_download", "resumePausedTasks, paused tasks count: ${pausedTasks.size}")
    // The count is read before clear empties the queue.
    val pausedTaskCount = pausedTasks.size
    // 重新加入等待队列并标记为未下载状态
    pausedTasks.forEach { task ->
      task.isFinished = false
      task.status = DownloadStatus.Waiting
      waitingQueue.offer(task)
    }
    pausedTasks.clear()

    // The flag is cleared only after re-queuing; otherwise the downloadStart calls below would
    // return at once.
    priorityRunning.set(false)
    priorityTask = null

    // Triggers at least five starts: 2 paused tasks give 5 calls, 8 give 8; surplus calls exit at
    // the slot limit or on an empty queue.
    val finalTaskCount = max(pausedTaskCount, 5)
    // 触发下载调度
    repeat(finalTaskCount) {
      downloadStart()
    }
  }

  override fun resumeAll() {
    // Sets canDownload false, which activates the LOW-priority hold in downloadStart.
    canDownload.compareAndSet(true, false)
  }

  companion object {
    var provider: (() -> DownloadHandler)? = null

    /**
     * provider must be set before the first access; its result is created once and cached, and a
     * null provider throws from !!.
     */
    val instance: DownloadHandler by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { provider!!.invoke() }
  }
}
