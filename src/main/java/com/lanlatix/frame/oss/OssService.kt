/*
 * Wraps the Alibaba Cloud OSS Android client to upload bytes or files and to download objects into
 * local files. uploadFile and downloadFile suspend the caller, pass an adapter callback to
 * startUpload or startDownload, and turn the first success or failure into a Resource result. The
 * start methods build an SDK request, attach a progress listener, launch an async SDK task and
 * store it in a shared map keyed by object name, so a cancelled coroutine can find and cancel it.
 * The SDK completion callbacks clear that entry, notify the config hooks for uploads, and forward
 * the outcome to the OssCallback.
 */
package com.lanlatix.frame.oss

import android.util.Log
import com.lanlatix.frame.oss.data.OSSDownloadError
import com.lanlatix.frame.oss.data.OSSUploadError
import com.lanlatix.frame.oss.data.UploadFile
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.alibaba.sdk.android.oss.model.GetObjectResult
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import app.frame.core.util.saveToFile
import com.lanlatix.frame.base.Resource
import app.frame.core.oss.OssServiceApi
import app.frame.core.oss.config.OssConfig
import app.frame.core.oss.callback.OssCallback
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Every upload and download started on one instance shares the one lazily built client and the one
 * task map.
 */
class OssService(private val config: OssConfig) : OssServiceApi {

    companion object {
        /**
         * Each call builds a new OssService, so separate calls do not share a client or a task
         * map.
         */
        @Synchronized
        fun create(config: OssConfig): OssServiceApi = OssService(config)
    }

    /**
     * Built on first access from the config's endpoint, timeouts, concurrency and retry limits.
     * Kotlin's default lazy is synchronized, so concurrent first uploads still create a single
     * client.
     */
    private val oss: OSS by lazy {
        val endpoint = config.endpoint()
        val conf: ClientConfiguration = ClientConfiguration()
        conf.setConnectionTimeout(config.connectTimeout)
        conf.setSocketTimeout(config.socketTimeout)
        conf.maxConcurrentRequest = config.maxConcurrentRequests
        conf.maxErrorRetry = config.maxErrorRetry
        return@lazy OSSClient(config.context(), endpoint, config.credentialProvider, conf)
    }

    /**
     * Reading this property is what first builds the client.
     */
    val ossClient : OSS
        get() = oss

    /**
     * Forwards SDK upload progress to the caller's callback as a whole percentage and logs each
     * report without filtering.
     */
    private class UploadProgressListener(
        private val callback: OssCallback?,
        private val file: UploadFile
    ) : OSSProgressCallback<PutObjectRequest> {
        override fun onProgress(request: PutObjectRequest, currentSize: Long, totalSize: Long) {
            // Multiplying before dividing keeps precision in Long arithmetic. For example, 512 of
            // 2048 bytes gives 51200 / 2048 = 25, whereas 512 / 2048 would already be 0.
            callback?.onProgress(((currentSize * 100) / totalSize).toInt())
            Log.d(
                "tag_oss_upload",
                "uploadFile, progress, file:$file, bucket:${request.bucketName}, objectName:${request.objectKey}, currentSize:$currentSize, totalSize:$totalSize"
            )
        }
    }

    /**
     * Reports download progress only when the whole percentage changes. The IntRef holds the last
     * value sent and belongs to a single download.
     */
    private class DownloadProgressListener(
        private val progress: Ref.IntRef,
        private val callback: OssCallback?,
        private val obj: String,
        private val filePath: String,
    ): OSSProgressCallback<GetObjectRequest> {
        override fun onProgress(request: GetObjectRequest, currentSize: Long, totalSize: Long) {
            val p = (currentSize * 100 / totalSize).toInt()
            // Repeated SDK ticks within the same percent are dropped. Because the ref starts at 0,
            // a 0% tick is never forwarded.
            if (progress.element == p) {
                return
            }
            progress.element = p
            callback?.onProgress(progress.element)
            Log.d("tag_oss_download", "downloadFile, progress, obj:$obj, filePath:$filePath, bucket:${request.bucketName}, objectName:${request.objectKey}, currentSize:$currentSize, totalSize:$totalSize")
        }
    }

    /**
     * Holds running SDK tasks, keyed by upload object name or by the bucket/key string passed to a
     * download. Entries are removed on completion or cancellation.
     */
    private val tasks = ConcurrentHashMap<String, OSSAsyncTask<*>>()

