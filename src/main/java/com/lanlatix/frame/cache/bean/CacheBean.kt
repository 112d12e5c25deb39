/*
 * Base for cached beans, carrying the attribute codes their data was fetched with.
 */
package com.lanlatix.frame.cache.bean

abstract class CacheBean {
    /**
     * 请求成功的attrSet，用于缓存数据时判断缓存数据是否有效
     */
    val attrSet = HashSet<String>()
}
