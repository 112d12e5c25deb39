package com.lanlatix.frame.cache.bean.annotation

import cachehelper.ICacheBeanHelper

/**
 * No-op fallback. It accepts every bean, declares no field names, and leaves beans unchanged on
 * handle or merge.
 */
class EmptyCacheHelper<T> : ICacheBeanHelper<T> {

    override fun shouldHandle(bean: T, carry: Set<String>?): Boolean {
        return true
    }

    override fun handleFields(bean: T, handleNameSet: Set<String>) {
    }

    override fun getHandleNames(): Set<String> = emptySet()

    override fun mergeFrom(bean: T, otherBean: Any) {
    }
}
