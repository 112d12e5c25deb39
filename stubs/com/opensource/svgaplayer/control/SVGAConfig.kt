// Stand-in for the maker's SVGA config around SVGAPlayer-Android (not served by any registry).
package com.opensource.svgaplayer.control

import com.opensource.svgaplayer.executor.ExecutorProvider

/**
 * @param executorProvider the host's executors for SVGA work (null: SVGAExecutors' own pools)
 * @param visibilityCallbacksEnabled views stop loading while hidden
 */
class SVGAConfig(
    val executorProvider: ExecutorProvider? = null,
    val visibilityCallbacksEnabled: Boolean = true,
)
