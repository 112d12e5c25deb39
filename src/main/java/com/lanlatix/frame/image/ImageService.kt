/*
 * Loads, caches and sizes images over Fresco's global pipeline. setFetcherConfig builds the
 * pipeline setup (memory and two disk caches, a network fetcher built from the config, a memory
 * trimmer and an RGB_565 JPEG decoder) and initializes Fresco, so the methods that reach the
 * pipeline depend on it having run first. Asynchronous loads report through subscribers run on the
 * UI thread executor, while getBitmapSync blocks its caller on a latch and returns its own bitmap
 * copy. getCacheKey maps a requested size onto a fixed tier list, memoized in a map, and asks the
 * config to rewrite the URL for that size.
 */
package com.lanlatix.frame.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.util.Size
import androidx.annotation.DrawableRes
import androidx.core.net.toUri
import app.AppHolder
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.image.fetcher.OkHttpNetworkFetcher
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.BitmapUtil
import com.lanlatix.frame.util.DeviceUtil
import com.lanlatix.frame.util.SearchUtil
import com.facebook.binaryresource.FileBinaryResource
import com.facebook.cache.disk.DiskCacheConfig
import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.facebook.common.references.CloseableReference
import com.facebook.common.util.ByteConstants
import com.facebook.datasource.BaseDataSubscriber
import com.facebook.datasource.DataSource
import com.facebook.datasource.DataSubscriber
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imageformat.DefaultImageFormats
import com.facebook.imagepipeline.animated.base.AnimatedImageFrame
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory
import com.facebook.imagepipeline.cache.MemoryCacheParams
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.core.DiskCachesStore
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.decoder.ImageDecoderConfig
import com.facebook.imagepipeline.decoder.SimpleProgressiveJpegConfig
import com.facebook.imagepipeline.image.CloseableAnimatedImage
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.image.EncodedImage
import com.facebook.imagepipeline.image.QualityInfo
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import app.image.FetcherConfig
import com.facebook.imagepipeline.image.CloseableBitmap
import com.facebook.imagepipeline.image.CloseableStaticBitmap
import kotlinx.coroutines.withContext
import listener.ImageCallback
import listener.ImageListener
import listener.ImageLoadCallback
import listener.ImageRequestListener
import app.log.Logger
import memory.MemoryTrimmer
import java.io.File
import java.util.HashMap
import java.util.concurrent.CountDownLatch
import kotlin.math.ceil
import kotlin.math.max

class ImageService : ImageLoader {

    /**
     * Null until setFetcherConfig runs; getCacheKey then falls back to the unmodified URL.
     */
    private var config: FetcherConfig? = null

    /**
     * Memoizes longer side to chosen tier, one entry per distinct side seen; 200 is only the
     * initial capacity, so the map keeps growing.
     */
    private val sizeTierCache: HashMap<Int, Int> = HashMap(200)

    private val memoryTrimmer: MemoryTrimmer = MemoryTrimmer()

    /**
     * Must stay in ascending order: getCacheKey compares against first and last and hands the list
     * to a binary search.
     */
    private val sizeTiers: List<Int> = listOf(
        40, 80, 120, 160, 200, 240, 280, 320, 360, 400,
        440, 480, 520, 560, 600, 640, 680, 720, 760, 800,
        840, 880, 960, 1040, 1080, 1120, 1200, 1280, 1320, 1360, 1440, 1520,
        1560, 1600, 1680, 1760, 1800, 1920, 2040, 2080, 2160, 2240, 2280,
        2400, 2560, 2720, 2880, 3040
    )

    /**
     * forceStatic makes an animated source decode as a single still image. onStart fires before
     * the fetch is submitted, so it always precedes any progress, success or failure callback.
     */
    override fun fetchImage(url: String, listener: ImageLoadCallback, forceStatic: Boolean) {
        val builder = ImageRequestBuilder.newBuilderWithSource(url.toUri())
        if (forceStatic) {
            val imageDecodeOptions = ImageDecodeOptions.newBuilder()
                .setForceStaticImage(true)
                .build()
            builder.setImageDecodeOptions(imageDecodeOptions)
        }
        val request = builder.build()
        val frescoImagePipeline = Fresco.getImagePipeline()
        val subscriber = ProgressBitmapSubscriber(listener)
        listener.onStart()
        frescoImagePipeline
            .fetchDecodedImage(request, AppUtil.getApplication())
            .subscribe(subscriber, UiThreadImmediateExecutorService.getInstance())
    }

