/*
 * Uploads an optional cover image and an optional video concurrently in the caller's scope, then
 * sends the custom gift with the resulting URLs. Any upload failure is emitted and ends the flow
 * before sending. The send response is emitted, with a failure's error first passed through
 * GiftErrorMapper.
 */
package com.lanlatix.alrivio.gift.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.frame.oss.data.CommonScenes
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.gift.manager.getGiftManager
import com.lanlatix.alrivio.module.gift.data.GiftErrorMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import com.lanlatix.frame.base.Resource

internal suspend fun CoroutineScope.uploadCustomGift1(
    model: GiftViewModel,
    coverPath: String?,
    videoPath: String?,
    effectUrl: String,
    liveData: LiveData<Resource<Any>>,
    animType: Int,
    resourceId: Long?
) {
    // A null or empty path yields a null deferred, so that upload never starts and its result
    // stays null.
    val coverUrlDef = if (!coverPath.isNullOrEmpty()) {
        async {
            App.getInstance().aliyunOssService.upload(
                UploadFile.UploadFileRequest(
                    source = coverPath,
                    naming = UploadFile.FileType.IMAGE,
                    isPublic = true,
                    scene = CommonScenes.uploadScene(),
                )
            )
        }
    } else {
        null
    }

    val videoUrlDef = if (!videoPath.isNullOrEmpty()) {
        async {
            App.getInstance().aliyunOssService.upload(
                UploadFile.UploadFileRequest(
                    source = videoPath,
                    naming = UploadFile.FileType.VIDEO,
                    isPublic = true,
                    scene = CommonScenes.uploadScene(),
                )
            )
        }
    } else {
        null
    }
    // Wait for both uploads before checking their results
    val coverRes = coverUrlDef?.await()
    // Both awaits finish before either result is checked, so a failed cover upload still waits for
    // the video upload.
    val videoRes = videoUrlDef?.await()
    var coverUrl = ""
    // The URL starts as effectUrl, so when there is no video path the existing effect URL is sent
    // instead.
    var videoUrl = effectUrl

    coverRes?.let { res ->
        if (res is Resource.Failure) {
            model.emitDefault(liveData, res)
            // This return leaves uploadCustomGift1 itself, because let is inline, so
            // sendCustomGift is never called.
            return
        } else {
            coverUrl = (res as Resource.Success).value
        }
    }

    videoRes?.let { res ->
        if (res is Resource.Failure) {
            model.emitDefault(liveData, res)
            return
        } else {
            videoUrl = (res as Resource.Success).value
        }
    }

    // Empty cover or video URLs are passed as null; for example, an empty effectUrl and no video
    // path send a null video.
    val resp = getGiftManager().sendCustomGift(
        animType,
        coverUrl.takeIf { !it.isNullOrEmpty() },
        videoUrl.takeIf { !it.isNullOrEmpty() },
        resourceId
    )

    when (resp) {
        is Resource.Success -> model.emitDefault(liveData, resp)
        is Resource.Failure -> model.emitDefault(liveData, Resource.Failure(GiftErrorMapper.mapError(resp.error)))
    }
}
