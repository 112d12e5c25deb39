package com.opensource.svgaplayer.control

import com.opensource.svgaplayer.control.CacheKey
import common.WebViewHost

class SvgaMemoryCacheKey(private val mSourceString: String, val contextId: Int): CacheKey {
    /**
     * The precomputed hashcode.
     */
    private val hash: Int

    /**上次独占进缓存key的时间戳*/
    var lastExclusivedTs = 0L

    init {
        // Computed once, from the same two immutable values that equals compares.
        hash = WebViewHost.hash(mSourceString, contextId)
    }

    override fun getUriString(): String {
        return mSourceString
    }

    override fun equals(other: Any?): Boolean {
        if (other !is SvgaMemoryCacheKey) {
            return false
        }
        // The hash is a cheap early check, but contextId and the source string must still match.
        // lastExclusivedTs plays no part in equality.
        return hash == other.hash && contextId == other.contextId && mSourceString == other.mSourceString
    }

    override fun hashCode(): Int {
        return hash
    }

    override fun toString(): String {
        return "SVGAMemoryCacheKey(uriString:${getUriString()}, contextId:$contextId, hash:$hash)"
    }
}
