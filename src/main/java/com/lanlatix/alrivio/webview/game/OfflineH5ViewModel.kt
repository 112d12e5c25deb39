/*
 * Downloads an offline H5 game zip, unpacks it into a per-game directory and reports the path of
 * its index.html. getOfflineH5Url runs on the IO dispatcher and decides whether a download is
 * needed. It either reuses an existing index.html or compares the stored hash in url_path_md5.txt
 * with the current zip URL. When a download is needed it calls downloadZip and then unzipCyneRix.
 * downloadZip wraps the callback-based download service in a suspend function and pushes progress
 * to liveData, keyed by the zip URL. unzipCyneRix writes the hash file only after a good unpack,
 * and isZipChanged reads that file on later calls.
 */
package com.lanlatix.alrivio.webview.game

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.download.TaskListener
import app.log.Logger
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.download.task.Task
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.frame.util.IoUtil
import com.lanlatix.frame.util.TextUtil
import com.lanlatix.frame.util.ZipUtil
import com.lanlatix.frame.util.getUrlPath
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.storage.file.migration.OfflineH5Migration
import com.lanlatix.alrivio.storage.file.migration.OfflineH5PathManager
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import com.lanlatix.frame.base.DownloadError
import app.download.types.WebResType

/**
 * Observers of liveData receive the zip URL paired with (error code, downloaded bytes, total
 * bytes). The start of a download posts (0, 0, 0).
 */
class OfflineH5ViewModel : BaseViewModel() {
    /**
     * 返回 error_code, up, total
     */
    val liveData =
        MutableLiveData<Pair<String, Triple<Int?, Long, Long>>>()

    private fun addDownloadTask(task: Task) {
        // Hands the task to the app-wide download service, which drives the DownloadListener
        // callbacks added in enqueueDownload.
        App.instance.downloadService.addTask(task)
    }

    /**
     * Adapts TaskListener events to optional lambdas. On success it reports the save path it was
     * built with, not a value read from the task.
     */
    private class DownloadListener(
        private val startCallback: (() -> Unit)?,
        private val successCallback: ((String) -> Unit)?,
        private val path: String,
        private val progressCallback: ((Int?, Long, Long) -> Unit)?,
        private val errorCallback: ((DownloadError) -> Unit)?
    ) : TaskListener {
        override fun onProgress(
            task: Task,
            p1: Int?,
            p2: Long,
            p3: Long
        ) {
            progressCallback?.invoke(p1, p2, p3)
        }

        override fun onStart(task: Task) {
            super.onStart(task)
            startCallback?.invoke()
        }

        override fun onSuccess(task: Task) {
            super.onSuccess(task)
            successCallback?.invoke(path)
        }

        override fun onError(task: Task, error: DownloadError) {
            super.onError(task, error)
            // The error is logged before it is forwarded, so failures stay visible even when
            // errorCallback is null.
            Logger.error("OfflineH5ViewModel", "addDownloadTask, task:$task, error:$error")
            errorCallback?.invoke(error)
        }

    }

    private fun enqueueDownload(
        downloadUrl: String,
        savePath: String,
        taskPriority: TaskPriority?,
        startCallback: (() -> Unit)?,
        progressCallback: ((Int?, Long, Long) -> Unit)?,
        successCallback: ((String) -> Unit)?,
        errorCallback: ((DownloadError) -> Unit)?
    ) {
        // The task id is the md5 of the full download URL, while the save path hashes only the URL
        // path. A null priority falls back to NORMAL.
        val task = Task(
            TextUtil.md5(downloadUrl),
            downloadUrl,
            savePath,
            taskPriority?.priority ?: TaskPriority.toValue(TaskPriority.NORMAL),
            WebResType()
        )
        task.listeners.add(
            DownloadListener(
                startCallback,
                successCallback,
                savePath,
                progressCallback,
                errorCallback
            )
        )
        addDownloadTask(task)
    }

    /**
     * Returns the local zip path, or null when the download reports an error.
     */
    private suspend fun downloadZip(zipUrl: String, taskPriority: TaskPriority): String? {
        val path = getSaveZipPath(zipUrl)
        val targetFile = File(path)
        // A zip left at the save path is reused without downloading again. unzipCyneRix deletes
        // the zip after a successful or failed unzip, so a leftover file is one that was never
        // unpacked.
        return if (targetFile.exists()) {
            path
        } else {
            // The coroutine resumes once, with the path on success or null on error. The isActive
            // checks skip resuming a continuation that is already resumed or cancelled.
            suspendCancellableCoroutine {
                enqueueDownload(zipUrl, path, taskPriority, {
                    liveData.send(Pair(zipUrl, Triple(0, 0L, 0L)), false)
                }, { errorCode, downloadedBytes, totalBytes ->
                    liveData.send(
                        Pair(
                            zipUrl, Triple(
                                errorCode,
                                downloadedBytes,
                                totalBytes
                            )
                        ), false
                    )
                }, { filePath ->
                    if (it.isActive) {
                        // filePath is the savePath given to DownloadListener, so it equals path
                        // here.
                        it.resume(filePath)
                    }
                }, { error ->
                    if (it.isActive) {
                        it.resume(null)
                    }
                })
            }
        }
    }

    companion object {
        suspend fun getBaseDir(): String {
            return OfflineH5PathManager.getOfflineH5SaveDir()
        }

        suspend fun getSaveZipPath(url: String): String {
            // Only the URL path is hashed, and the suffix is whatever follows the last '.' of the
            // whole URL. For a URL ending in "game.zip" this yields "<md5>.zip". The hash and base
            // dir are joined with no separator added, so this relies on getOfflineH5SaveDir ending
            // with one.
            val md5 = TextUtil.md5(getUrlPath(url))
            val suffix = url.split(".").last()
            return getBaseDir() + md5 + "." + suffix
        }
    }

