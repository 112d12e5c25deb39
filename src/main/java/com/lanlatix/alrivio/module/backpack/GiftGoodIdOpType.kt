package com.lanlatix.alrivio.module.backpack

/** The answer to a custom id another user gave: take it or refuse it. Codes chosen; the server stand-in uses the same. */
enum class GiftGoodIdOpType(val type: Int) {
    Receive(1),
    Reject(2),
}
