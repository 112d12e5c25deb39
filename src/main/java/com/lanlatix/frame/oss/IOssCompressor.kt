package com.lanlatix.frame.oss

import com.lanlatix.frame.base.Resource

/** Shrinks a local image or video before it is uploaded; Success holds the compressed file's path. */
interface IOssCompressor {
    suspend fun compressVideo(path: String): Resource<String>

    suspend fun compressImage(path: String): Resource<String>
}
