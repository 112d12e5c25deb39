package com.lanlatix.alrivio.profile.data

/**
 * Each value is the numeric reason code sent with a report.
 */
enum class ReportReason(val value: Int) {
    PORN(0),            // 色情
    MALICIOUS_INSULTS(1), // 恶意辱骂
    FRAUD(2),           // 诈骗
    VIOLENCE(3),        // 传播暴力血腥
    ADS(4),             // 广告与留量
    HARASSMENT(5),      // 非请勿扰
    UNDERAGE(6),
    ASK_FOR_GIFT(7),
    OTHER(8)
}
