/*
 * Single entry point that hands out the cache helper registered for a bean class, delegating the
 * lookup to a shared CacheHelperRegistry.
 */
package com.lanlatix.frame.cache.bean

import cache.ICacheBeanHelper

object CacheManagerFactory {

    private val registry = CacheHelperRegistry()
    private val emptyHolder = EmptyHolder()

    fun <T : CacheBean> getManager(clazz: Class<T>): ICacheBeanHelper<T> {
        return registry.getCacheHelper(clazz)
    }
}
