package com.lanlatix.alrivio.imageselect.processor

import com.lanlatix.alrivio.imageselect.util.CompressResult
import com.lanlatix.alrivio.imageselect.util.compressImage
import com.lanlatix.frame.base.Resource

/** Re-encodes an image larger than [maxSizeKb] KB as JPEG from [quality] down until it fits; a smaller one stays as it is. */
class CompressProcessor(private val maxSizeKb: Int, private val quality: Int) : ImageProcessor {
    override suspend fun process(path: String): Resource<CompressResult> =
        compressImage(path, Int.MAX_VALUE, Int.MAX_VALUE, maxSizeKb, quality)
}
