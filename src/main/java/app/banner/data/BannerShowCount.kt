/*
 * Mutable holder pairing a timestamp with a show count.
 */
package app.banner.data

data class BannerShowCount(var ts: Long, var count: Int)
