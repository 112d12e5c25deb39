/*
 * Adapts the image-select compression helpers to IOssCompressor for uploads. Each method
 * compresses the file at the given path using the fixed limits below. On success it returns only
 * the compressed file's path. A Failure from the helper is returned unchanged.
 */
package com.lanlatix.alrivio.oss

import com.lanlatix.frame.oss.IOssCompressor
import com.lanlatix.alrivio.imageselect.util.compressImageFile
import com.lanlatix.alrivio.imageselect.util.compressVideoFile
import com.lanlatix.frame.base.Resource

class OssCompressor : IOssCompressor {

    companion object {
        /**
         * Size limit in megabytes passed to compressVideoFile.
         */
        private const val VIDEO_SIZE_MEGABYTES = 400
        /**
         * Width, height, size in KB and quality are passed to compressImageFile in this order.
         */
        private const val IMAGE_MAX_WIDTH = 1080
        private const val IMAGE_MAX_HEIGHT = 2340
        private const val IMAGE_MAX_SIZE_KB = 1000
        private const val IMAGE_QUALITY = 50
    }

    override suspend fun compressVideo(path: String): Resource<String> {
        return when (val ret = compressVideoFile(path, VIDEO_SIZE_MEGABYTES)) {
            is Resource.Success -> {
                // Only the output path is kept from the helper's result.
                Resource.Success(ret.data.path)
            }
            is Resource.Failure -> {
                ret
            }
        }
    }

    override suspend fun compressImage(path: String): Resource<String> {
        return when (val ret = compressImageFile(
            path, IMAGE_MAX_WIDTH, IMAGE_MAX_HEIGHT,
            IMAGE_MAX_SIZE_KB, IMAGE_QUALITY
        )) {
            is Resource.Success -> {
                Resource.Success(ret.data.path)
            }
            is Resource.Failure -> {
                ret
            }
        }
    }
}
