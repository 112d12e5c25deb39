/*
 * Holds one lazily built manager, so the push subscription starts on first access.
 */
@file:JvmName("BuyNewUserRewardManagerKt")

package com.lanlatix.alrivio.operation.buynewuserreward.manager

/**
 * 监听购买新人礼弹窗
 */
val buyNewUserRewardManager: BuyNewUserRewardManagerApi by lazy {
    BuyNewUserRewardManager()
}
