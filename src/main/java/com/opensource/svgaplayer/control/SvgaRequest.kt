package com.opensource.svgaplayer.control

import android.net.Uri

/**
 * One SVGA to load: its [uri] (http(s), file or asset:///path) and the id of the context (page) that shows it,
 * which keeps the memory-cache entries of one page apart from another's (SvgaMemoryCacheKey).
 */
data class SvgaRequest(val uri: Uri, val contextId: Int)
