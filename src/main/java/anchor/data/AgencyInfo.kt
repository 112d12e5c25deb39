/*
 * Holds a proxy alias plus separate anchor and agent flags.
 */
package anchor.data

data class AgencyInfo(
    // 代理别名
    val proxyAlias: String,
    val anchor: Boolean,
    val agent: Boolean
)
