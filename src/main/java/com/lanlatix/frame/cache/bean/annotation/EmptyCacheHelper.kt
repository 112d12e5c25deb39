/*
 * A no-op ICacheBeanHelper: every bean counts as complete, it has no attribute codes, and filling
 * or merging changes nothing.
 */
package com.lanlatix.frame.cache.bean.annotation

import cache.ICacheBeanHelper

class EmptyCacheHelper<T> : ICacheBeanHelper<T> {

    override fun isAttrComplete(bean: T, carry: Set<String>?): Boolean {
        return true
    }

    override fun fillAttrCodes(bean: T, handleNameSet: Set<String>) {
    }

    override fun getAttrCodes(): Set<String> = emptySet()

    override fun mergeFrom(bean: T, otherBean: Any) {
    }
}
