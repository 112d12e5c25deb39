package com.lanlatix.alrivio

import app.frame.core.oss.OssServiceApi
import com.lanlatix.alrivio.oss.AliyunOssConfig
import com.lanlatix.frame.oss.OssService
import com.lanlatix.frame.oss.OssUploader
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.frame.base.Resource

/** The app's Aliyun bucket (App's `aliyunOssService`, the storage service App names at start). */
class AliyunOssService(private val config: AliyunOssConfig = AliyunOssConfig()) :
    OssUploader, OssServiceApi by OssService.create(config) {

    /** A request that asks for it is shrunk first (a video as a video); a failed compression ends the upload with its failure. */
    override suspend fun upload(file: UploadFile): Resource<String> {
        if (file !is UploadFile.UploadFileRequest || !file.needCompress) return uploadFile(file)
        val compressor = config.compressor()
        return when (val compressed = if (file.naming == UploadFile.FileType.VIDEO) compressor.compressVideo(file.source) else compressor.compressImage(file.source)) {
            is Resource.Success -> uploadFile(file.withSource(compressed.data))
            is Resource.Failure -> compressed
        }
    }

    override fun getUrl(path: String): String = "${config.domain()}/${path.trimStart('/')}"
}
