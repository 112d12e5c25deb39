package com.lanlatix.alrivio.module.store.data

/**
 * A gift good a user holds or exchanged (goods/getGiftGoods, and the "send"/"receive" lists of
 * goods/getGiftGoodsInWindow): the good, its picture, its coin value and how many. intimacyType 1
 * marks a couple good (GoodIntimacyType.Couple). JSON names are the field names (CHOSEN).
 */
data class GiftGoodsInfo(
    val goodsId: Int = 0,
    val img: String = "",
    val goldCoins: Long = 0,
    var num: Int = 0,
    val intimacyType: Int = 0,
)
