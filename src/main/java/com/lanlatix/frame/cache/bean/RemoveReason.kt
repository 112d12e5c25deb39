package com.lanlatix.frame.cache.bean

/**
 * 缓存项被移除的原因。
 */
enum class RemoveReason {
    /**
     * 缓存项因过期而被移除。
     */
    EXPIRED,

    /**
     * 缓存项因达到最大大小限制而被移除。
     */
    SIZE,

    /**
     * 缓存项被手动移除。
     */
    MANUAL,

    /**
     * 缓存项因内存压力而被移除。
     */
    Memory
}
