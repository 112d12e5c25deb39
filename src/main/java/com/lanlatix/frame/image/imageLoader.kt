package com.lanlatix.frame.image

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import android.util.Size
import androidx.annotation.WorkerThread
import androidx.core.net.toUri
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSources
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.image.CloseableBitmap
import com.facebook.imagepipeline.request.ImageRequestBuilder

/**
 * The image loader as the effect configs call it (GoodsExtraConfig): bitmaps through Fresco's
 * pipeline. The pending ImageService (ImageLoader, with its CDN FetcherConfig) is the full loader;
 * once it builds, this name should point at it (loadBitmap is its getBitmapSync). Until then no
 * CDN config resizes URLs, as ImageService does when none is set.
 */
object imageLoader {

    /** The URL to fetch for an image shown at width x height: the URL itself without a CDN config. */
    fun getCacheKey(url: String, width: Int, height: Int): String = url

    /**
     * Blocks until the image is decoded at `size`; null when it fails or is not a bitmap. The result
     * is a copy the caller owns, clipped to a circle when `rounded` and the size is square.
     */
    @WorkerThread
    fun loadBitmap(cacheKey: String, size: Size, rounded: Boolean): Bitmap? {
        if (cacheKey.isEmpty()) return null
        val request = ImageRequestBuilder.newBuilderWithSource(cacheKey.toUri())
            .setResizeOptions(ResizeOptions(size.width, size.height))
            .build()
        val dataSource = Fresco.getImagePipeline().fetchDecodedImage(request, null)
        val reference = try {
            DataSources.waitForFinalResult(dataSource)
        } catch (e: Throwable) {
            null
        } finally {
            dataSource.close()
        }
        try {
            val bitmap = (reference?.get() as? CloseableBitmap)?.underlyingBitmap
            if (bitmap == null || bitmap.isRecycled) return null
            val copy = bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, true)
            return if (rounded && size.width == size.height) circle(copy, size.width) else copy
        } finally {
            CloseableReference.closeSafely(reference)
        }
    }

    private fun circle(source: Bitmap, diameter: Int): Bitmap {
        val output = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(
            Bitmap.createScaledBitmap(source, diameter, diameter, true),
            Shader.TileMode.CLAMP, Shader.TileMode.CLAMP
        )
        Canvas(output).drawCircle(diameter / 2f, diameter / 2f, diameter / 2f, paint)
        return output
    }
}
