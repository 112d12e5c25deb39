/*
 * Declares the image loading contract: asynchronous loads and fetches reported through listener
 * and callback types, a blocking bitmap read for worker threads, cache key and cache file lookups,
 * and suspending disk cache maintenance.
 */
package com.lanlatix.frame.image

import android.graphics.Bitmap
import android.util.Size
import androidx.annotation.DrawableRes
import androidx.annotation.WorkerThread
import java.io.File
import app.image.FetcherConfig
import listener.ImageCallback
import listener.ImageListener
import listener.ImageLoadCallback

interface ImageLoader {

    fun onTrimMemory(level: Int)

    fun setFetcherConfig(config: FetcherConfig)

    fun loadImage(key: String, listener: ImageListener?)

    fun fetchImage(key: String, callback: ImageLoadCallback, useCache: Boolean = false)

    fun getCacheKey(key: String, width: Int, height: Int): String

    /**
     * The WorkerThread annotation marks this as a background-thread call, and the result is
     * nullable, so callers must handle a missing bitmap.
     */
    @WorkerThread
    fun getBitmapSync(key: String, size: Size, useCache: Boolean = false, @DrawableRes placeholderId: Int? = null): Bitmap?

    fun registerCallback(key: String, listener: ImageCallback)

    fun getCacheFile(cacheKey: String): File?

    suspend fun getCacheSize(): Long

    suspend fun clearCache()

    suspend fun removeCache(cacheKey: String?)

    /** Downloads the image into the disk cache without decoding it. */
    suspend fun prefetchToDiskCache(url: String?)
}
