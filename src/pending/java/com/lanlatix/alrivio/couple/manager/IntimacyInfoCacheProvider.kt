package com.lanlatix.alrivio.couple.manager

import app.backpack.IntimacyInfo
import com.lanlatix.frame.storage.cache.TimeoutLruCache

private val IntimacyInfoCacheProvider: () -> TimeoutLruCache<String, List<IntimacyInfo>> = {
    TimeoutLruCache(1000, 10 * 60 * 1000L)
}
