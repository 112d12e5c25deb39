package com.lanlatix.alrivio.imageselect.processor

import com.lanlatix.alrivio.imageselect.util.CompressResult
import com.lanlatix.frame.base.Resource

/**
 * One step of getting a picked image ready for upload: it takes the image at a path and gives the
 * image it made (the same path when the image needed no change).
 */
interface ImageProcessor {
    suspend fun process(path: String): Resource<CompressResult>
}
