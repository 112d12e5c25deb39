package com.lanlatix.alrivio.module.wallet.data

/** A recharge record's status (RechargeRecord.status). Values CHOSEN. */
enum class PayStatus(val value: Int) {
    Pending(0),
    Success(1),
    Failed(2),
}
