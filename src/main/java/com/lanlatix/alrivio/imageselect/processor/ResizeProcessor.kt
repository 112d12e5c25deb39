package com.lanlatix.alrivio.imageselect.processor

import com.lanlatix.alrivio.imageselect.util.CompressResult
import com.lanlatix.alrivio.imageselect.util.compressImage
import com.lanlatix.frame.base.Resource

/** Scales an image down (aspect kept) to fit [maxWidth] x [maxHeight] px; a smaller one stays as it is. */
class ResizeProcessor(private val maxWidth: Int, private val maxHeight: Int) : ImageProcessor {
    override suspend fun process(path: String): Resource<CompressResult> =
        compressImage(path, maxWidth, maxHeight, Int.MAX_VALUE / 1024, 100)
}
