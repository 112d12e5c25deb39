/*
 * Creates a string-keyed cache of intimacy info lists, sized 1000, with a ten-minute timeout.
 */
package com.lanlatix.alrivio.couple.manager

import app.backpack.CoupleInfo as IntimacyInfo
import com.lanlatix.frame.storage.cache.TimeoutLruCache

internal val IntimacyInfoCacheProvider: () -> TimeoutLruCache<String, List<IntimacyInfo>> = {
    TimeoutLruCache(1000, 10 * 60 * 1000L)
}