    /**
     * Builds the encoded cache key from the raw url, not a config-resolved one, and looks in the
     * main disk cache first, then the small-image one. Returns null when fromUri gives no request,
     * when neither store has the key, or when the resource is not file-backed.
     */
    override fun getCacheFile(url: String): File? {
        val imageRequest = ImageRequest.fromUri(url) ?: return null
        val cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(imageRequest, null)
        return (obtainPoolFactory().mainFileCache.getResource(cacheKey) as? FileBinaryResource)?.file
            ?: (obtainPoolFactory().smallImageFileCache.getResource(cacheKey) as? FileBinaryResource)?.file
    }

    /**
     * Empties only the two disk stores on the IO dispatcher; decoded bitmaps in the memory cache
     * stay.
     */
    override suspend fun clearCache() {
        withContext(Dispatcher.io()) {
            obtainPoolFactory().mainFileCache.clearAll()
            obtainPoolFactory().smallImageFileCache.clearAll()
        }
    }

    /**
     * The URL is returned unchanged when either side is zero or negative, when it ends in "gif"
     * and width is under 280, or when it does not start with http. Otherwise the longer side picks
     * a tier and the shorter side is scaled by the same ratio, rounded up. Example: 30x15 gives
     * max 30, below the first tier, so 40; newHeight = ceil(40*15/30) = 20. A 4000x3000 request
     * exceeds 3040, so 4000x3000 is passed on as is.
     */
    override fun getCacheKey(url: String, width: Int, height: Int): String {
        var realUrl = config?.resolveUrl(url) ?: url
        if (width <= 0 || height <= 0) {
            return realUrl
        }

        if (realUrl.endsWith("gif") && width < 280) {
            return realUrl
        }

        if (!realUrl.startsWith("https") && !realUrl.startsWith("http")) {
            return realUrl
        }

        // Map the longer side to a size tier and cache the result
        val max = max(width, height)
        // A cached tier skips the search; first lookup for a side computes and stores it.
        var newSize = sizeTierCache[max]

        if (newSize == null) {
            newSize = if (max <= sizeTiers.first()) {
                sizeTiers.first()
            } else {
                if (max > sizeTiers.last()) {
                    max
                } else {
                    // An index outside the list falls back to the requested side itself.
                    val index = SearchUtil.binarySearch(sizeTiers, max)
                    if (index >= 0 && index < sizeTiers.size) {
                        sizeTiers[index]
                    } else {
                        max
                    }
                }
            }
            sizeTierCache[max] = newSize
        }

        var newWidth: Int
        var newHeight: Int

        // Square requests take the else branch, so both sides become the tier.
        if (width > height) {
            newWidth = newSize
            newHeight = ceil(newSize * height.toFloat() / width).toInt()
        } else {
            newHeight = newSize
            newWidth = ceil(newSize * width.toFloat() / height).toInt()
        }

        if (AppHolder.isDebug()) {
            "url:$realUrl, width:$width, height:$height, newWidth:$newWidth, newHeight:$newHeight"
        }

        // resolveUrl is called a second time, now with the tiered size, on the already-resolved
        // URL.
        realUrl = config?.resolveUrl(realUrl, newWidth, newHeight) ?: realUrl
        return realUrl
    }

    /**
     * Only warms the decoded-bitmap cache; the listener gets back the url it passed in, or
     * onFailure. A null listener is allowed and simply receives nothing.
     */
    override fun loadImage(url: String, listener: ImageListener?) {
        val imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build()
        val subscriber = PrefetchSubscriber(listener, url)
        Fresco.getImagePipeline().prefetchToBitmapCache(imageRequest, AppUtil.getApplication()).subscribe(
            subscriber, UiThreadImmediateExecutorService.getInstance()
        )
    }

