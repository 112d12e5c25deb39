package com.lanlatix.alrivio

import app.frame.core.oss.OssServiceApi
import com.lanlatix.alrivio.oss.AliyunOssConfig
import com.lanlatix.frame.oss.OssService
import com.lanlatix.frame.oss.OssUploader
import com.lanlatix.frame.oss.data.UploadFile

/** The app's Aliyun bucket (App's `aliyunOssService`, the storage service App names at start). */
class AliyunOssService(private val config: AliyunOssConfig = AliyunOssConfig()) :
    OssUploader, OssServiceApi by OssService.create(config) {

    override suspend fun upload(file: UploadFile) = uploadFile(file)

    override fun getUrl(path: String): String = "https://${config.domain()}/${path.trimStart('/')}"
}
