/*
 * Fetches a set of keys from one section's repository and returns the result paired with that
 * section.
 */
package com.lanlatix.frame.data.repo

suspend fun <K, T : DataSection<*>> BaseDataRepository<K, T>.fetchDeferredKeySet(dataSection: T,
                                         keySet: Set<K>,
                                         forceUpdate: Boolean,
                                         cacheDataValidTime: Long): Pair<DataSection<*>, Map<K, Any?>> {
    // An unregistered section gives an empty map instead of failing, so the result still carries
    // its section.
    val dataRepo = repoMap[dataSection] ?: return Pair(dataSection, emptyMap<K, Any?>())
    return Pair(dataSection, dataRepo.fetchDataBatch(keySet, forceUpdate, cacheDataValidTime))

}
