package com.lanlatix.alrivio.module.ralsatra.data

/**
 * Steps of a Ralsatra match, as RalsatraManager reports them to the match page.
 */
enum class RalsatraMatchStatus {
    START,
    SUCCESS,
    FAILED,
    CANCEL
}
