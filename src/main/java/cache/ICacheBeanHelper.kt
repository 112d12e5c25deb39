package cache

/**
 * Knows a cache bean's attribute groups: which group codes a bean holds ([getAttrCodes] is every
 * code a full fetch gives), whether a cached bean answers a request for some codes, and how a
 * newer bean fetched under some codes is merged into the cached one. Found per bean class through
 * serviceloader.ServiceLoaderHelper (com.lanlatix.frame.cache.bean.CacheHelperRegistry).
 */
interface ICacheBeanHelper<T> {

    fun getAttrCodes(): Set<String>

    fun fillAttrCodes(cacheBean: T, handleNameSet: Set<String>)

    fun isAttrComplete(cacheBean: T, set: Set<String>?): Boolean

    fun mergeFrom(cacheBean: T, other: Any)
}
