package com.lanlatix.frame.network.prober.strategy

/**
 * 探测策略接口
 *
 * 定义对单个域名执行探测的契约。
 * 各策略通过 [name] 标识自身。
 */
interface ProbeStrategy {

    /** 策略名称，用于日志记录 */
    val name: String

    /**
     * 探测指定主机
     *
     * @param host 待探测的域名或IP（不带 protocol）
     * @param probeUrl 完整的探测URL
     * @return 探测结果，不适用时返回 null
     */
    fun probe(host: String, probeUrl: String?): ProbeResult?
}
