/*
 * Maps bean class names to ICacheBeanHelper implementations found through ServiceLoaderHelper, and
 * caches every result in cacheHelpers. getCacheHelper asks findCacheHelper, which checks the map
 * first and otherwise scans the loaded helpers, registering each one under the name of its bean
 * type. When nothing matches or the lookup throws, a no-op EmptyCacheHelper is stored under that
 * name, so later calls for that class skip the scan.
 */
package com.lanlatix.frame.cache.bean

import app.AppHolder
import cache.ICacheBeanHelper
import com.lanlatix.frame.cache.bean.annotation.EmptyCacheHelper
import java.lang.reflect.ParameterizedType
import serviceloader.ServiceLoaderHelper

class CacheHelperRegistry {

    companion object {
        private const val TAG = "CacheHelperRegistry"
    }

    /**
     * Keyed by bean class name; it also holds EmptyCacheHelper placeholders, so a miss is cached
     * as well as a hit.
     */
    val cacheHelpers = HashMap<String, ICacheBeanHelper<*>>()

    fun <T : CacheBean> getCacheHelper(clazz: Class<T>): ICacheBeanHelper<T> {
        val className = clazz.name
        return try {
            val cacheHelper = findCacheHelper(className)
            @Suppress("UNCHECKED_CAST")
            return (cacheHelper as? ICacheBeanHelper<T>).let {
                if (it != null) {
                    it
                } else {
                    EmptyCacheHelper<T>().also {
                        cacheHelpers[className] = it
                        AppHolder.getLogger().e(TAG, "getCacheHelper for $className no found")
                    }
                }
            }
        } catch (e: Exception) {
            AppHolder.getLogger().e(TAG, "getCacheHelper for $className error:$e")
            EmptyCacheHelper<T>().also {
                cacheHelpers[className] = it
            }
        }
    }

    fun findCacheHelper(clazz: String): ICacheBeanHelper<*>? {
        // A cached entry, including an EmptyCacheHelper placeholder, returns without loading any
        // services.
        cacheHelpers[clazz]?.let { return it }
        val iCacheBeanHelpers = ServiceLoaderHelper.getServiceLoader(ICacheBeanHelper::class.java)
        // Every helper visited before the match is registered, so one scan can fill the cache for
        // several classes; helpers after the match wait for a later scan.
        iCacheBeanHelpers.forEach { helper ->
            if (helper != null) {
                // The bean class is the first type argument of the implemented ICacheBeanHelper interface
                val itf = helper::class.java.genericInterfaces
                    .firstOrNull { typeArgument ->
                        (typeArgument as? ParameterizedType)?.rawType.let { rawType ->
                            rawType is Class<*> && ICacheBeanHelper::class.java.isAssignableFrom(rawType)
                        }
                    } as? ParameterizedType
                // For a class FooHelper declared as ICacheBeanHelper<Foo>, this gives Foo; a type
                // variable or generic argument is not a Class, so that helper is only logged.
                val actualType = itf?.actualTypeArguments?.getOrNull(0)
                val firstArgType = actualType as? Class<*>
                val implName = helper::class.java.name
                if (firstArgType != null) {
                    val clsName = firstArgType.name
                    AppHolder.getLogger().d(TAG, "find: $clsName -> $implName")
                    cacheHelpers[clsName] = helper
                    if (clsName == clazz) {
                        return helper
                    }
                } else {
                    AppHolder.getLogger().e(TAG, "$implName no implement ICacheBeanHelper")
                }
            }
        }
        return null
    }
}
