package cache

/**
 * One cached field of a bean: its field name ([key]), the attribute group code it is fetched
 * under ([value]) and whether a newer bean's value replaces the cached one ([mergeable]; ids and
 * server-only extras are kept).
 */
data class CacheEntry(val key: String, val value: String, val mergeable: Boolean)