    /**
     * The emitted pair is (index.html path, or null or empty on failure; the needDownload value
     * finally decided).
     */
    fun getOfflineH5Url(
        zipUrl: String,
        targetDirName: String,
        taskPriority: TaskPriority,
        needDownloadDefault: Boolean
    ): LiveData<Pair<String?, Boolean>> {
        val result = ResultLiveData<Pair<String?, Boolean>>()
        scope.launch {
            withContext(Dispatcher.io()) {
                var needDownload = needDownloadDefault
                // needDownload starts from the caller's flag and may be recomputed from the hash
                // file below.
                OfflineH5Migration.recordGameType(targetDirName)
                // 该游戏的存储路径
                val baseDirectory = getBaseDir() + targetDirName + File.separator

                // 该游戏的首页文件地址
                val indexFile = File(baseDirectory + "index.html")

                val md5Path = baseDirectory + "url_path_md5.txt"
                val md5File = File(md5Path)
                Logger.info("tag_web_view", "indexFile:${indexFile.path}, exist:${FileUtils.isFileExists(indexFile)}")
                // Fast path: an existing index.html is used as is unless the caller forces a
                // download.
                if (indexFile.exists() && !needDownload) {
                    // 文件存在，并且 needDownload 为 false，就直接使用
                    result.send(Pair(indexFile.path, needDownload))
                    return@withContext
                }

                if (md5File.exists()) {
                    // A changed zip URL path or a missing index.html forces a download. Without a
                    // hash file, the code goes straight to downloading.
                    needDownload = isZipChanged(md5File, zipUrl) || !indexFile.exists()
                    if (!needDownload) {
                        result.send(Pair(indexFile.path, needDownload))
                        return@withContext
                    }
                }
                // 下载资源
                val zipFilePath = downloadZip(zipUrl, taskPriority)
                // 解压
                if (zipFilePath.isNullOrEmpty()) {
                    // The download failed, so the caller receives a null path.
                    result.send(Pair(zipFilePath, needDownload))
                    return@withContext
                }
                val indexFilePath = unzipCyneRix(zipUrl, zipFilePath, targetDirName)
                // 判断解压后是否存在首页文件
                if (FileUtils.isPathExists(indexFilePath)) {
                    result.send(Pair(indexFilePath, needDownload))
                    return@withContext
                }
                Logger.error("tag_web_view", "indexFilePath:$indexFilePath, no exist")
                result.send(Pair(null, needDownload))
            }
        }
        return result
    }

    private fun isZipChanged(md5File: File, zipUrl: String): Boolean {
        // Despite its name, this value is the hash of the current URL path. It is compared with
        // the first line of the hash file.
        val previousZipUrl = TextUtil.md5(getUrlPath(zipUrl))
        var fileReader: FileReader? = null
        var bufferedReader: BufferedReader? = null
        // 配置的服务器资源是否改变
        return if (md5File.exists() && md5File.canRead()) {
            try {
                fileReader = FileReader(md5File)
                bufferedReader = BufferedReader(fileReader)
                val lineString = bufferedReader.readLine()
                // Example: stored "abc" and current "abc" gives false (unchanged), while stored
                // "abc" and current "abd" gives true. An empty current hash always counts as
                // unchanged.
                !TextUtils.isEmpty(previousZipUrl) && previousZipUrl != lineString
            } catch (e: IOException) {
                // A read failure is treated as a change, so the caller downloads again.
                true
            } finally {
                IoUtil.closeQuietly(fileReader)
                IoUtil.closeQuietly(bufferedReader)
            }
        } else {
            true
        }
    }

    /**
     * Returns the index.html path after a successful unpack, or null. On every path that reaches
     * the unzip, the zip file is deleted afterwards.
     */
    private suspend fun unzipCyneRix(zipUrl: String, filePath: String, targetDirName: String): String? {
        // 该游戏的存储路径
        val path = getBaseDir() + targetDirName + File.separator
        val directory = File(path)
        val md5File = File(path + "url_path_md5.txt")
        val indexFile = File(path + "index.html")

        // 删除老文件夹
        FileUtils.deleteDirectory(directory)
        // The old game directory is removed first so that files from a previous version cannot mix
        // with the new unpack.
        FileUtils.mkdirs(directory)
        val result = ZipUtil.unzip(File(filePath), directory)
        // A failed unzip deletes both the zip and the half-written directory, so the next call
        // neither reuses a bad zip nor finds a partial game.
        if (!result) {
            // 解压失败，删除 zip 包，防止下次使用
            FileUtils.deleteFile(filePath)
            // 删除该游戏的文件路径
            FileUtils.deleteDirectory(directory)
            return null
        }
        // An archive without a top-level index.html is treated like a failed unzip.
        if (!indexFile.exists()) {
            // indexFile 不存在，删除 zip 包，防止下次使用
            FileUtils.deleteFile(filePath)
            // 删除该游戏的文件路径
            FileUtils.deleteDirectory(directory)
            return null
        }

        // 存这次的 md5
        FileUtils.createFile(md5File.path)
        var writer: FileWriter? = null
        try {
            // Opening with append=false overwrites the file, so it holds only the latest hash on
            // its first line, which is the line isZipChanged reads.
            writer = FileWriter(md5File, false)
            writer.append(TextUtil.md5(getUrlPath(zipUrl)))
            writer.flush()
        } catch (e: Exception) {
            // The finally block still deletes the zip. The unpacked files stay, but with no
            // readable hash file the next call downloads again.
            return null
        } finally {
            IoUtil.closeQuietly(writer)
            // 删除 zip 包
            FileUtils.deleteFile(filePath)
        }
        return indexFile.path
    }
}