    /**
     * Adapts OssCallback to the suspended upload, resuming with the URL on success or an
     * OSSUploadError carrying the code on failure.
     */
    private class UploadCallback(
        private val cont: CancellableContinuation<Resource<String>>,
        private val service: OssService,
        private val file: UploadFile,
        private val callback: OssCallback?
    ) : OssCallback{
        override fun onSuccess(url: String) {
            // The isActive check makes only the first outcome resume the continuation. A later
            // outcome, such as a second onFailure or a report after cancellation, is ignored
            // instead of resuming twice, which would throw.
            if (cont.isActive) {
                cont.resume(Resource.Success(url))
            }
        }

        override fun onProgress(progress: Int) {
            callback?.onProgress(progress)
        }

        override fun onFailure(errCode: String) {
            if (cont.isActive) {
                cont.resume(Resource.Failure(OSSUploadError(errCode)))
            }
        }
    }

    /**
     * Same adapter for downloads. On success it resumes with whatever string startDownload passes,
     * which is the obj argument, and failures become OSSDownloadError.
     */
    private class DownloadCallback(
        private val cont: CancellableContinuation<Resource<String>>,
        private val service: OssService,
        private val obj: String,
        private val filePath: String,
        private val callback: OssCallback?
    ): OssCallback {
        override fun onSuccess(url: String) {
            if (cont.isActive) {
                cont.resume(Resource.Success(url))
            }
        }

        override fun onProgress(progress: Int) {
            callback?.onProgress(progress)
        }

        override fun onFailure(errCode: String) {
            if (cont.isActive) {
                cont.resume(Resource.Failure(OSSDownloadError(errCode)))
            }
        }
    }

    /**
     * Suspends until the upload's completion callback resumes it. The object name returned by
     * startUpload is kept so cancellation can target this task.
     */
    override suspend fun uploadFile(file: UploadFile, callback: OssCallback?): Resource<String> = suspendCancellableCoroutine { cont ->
        val uploadId = startUpload(file, UploadCallback(cont, this, file, callback))
        // Cancelling the coroutine removes and cancels the SDK task. Any late SDK callback then
        // fails the isActive check.
        cont.invokeOnCancellation {
            cancelTask(uploadId)
        }
    }

    /**
     * Does nothing when the key is absent, for example when the task has already finished and
     * removed itself.
     */
    fun cancelTask(objectName: String) {
        val task = tasks.remove(objectName) ?: return
        task.cancel()
    }

    fun buildObjectName(
        file: UploadFile
    ) : String {
        // A non-empty file name is used as given; an empty one is replaced by the current epoch
        // milliseconds.
        val timestamp = file.name.ifEmpty { System.currentTimeMillis() }
        val scene = if (file is UploadFile.UploadFileRequest) "/${file.scene}" else ""
        // For example, dir "img", scene "avatar", uid "42", an empty name at time 1700000000000
        // and suffix "jpg" give "img/avatar/42/1700000000000.jpg". Without a scene the result is
        // "img/42/1700000000000.jpg".
        return "${file.naming.dir}${scene}/${config.uid()}/${timestamp}.${file.naming.suffix}"
    }

