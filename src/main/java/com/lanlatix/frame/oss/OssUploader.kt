package com.lanlatix.frame.oss

import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.oss.data.UploadFile

/** Puts files into the app's object storage; the Success holds the object's URL. */
interface OssUploader {
    suspend fun upload(file: UploadFile): Resource<String>

    /** The public address of the storage's object at [path] ("/gift/a.svga"), on the storage's domain. */
    fun getUrl(path: String): String
}

private var ossInitiator: (() -> OssUploader)? = null

/** The app names its storage service once at start; it is made on first use. */
fun setOssInitiator(initiator: () -> OssUploader) {
    ossInitiator = initiator
}

@get:JvmName("ossServiceInstance")
val ossService: OssUploader by lazy {
    checkNotNull(ossInitiator) { "setOssInitiator was not called" }.invoke()
}

/** The same storage service, as the callers ask for it. */
fun ossService(): OssUploader = ossService

fun getOssService(): OssUploader = ossService
