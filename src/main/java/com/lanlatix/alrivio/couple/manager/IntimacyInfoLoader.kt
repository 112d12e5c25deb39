/*
 * Resolves intimacy info per uid for one couple type, reading the manager's cache when allowed and
 * fetching everything else in one request. Invalid uids are skipped and never appear in the
 * result. Every fetched uid's list is written back to the cache, even when the cache was not read.
 */
package com.lanlatix.alrivio.couple.manager

import app.backpack.CoupleInfo as IntimacyInfo
import com.lanlatix.alrivio.module.couple.data.CoupleType
import com.lanlatix.frame.base.Resource
import uid.UidValidator

internal suspend fun loadIntimacyInfo(
    manager: CoupleManager,
    uids: List<Long>,
    cached: Boolean,
    coupleType: CoupleType
): Map<Long, List<IntimacyInfo>> {
    val result = mutableMapOf<Long, List<IntimacyInfo>>()
    val missing = mutableListOf<Long>()
    // Example: for uids [1, 2, 3], where 1 is cached and 3 is invalid, result gets 1 and missing
    // becomes [2].
    if (cached) {
        uids.forEach { uid ->
            if (UidValidator.isValidUid(uid)) {
                val cacheKey = manager.buildIntimacyCacheKey(uid, coupleType)
                val cachedInfo = manager.intimacyInfoCache.get(cacheKey)
                if (cachedInfo != null) {
                    result[uid] = cachedInfo
                } else {
                    missing.add(uid)
                }
            }
        }
    } else {
        // With caching off, every valid uid is fetched and the cache is never read.
        uids.filterTo(missing) { UidValidator.isValidUid(it) }
    }
    // Only uids that were not found in the cache, or all valid uids when caching is off, are requested.
    if (missing.isEmpty()) return result

    val repository = manager.coupleHttpService
    val response = repository.getIntimacyInfoListByUid(missing, coupleType.type)
    // On a non-success response, the fetched uids are left out entirely, so the caller gets only
    // cache hits.
    if (response is Resource.Success) {
        val latest = response.data.data ?: emptyMap()
        missing.forEach { uid ->
            val info = latest[uid] ?: emptyList()
            val cacheKey = manager.buildIntimacyCacheKey(uid, coupleType)
            manager.intimacyInfoCache.put(cacheKey, info)
            result[uid] = info
        }
    }
    return result
}
