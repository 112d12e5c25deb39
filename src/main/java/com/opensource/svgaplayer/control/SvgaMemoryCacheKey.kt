/*
 * Cache key that identifies an SVGA source by its string together with a context id, with the hash
 * computed once from both. Equality compares the hash, contextId and string, and lastExclusivedTs
 * is mutable state left out of equality.
 */
package com.opensource.svgaplayer.control

import cache.CacheKey
import com.facebook.common.util.HashCodeUtil

class SvgaMemoryCacheKey(private val mSourceString: String, val contextId: Int): CacheKey {
    /**
     * The precomputed hashcode.
     */
    private val hash: Int

    /**上次独占进缓存key的时间戳*/
    var lastExclusivedTs = 0L

    init {
        hash = HashCodeUtil.hashCode(mSourceString, contextId)
    }

    override fun getKey(): String {
        return mSourceString
    }

    override fun isResourceId() = false

    override fun equals(other: Any?): Boolean {
        if (other !is SvgaMemoryCacheKey) {
            return false
        }
        // Comparing the precomputed hash first rejects most unequal keys before the string
        // comparison.
        return hash == other.hash && contextId == other.contextId && mSourceString == other.mSourceString
    }

    override fun hashCode(): Int {
        return hash
    }

    override fun toString(): String {
        return "SVGAMemoryCacheKey(uriString:${getKey()}, contextId:$contextId, hash:$hash)"
    }
}
