package com.lanlatix.alrivio

import app.frame.core.oss.OssServiceApi
import com.lanlatix.alrivio.oss.QCloudOssConfig
import com.lanlatix.frame.oss.OssService
import com.lanlatix.frame.oss.OssUploader
import com.lanlatix.frame.oss.data.UploadFile

/** The app's Tencent COS bucket (App's `qCloudOssService`), through the same storage engine and its config. */
class QCloudOssService(private val config: QCloudOssConfig = QCloudOssConfig()) :
    OssUploader, OssServiceApi by OssService.create(config) {

    override suspend fun upload(file: UploadFile) = uploadFile(file)

    override fun getUrl(path: String): String = "https://${config.domain()}/${path.trimStart('/')}"
}
