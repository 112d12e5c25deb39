/*
 * Publishes a moment made of text and pictures. Local photos are compressed and uploaded in
 * parallel, and their server URLs are merged in edit-list order with photos that already have
 * network URLs. The combined request is then sent through the moment manager. pubMoment drives the
 * whole flow and reports through the LiveData it returns, while uploadPhoto handles one file. The
 * cache of uploaded URLs is shared across calls on the same instance, so a retry after a partial
 * failure uploads only the photos that failed.
 */
package com.lanlatix.alrivio.moment.viewmodel

import android.webkit.URLUtil
import androidx.lifecycle.LiveData
import com.lanlatix.frame.base.DownloadError as RequestError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.oss.data.CommonScenes
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.isGif
import com.lanlatix.alrivio.imageselect.util.CompressResult
import com.lanlatix.alrivio.imageselect.util.compressImage
import com.lanlatix.alrivio.module.moment.data.MomentEditPhotoItemData
import com.lanlatix.alrivio.moment.manager.getMomentManager
import moment2.ContentReq
import moment2.PubTopicReq
import party.error.mapServerError
import app.log.Logger
import app.view.ResourceUtils
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class MomentPubViewModel : BaseViewModel() {
    /**
     * Maps a local photo path to the server URL it was uploaded to. Entries are added only on
     * success and are never removed, so they last as long as the view model.
     */
    private val uploadedUrls = hashMapOf<String, String>()
    /**
     * Returns the server URL on success. A compression or upload failure is returned as a Resource
     * rather than thrown.
     */
    private suspend fun uploadPhoto(path: String): Resource<String> {
        var photoFilePath = ""
        // GIFs are uploaded without compression
        if (!path.isGif()) {
            val compressRequest = compressImage(
                path,
                2048,
                2048,
                512,
                50
            )
            if (compressRequest is Resource.Failure) {
                Logger.i(
                    "tag_moment",
                    "uploadMomentPhoto, compress failed, filePath:$path",
                    compressRequest
                )
                // Returning here means a file that failed compression is not uploaded in its
                // original form.
                return compressRequest
            }
            // Any result that is not a failure is treated as a success by this cast, and the
            // compressed copy's path replaces the original.
            photoFilePath = (compressRequest as Resource.Success<CompressResult>).data.path
        } else {
            photoFilePath = path
        }
        with(App.instance.aliyunOssService) {
            // The type is chosen from the path that is actually sent, which for a non-GIF is the
            // compressed copy.
            val ossTaskType = when {
                photoFilePath.isGif() -> {
                    UploadFile.FileType.GIF
                }
                else -> {
                    UploadFile.FileType.IMAGE
                }
            }

            // imageCompressed is true only when compression produced a different path. A GIF, or a
            // compressor that returns the same path, counts as uncompressed.
            // The picture was compressed above (a GIF is sent as it is), so the uploader does not
            // compress it again.
            val uploadFileRequest = UploadFile.UploadFileRequest(
                source = photoFilePath,
                naming = ossTaskType,
                needCompress = false,
                scene = CommonScenes.uploadScene(),
            )
            // A failure is only logged, and the same Resource is returned either way, carrying the
            // URL on success.
            with(upload(uploadFileRequest)) {
                if (this is Resource.Failure) {
                    Logger.i(
                        "tag_moment",
                        "uploadAvatar, upload failed, filePath:$path",
                        this
                    )
                }

                return this
            }
        }
    }

    fun pubMoment(topicContent: String?, photoMomentList: List<MomentEditPhotoItemData>, visibleType: Int)
            : LiveData<Resource<Any>> {
        // This is returned at once while the work runs in the view model's scope. It later
        // receives either the upload failure or the publish result.
        val liveData: ResultLiveData<Resource<Any>> = ResultLiveData()
        scope.launch {
            val photoPathList =
                photoMomentList.mapNotNull { it.photoPath }
            // With no local photos, uploading is skipped and only network URLs are sent, which may
            // be an empty list.
            if (photoPathList.isNotEmpty()) {
                // 获取本次需要上传的图片
                val uploadTaskPathList = photoPathList.filterNot { uploadedUrls.contains(it) }
                // 批量上传图片
                val taskList = uploadTaskPathList.map { path ->
                    async {
                        // Each path gets its own async task, so the uploads run concurrently.
                        uploadPhoto(path)
                    }
                }
                // awaitAll keeps the order of taskList, so result[index] belongs to
                // uploadTaskPathList[index].
                val result = taskList.awaitAll()
                // 更新成功上传的图片
                var successCount = 0
                // Successes are cached even when other uploads fail. For example, three local
                // paths with one already cached give two tasks. If one of them fails, successCount
                // is 1 against 2, a failure is emitted, and the next call uploads only the one
                // that failed.
                result.forEachIndexed { index, resource ->
                    if (resource is Resource.Success) {
                        successCount++
                        uploadedUrls[uploadTaskPathList[index]] = resource.data
                    }
                }
                // Nothing is published unless every pending upload succeeded.
                if (successCount != uploadTaskPathList.size) {
                    //部分或全部上传失败
                    val uploadFailureRequest: Resource<Any> =
                        Resource.Failure(
                            RequestError(
                                ResourceUtils.getString(R.string.common_file_partly_upload_fail)
                            )
                        )
                    liveData.emitDefault(uploadFailureRequest)
                    return@launch
                }
            }
            // Each item adds its uploaded URL or its network URL in turn, so the mixed order from
            // the edit list is kept.
            val serverUrls = mutableListOf<String>() // 本地图片加网路图片的Url
            // By this point every local path has a cached URL. An item with both a local path and
            // a network photoUrl adds both, with the upload first. A photoUrl that is not a
            // network URL is skipped.
            photoMomentList.forEach { item ->
                item.photoPath?.let { uploadedUrls[it] }?.let { serverUrls.add(it) } // 本地图片上传完成的图片Url
                // 添加已经存在的网络图片 Url
                item.photoUrl?.takeIf { URLUtil.isNetworkUrl(it) }?.let { serverUrls.add(it) }
            }
            // The text may be null, and see carries the visibility type unchanged.
            val request = PubTopicReq(
                content = ContentReq(text = topicContent, pics = serverUrls),
                see = visibleType
            )
            when (val result = getMomentManager().publishMoment(request)) {
                is Resource.Success -> {
                    // Success data is re-wrapped in a new Success of type Any.
                    liveData.emitDefault(Resource.Success(result.data))
                }

                is Resource.Failure -> {
                    // Server errors are translated by mapServerError before they reach observers.
                    liveData.emitDefault(Resource.Failure(mapServerError(result.error)))
                }
            }
        }
        return liveData
    }
}
