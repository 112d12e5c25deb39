package cache

/** Where a cache keeps its files and how many entries it keeps. */
interface CacheConfig {
    fun cachePath(): String

    fun maxCount(): Int
}