    /**
     * return the object name, which also keys the running task
     */
    fun startUpload(
        file: UploadFile,
        callback: OssCallback?
    ): String {
        val objectName = buildObjectName(file)
        // Each branch smart-casts file so that subclass's own source property is passed to the
        // PutObjectRequest constructor.
        val request = when(file) {
            is UploadFile.BytesUpload -> PutObjectRequest(config.bucketName(), objectName, file.source)
            is UploadFile.FileUpload -> PutObjectRequest(config.bucketName(), objectName, file.source)
            is UploadFile.UploadFileRequest -> PutObjectRequest(config.bucketName(), objectName, file.source)
        }
        request.progressCallback = UploadProgressListener(callback, file)
        // Records whether the SDK finished before asyncPutObject returned. In that case the
        // completion has already tried to remove a map entry that did not exist yet.
        val done = AtomicBoolean(false)
        val task: OSSAsyncTask<*> = ossClient.asyncPutObject(
            request,
            object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
                    done.set(true)
                    tasks.remove(objectName)
                    // The short "bucket/objectName" form is the same format startDownload splits.
                    // So an upload result without a custom domain can be passed straight to
                    // downloadFile.
                    // The public address where the SDK put the object on this endpoint: the bucket's own
                    // host on the cloud's endpoint, else the endpoint's host (path style for an IP).
                    val url = if (file.isCustomDomain) {
                        ossClient.presignPublicObjectURL(config.bucketName(), objectName)
                    } else {
                        "${config.bucketName()}/${objectName}"
                    }
                    config.onUploadSuccess(objectName)
                    // The local source file is deleted before the caller's callback runs, so the
                    // callback already sees it removed.
                    if (file is UploadFile.UploadFileRequest && file.deleteAfterUpload) java.io.File(file.source).delete()
                    callback?.onSuccess(url)
                    Log.d("tag_oss_upload", "uploadFile, success, file:$file, bucket:${request.bucketName}, objectName:${request.objectKey}, requestId:${result.requestId}, statusCode:${result.statusCode}, url:${url}")
                }

                override fun onFailure(
                    request: PutObjectRequest,
                    clientExcepion: ClientException?,
                    serviceException: ServiceException?
                ) {
                    done.set(true)
                    tasks.remove(objectName)
                    // Both exception branches can run for one failure. The hook and callback would
                    // then fire twice, and the continuation keeps only the first.
                    if (clientExcepion != null) {
                        // 本地异常，如网络异常等
                        config.onUploadFailed(objectName, "client_error")
                        callback?.onFailure("client_error")
                        Log.e("tag_oss_upload", "uploadFile, failed, file:$file, bucket:${request.bucketName}, objectName:${request.objectKey}, client error, errorMsg:${clientExcepion.message}")
                    }
                    if (serviceException != null) {
                        config.onUploadFailed(objectName, serviceException.errorCode)
                        callback?.onFailure(serviceException.errorCode)
                        // 服务异常
                        Log.e("tag_oss_upload", "uploadFile, failed, file:$file, bucket:${request.bucketName}, objectName:${request.objectKey}, service error, errorCode:${serviceException.errorCode}, errorMsg:${serviceException.message}")
                    }
                }
            }
        )
        // If completion raced ahead of this store, the entry is stale and is removed again. The
        // two-argument remove drops it only while it still maps to this task, so a newer task
        // under the same name survives.
        tasks[objectName] = task
        if (done.get()) tasks.remove(objectName, task)
        return objectName
    }

    /**
     * Suspends until the download finishes. A malformed obj fails synchronously inside
     * startDownload and resumes at once.
     */
    override suspend fun downloadFile(objectName: String, filePath: String, callback: OssCallback?): Resource<String>  = suspendCancellableCoroutine {cont ->
        startDownload(objectName, filePath, DownloadCallback(cont, this, objectName, filePath, callback))
        cont.invokeOnCancellation {
            cancelTask(objectName)
        }
    }

    fun startDownload(
        obj: String,
        filePath: String,
        callback: OssCallback?
    ) {
        // obj must have the form "bucket/key". A string with no slash yields a single part and is
        // rejected with obj_format_error.
        val names = obj.split("/")
        if (names.size < 2) {
            callback?.onFailure("obj_format_error")
            Log.e("tag_oss_download", "downloadFile, failed, obj:$obj, filePath:$filePath, obj format error")
            return
        }
        val bucket = names[0]
        // The key is taken by substring, not from names[1], so slashes inside it survive. For
        // example, "pics/a/b.jpg" gives bucket "pics" and key "a/b.jpg".
        val objKey = obj.substring(names[0].length + 1)
        val req = GetObjectRequest(bucket, objKey)
        val progress = Ref.IntRef()
        progress.element = 0
        req.setProgressListener(DownloadProgressListener(progress, callback, obj, filePath))
        val done = AtomicBoolean(false)
        val task: OSSAsyncTask<*> = ossClient.asyncGetObject(req,
            object : com.alibaba.sdk.android.oss.callback.OSSCompletedCallback<GetObjectRequest, GetObjectResult> {
                override fun onSuccess(
                    request: GetObjectRequest,
                    result: GetObjectResult
                ) {
                    done.set(true)
                    tasks.remove(obj)
                    val fis = result.objectContent
                    // The object's content is written to filePath on the SDK's callback thread
                    // before success is reported, so the file is complete when the caller resumes.
                    fis.saveToFile(filePath)
                    Log.d("tag_oss_download", "downloadFile, success, obj:$obj, filePath:$filePath, bucket:${request.bucketName}, objectName:${request.objectKey}, requestId:${result.requestId}, statusCode:${result.statusCode}")
                    callback?.onSuccess(obj)
                }

                override fun onFailure(
                    request: GetObjectRequest,
                    clientExcepion: ClientException?,
                    serviceException: ServiceException?
                ) {
                    done.set(true)
                    tasks.remove(obj)
                    if (clientExcepion != null) {
                        // 本地异常，如网络异常等
                        callback?.onFailure("client_error")
                        Log.e("tag_oss_download", "downloadFile, failed, obj:$obj, filePath:$filePath, bucket:${request.bucketName}, objectName:${request.objectKey}, client error, e:${clientExcepion.message}")
                    }
                    if (serviceException != null) {
                        callback?.onFailure(serviceException.errorCode)
                        // 服务异常
                        Log.e("tag_oss_download", "downloadFile, failed, obj:$obj, filePath:$filePath, bucket:${request.bucketName}, objectName:${request.objectKey}, service error, errorCode:${serviceException.errorCode}, errorMsg:${serviceException.message}")
                    }
                }
            })
        // Same race handling as in startUpload, keyed by the full obj string that cancelTask
        // receives from downloadFile.
        tasks[obj] = task
        if (done.get()) tasks.remove(obj, task)
    }
}
