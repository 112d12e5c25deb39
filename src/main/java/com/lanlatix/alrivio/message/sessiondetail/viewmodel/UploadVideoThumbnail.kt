/*
 * Uploads a video thumbnail file as a public image through the app-wide OSS service and returns
 * that service's Resource result.
 */
package com.lanlatix.alrivio.message.sessiondetail.viewmodel

import com.lanlatix.frame.oss.data.CommonScenes
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.alrivio.App
import com.lanlatix.frame.base.Resource

internal suspend fun uploadVideoThumbnail(thumbnailPath: String): Resource<String> {
    val service = App.instance.aliyunOssService
    // The request is typed IMAGE, marked public and tagged with the common upload scene.
    val request = UploadFile.UploadFileRequest(
        source = thumbnailPath,
        naming = UploadFile.FileType.IMAGE,
        isPublic = true,
        scene = CommonScenes.uploadScene()
    )
    return service.upload(request)
}
