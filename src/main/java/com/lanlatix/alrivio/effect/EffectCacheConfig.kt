/*
 * Cache settings for effects: files are stored under the video cache path, with a maximum count of
 * 20.
 */
package com.lanlatix.alrivio.effect

import com.lanlatix.alrivio.file.FilePath
import cache.CacheConfig

/**
 * 缓存配置
 */
class EffectCacheConfig : CacheConfig {

    override fun cachePath(): String {
        return FilePath.videoCachePath
    }

    override fun maxCount(): Int {
        return 20
    }
}
