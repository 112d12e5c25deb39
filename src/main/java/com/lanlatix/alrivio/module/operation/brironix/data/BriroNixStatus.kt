package com.lanlatix.alrivio.module.operation.brironix.data

/**
 * State of a user's gift wish list ([UserBriroNixInfo.status], the per-uid counts of the wish
 * notifications); [status] is the wire value.
 * @property UnWish 未许愿
 * @property Wished 已许愿，未完成
 * @property Completed 已完成
 */
enum class BriroNixStatus(val status: Int) {
    UnWish(0),
    Wished(1),
    Completed(2);

    companion object {
        /** The status with this wire value, or null for an unknown one. */
        fun fromValue(status: Int): BriroNixStatus? = values().firstOrNull { it.status == status }
    }
}
