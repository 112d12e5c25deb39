package com.lanlatix.alrivio.module.gift.widget

// 爆出
data class BigWinNotice(val winCoins: Int, val ratio: Int)