    /**
     * The callback receives its own clone of the reference and is responsible for closing it; the
     * reference read here is closed in the finally block either way.
     */
    override fun registerCallback(url: String, callback: ImageCallback) {
        val imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build()
        val dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, AppUtil.getApplication())
        dataSource.subscribe(object : BaseDataSubscriber<CloseableReference<CloseableImage>>() {
            override fun onNewResultImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                val result = dataSource.result
                try {
                    // checkDataSource requires a finished source holding a non-recycled
                    // CloseableBitmap, so intermediate results and animated images go to
                    // onFailure.
                    if (checkDataSource(dataSource) && result != null) {
                        // clone result to prevent closing source bitmap
                        callback.onSuccess(result.clone())
                    } else {
                        callback.onFailure()
                    }
                } finally {
                    CloseableReference.closeSafely(result)
                }
            }

            override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                callback.onFailure()
            }
        }, UiThreadImmediateExecutorService.getInstance())
    }

    /**
     * Steps run in order onto one builder, then Fresco.initialize consumes the built config; the
     * config object is kept for getCacheKey.
     */
    override fun setFetcherConfig(config: FetcherConfig) {
        this.config = config
        val context = config.getContext()
        val builder = ImagePipelineConfig.newBuilder(context)
        configureCaches(builder, context)

        // The same MemoryTrimmer that onTrimMemory forwards levels to, so trims reach Fresco's
        // caches through it.
        builder.setMemoryTrimmableRegistry(memoryTrimmer)
        builder.setDownsampleEnabled(true)
        builder.setNetworkFetcher(OkHttpNetworkFetcher(config))
        builder.experiment()
            .setBalancedAnimationStrategy(true)
            .setDecodeCancellationEnabled(true)
            .setAnimationRenderFpsLimit(15)
            .setAnimationStrategyBufferLengthMilliseconds(800)

        configureDecoders(builder)

        val pipelineConfig = builder.build()

        Fresco.initialize(context, pipelineConfig)
    }

    /**
     * Sum of both disk stores' sizes, read on the IO dispatcher; memory caches are not counted.
     */
    override suspend fun getCacheSize(): Long {
        return withContext(Dispatcher.io()) {
            obtainPoolFactory().mainFileCache.size + obtainPoolFactory().smallImageFileCache.size
        }
    }

    /**
     * Null or empty URLs do nothing. The returned data source is dropped, so this returns once the
     * request is submitted, not when the download finishes.
     */
    override suspend fun prefetchToDiskCache(url: String?) {
        if (url.isNullOrEmpty()) {
            return
        }

        withContext(Dispatcher.io()) {
            val imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build()
            Fresco.getImagePipeline().prefetchToDiskCache(imageRequest, AppUtil.getApplication(), null)
        }
    }

    /**
     * Blocks the calling thread until the pipeline reports success, failure or cancellation. An
     * empty url skips the pipeline and decodes defaultResId instead, or returns null without one.
     * The result is always a fresh copy, so the caller owns it after the pipeline reference is
     * closed.
     */
    override fun getBitmapSync(url: String, size: Size, circle: Boolean, @DrawableRes defaultResId: Int?): Bitmap? {
        if (url.isEmpty()) {
            return defaultResId?.let {
                processBitmap(
                    BitmapFactory.decodeResource(AppUtil.getApplication().resources, it),
                    size, circle
                )
            }
        }

        var image: Bitmap? = null
        val countdownLatch = CountDownLatch(1)
        val request = ImageRequestBuilder
            .newBuilderWithSource(url.toUri())
            .setResizeOptions(ResizeOptions(size.width, size.height))
            .build()
        // CallerThreadExecutor runs the callbacks on whichever thread delivers the result, so none
        // of them waits for the thread parked in await.
        Fresco.getImagePipeline().fetchDecodedImage(request, AppUtil.getApplication())
            .subscribe(object : DataSubscriber<CloseableReference<CloseableImage>> {

                override fun onProgressUpdate(dataSource: DataSource<CloseableReference<CloseableImage>>) {}

                override fun onNewResult(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                    val imageReference = dataSource.result
                    val closeableImage = imageReference?.get()
                    // Animated images yield their first frame rendered to a bitmap; a frame count
                    // of zero gives null, and the frame is disposed even if processing throws.
                    if (closeableImage is CloseableAnimatedImage) {
                        val frameCount = closeableImage.image?.frameCount ?: 0
                        image = if (frameCount > 0) {
                            closeableImage.image?.getFrame(0)?.let {
                                try {
                                    processBitmap(renderDrawable(it), size, circle)
                                } finally {
                                    it.dispose()
                                }
                            }
                        } else {
                            null
                        }
                    } else if (closeableImage is CloseableStaticBitmap) {
                        image = processBitmap(closeableImage.underlyingBitmap, size, circle)
                    } else {
                        // Any other image type, or a null result, leaves no bitmap.
                        image = null
                    }
                    // References are released before countDown, which is why image must already
                    // hold an independent copy.
                    CloseableReference.closeSafely(imageReference)
                    dataSource.close()
                    countdownLatch.countDown()
                }

                override fun onFailure(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                    countdownLatch.countDown()
                }

                override fun onCancellation(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                    countdownLatch.countDown()
                }
            }, CallerThreadExecutor.getInstance())
        try {
            countdownLatch.await()
        } catch (e: InterruptedException) {
            // An interrupt restores the thread's flag and returns whatever image holds at that
            // moment, usually null.
            Thread.currentThread().interrupt()
        }
        return image
    }

    override fun onTrimMemory(level: Int) {
        memoryTrimmer.trim(level)
    }

    /**
     * The key is parsed as a URI, so it must be the same URL the image was loaded with.
     */
    override suspend fun removeCache(cacheKey: String?) {
        if (cacheKey.isNullOrEmpty()) return
        // The image leaves the memory caches and both disk stores, so the next load fetches it.
        withContext(Dispatcher.io()) {
            Fresco.getImagePipeline().evictFromCache(Uri.parse(cacheKey))
        }
    }

    /**
     * Reads its own result reference and always closes it in finally, so callers must hold a
     * separate reference if they need the image.
     */
    private fun checkDataSource(dataSource: DataSource<CloseableReference<CloseableImage>>): Boolean {
        if (!dataSource.isFinished) return false
        val result = dataSource.result
        try {
            if (result != null && result.isValid) {
                val image = result.get()
                if (image !is CloseableBitmap) return false
                val bitmap = image.underlyingBitmap
                return !bitmap.isRecycled
            }
            return false
        } finally {
            CloseableReference.closeSafely(result)
        }
    }

    /**
     * Any exception is only logged; builder calls made before the throw stay applied and Fresco
     * falls back to defaults for the rest. Both disk stores go under the external cache dir, or
     * internal cache when there is none, capped at 50 MB and 10 MB.
     */
    private fun configureCaches(
        builder: ImagePipelineConfig.Builder,
        context: Context
    ) {
        try {
            // With a 512 MiB heap limit the first value is 64 MiB and the third 32 MiB, halved to
            // 16 MiB on low-RAM devices.
            val memoryCacheParams = MemoryCacheParams(
                memoryCacheSize, // 分配的最大内存占用量，单位为字节
                Int.MAX_VALUE, // 可以为缓存分配的最大内存空间的个数
                if (DeviceUtil.isLowRamDevice) smallMemoryCacheSize / 2 else smallMemoryCacheSize, // Android本地图片内存缓存中可驱逐内存总量
                Int.MAX_VALUE, // 缓存中最多可驱逐的条目条数
                Int.MAX_VALUE // 缓存项的最大大小，单位为字节
            )
            val requestListeners = HashSet<ImageRequestListener>()
            requestListeners.add(ImageRequestListener())
            builder
                .setBitmapMemoryCacheParamsSupplier { memoryCacheParams }
                .setMainDiskCacheConfig(
                    DiskCacheConfig.newBuilder(context)
                        .setBaseDirectoryPath(context.externalCacheDir ?: context.cacheDir)
                        .setBaseDirectoryName("fresco_cache")
                        .setMaxCacheSize(50L * ByteConstants.MB).build()
                )
                .setSmallImageDiskCacheConfig(
                    DiskCacheConfig.newBuilder(context)
                        .setBaseDirectoryPath(context.externalCacheDir ?: context.cacheDir)
                        .setBaseDirectoryName("fresco_cache_small")
                        .setMaxCacheSize(10L * ByteConstants.MB).build()
                )
                .setProgressiveJpegConfig(SimpleProgressiveJpegConfig())
                .setRequestListeners(requestListeners)
        } catch (e: Exception) {
            Logger.e("tag_image_service", "configureCaches, e:$e")
        }
    }

    /**
     * API 21 exactly keeps Fresco's default JPEG decoding. Elsewhere JPEGs decode to RGB_565, two
     * bytes per pixel and no alpha, and a null decode result throws IllegalStateException with the
     * given message.
     */
    private fun configureDecoders(builder: ImagePipelineConfig.Builder) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            return
        }

        val config = ImageDecoderConfig.newBuilder()
            .overrideDecoder(DefaultImageFormats.JPEG) { encodedImage: EncodedImage, length: Int, qualityInfo: QualityInfo, options: ImageDecodeOptions ->
                val bitmapRef = Fresco.getImagePipelineFactory()
                    .platformDecoder
                    .decodeJPEGFromEncodedImage(encodedImage, Bitmap.Config.RGB_565, null, length)
                // The `use` block closes the decoder's reference as soon as the static bitmap is
                // built; the image holds its own clone of it.
                checkNotNull(bitmapRef) { "jpeg decode failed" }.use {
                    // Rotation angle and EXIF orientation are carried over from the encoded image.
                    CloseableStaticBitmap.of(it, qualityInfo, encodedImage.rotationAngle, encodedImage.exifOrientation)
                }
            }.build()
        builder.setImageDecoderConfig(config)
    }

    /**
     * The bitmap handed to onNewResultImpl belongs to the pipeline, so a mutable copy is passed on
     * instead; null or recycled bitmaps become onFailure. A null config falls back to RGB_565 for
     * the copy.
     */
    internal class ProgressBitmapSubscriber(
        private val listener: ImageLoadCallback,
    ) : BaseBitmapDataSubscriber() {
        override fun onCancellation(dataSource: DataSource<CloseableReference<CloseableImage>>) {
            super.onCancellation(dataSource)
            listener.onCancel()
        }

        override fun onProgressUpdate(dataSource: DataSource<CloseableReference<CloseableImage>>) {
            super.onProgressUpdate(dataSource)
            listener.onProgress(dataSource.progress)
        }

        override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
            listener.onFailure()
        }

        override fun onNewResultImpl(bitmap: Bitmap?) {
            if (bitmap == null || bitmap.isRecycled) {
                listener.onFailure()
                return
            }
            val copy = bitmap.copy(bitmap.config ?: Bitmap.Config.RGB_565, true)
            listener.onSuccess(copy)
        }
    }

    /**
     * Prefetch results carry no data, so success reports only the url.
     */
    internal class PrefetchSubscriber(private val listener: ImageListener?, private val url: String): BaseDataSubscriber<Void>() {
        override fun onNewResultImpl(dataSource: DataSource<Void>) {
            listener?.onSuccess(url)
        }

        override fun onFailureImpl(dataSource: DataSource<Void>) {
            listener?.onFailure()
        }
    }

    /**
     * Renders the frame at its own size into a new ARGB_8888 bitmap; the caller disposes the frame
     * afterwards.
     */
    private fun renderDrawable(frame: AnimatedImageFrame): Bitmap {
        val bmp = Bitmap.createBitmap(frame.width, frame.height, Bitmap.Config.ARGB_8888)
        frame.renderFrame(frame.width, frame.height, bmp)
        return bmp
    }

    /**
     * Fetched on each call from the initialized pipeline factory.
     */
    private fun obtainPoolFactory(): DiskCachesStore {
        return Fresco.getImagePipelineFactory().diskCachesStoreSupplier.get()
    }

    /**
     * Returns a mutable copy, or null for a null or recycled input. Rounding happens only for
     * square sizes with circle set, radius half the width, so 120x120 gives 60; a non-square size
     * with circle set returns a plain copy. No resizing happens here.
     */
    private fun processBitmap(bitmap: Bitmap?, size: Size, circle: Boolean): Bitmap? {
        return if (bitmap == null || bitmap.isRecycled) {
            null
        } else {
            if (size.width == size.height && circle) {
                BitmapUtil.roundBitmap(bitmap.copy(bitmap.config ?: Bitmap.Config.RGB_565, true), size.width / 2f)
            } else {
                bitmap.copy(bitmap.config ?: Bitmap.Config.RGB_565, true)
            }
        }
    }

    /**
     * Computed once when the class is loaded, from the VM heap limit at that time.
     */
    companion object {
        private val maxMemoryBytes: Int = Runtime.getRuntime().maxMemory().toInt()
        private val memoryCacheSize: Int = maxMemoryBytes / 8
        private val smallMemoryCacheSize: Int = maxMemoryBytes / 16
    }
}

/** The app's image service (Fresco over the app's image client); App gives it its config at start. */
@get:JvmName("imageServiceInstance")
val imageService: ImageLoader by lazy { ImageService() }

/**
 * Both functions return the one lazily created instance; creating it does not configure it, so
 * setFetcherConfig is still needed first.
 */
fun imageService(): ImageLoader = imageService

fun getImageService(): ImageLoader = imageService
