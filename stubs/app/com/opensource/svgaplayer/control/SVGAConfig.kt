// Stand-in for the maker's SVGA config around SVGAPlayer-Android (not served by any registry).
package com.opensource.svgaplayer.control

import com.opensource.svgaplayer.executor.ExecutorProvider

/**
 * @param executorProvider the host's executors for SVGA work (null: SVGAExecutors' own pools)
 * @param visibilityCallbacksEnabled views stop loading while hidden
 * @param cacheCleanListener told when the memory checker dropped expired movies
 */
class SVGAConfig(
    val executorProvider: ExecutorProvider? = null,
    val visibilityCallbacksEnabled: Boolean = true,
    val cacheCleanListener: CacheCleanListener? = null,
)

fun interface CacheCleanListener {
    fun onCacheCleaned()
}
