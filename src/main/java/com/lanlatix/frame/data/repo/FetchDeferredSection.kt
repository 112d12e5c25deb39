/*
 * Fetches one key from one section's repository and returns the value paired with that section.
 */
package com.lanlatix.frame.data.repo

suspend fun <K, T : DataSection<*>> BaseDataRepository<K, T>.fetchDeferredSection(dataSection: T,
                                         key: K,
                                         forceUpdate: Boolean,
                                         cacheDataValidTime: Long): Pair<DataSection<*>, Any?> {
    // An unregistered section pairs with an empty map rather than null, so the value is not a
    // single fetched item.
    val dataRepo = repoMap[dataSection] ?: return Pair(dataSection, emptyMap<Any?, Any?>())
    return Pair(dataSection, dataRepo.fetchData(key, forceUpdate, true, cacheDataValidTime))

}
