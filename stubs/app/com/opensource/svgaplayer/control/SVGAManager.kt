// Stand-in for the maker's SVGA manager around SVGAPlayer-Android (not served by any registry): holds the app
// context, the config, the executors (SVGAExecutors, from the config's ExecutorProvider) of the SVGA code and
// the memory cache of parsed movies (Fresco's counting LRU cache; MemoryChecker drops the movies no view used
// for a minute).
package com.opensource.svgaplayer.control

import android.content.Context
import com.facebook.common.internal.Supplier
import com.facebook.imagepipeline.cache.BitmapMemoryCacheTrimStrategy
import com.facebook.imagepipeline.cache.CountingMemoryCache
import com.facebook.imagepipeline.cache.LruCountingMemoryCache
import com.facebook.imagepipeline.cache.MemoryCacheParams
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.executor.SVGAExecutors
import app.svga.WenextSvgaEntity

object SVGAManager {
    lateinit var context: Context
        private set

    private var config = SVGAConfig()
    private var executors: SVGAExecutors? = null

    @JvmStatic
    fun init(context: Context, config: SVGAConfig = SVGAConfig()) {
        this.context = context.applicationContext
        this.config = config
        executors = SVGAExecutors(config.executorProvider)
        SVGAParser.shareParser().init(context)
    }

    @JvmStatic
    fun getExecutors(): SVGAExecutors = executors ?: SVGAExecutors(config.executorProvider).also { executors = it }

    /** Movies count one each: at most 20 held, 10 of them unused. */
    private val movieCache: CountingMemoryCache<SvgaMemoryCacheKey, WenextSvgaEntity> by lazy {
        LruCountingMemoryCache(
            { 1 },
            BitmapMemoryCacheTrimStrategy(),
            Supplier { MemoryCacheParams(20, 20, 10, 10, 1) },
            MemoryChecker.cacheStateObserver,
            false,
            false
        )
    }

    @JvmStatic
    fun getMemoryCache(): CountingMemoryCache<SvgaMemoryCacheKey, WenextSvgaEntity> = movieCache

    @JvmStatic
    fun getCacheCleanListener(): CacheCleanListener? = config.cacheCleanListener

    @JvmStatic
    fun isVisibilityCallbacksEnabled(): Boolean = config.visibilityCallbacksEnabled
}
