package app.net

import java.net.InetAddress

/**
 * DNS 记录数据类
 * @param address DNS 解析得到的 IP 地址
 * @param type DNS 记录类型
 * @param ttl 生存时间（秒）
 * @param queriedAt 查询时间戳（毫秒）
 */
data class DnsRecord(
    val address: InetAddress,
    val type: Int,
    val ttl: Long,
    val queriedAt: Long = System.currentTimeMillis(),
) {
    /** 当前时间是否已超过缓存过期时间 */
    fun isExpired(): Boolean {
        // ttl is in seconds and queriedAt in ms: queriedAt 1000 with ttl 60 gives 61000.
        val expirationTime = queriedAt + ttl * 1000
        // The check is strict, so a record is still valid at exactly expirationTime.
        return System.currentTimeMillis() > expirationTime
    }
}
