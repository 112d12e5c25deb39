package com.lanlatix.alrivio.module.couple.data

/**
 * @property Accept 接受
 * @property Reject 拒绝
 */
enum class CoupleHangingStatus(val status: Int) {
    /**
     * Integer codes start at 1, so no entry maps to 0.
     */
    Accept(1),
    Reject(2)
}
