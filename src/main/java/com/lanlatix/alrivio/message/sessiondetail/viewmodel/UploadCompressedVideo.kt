/*
 * Uploads the file at the given path through the app's Aliyun OSS service as a video for the
 * message scene, with compression requested, and returns the service's Resource result unchanged.
 */
package com.lanlatix.alrivio.message.sessiondetail.viewmodel

import com.lanlatix.frame.oss.data.CommonScenes
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.alrivio.App
import com.lanlatix.frame.base.Resource

internal suspend fun uploadCompressedVideo(compressFilePath: String): Resource<String> {
    return App.instance.aliyunOssService.upload(
        UploadFile.UploadFileRequest(
            compressFilePath,
            UploadFile.FileType.VIDEO,
            needCompress = true,
            scene = CommonScenes.MESSAGE
        )
    )
}
