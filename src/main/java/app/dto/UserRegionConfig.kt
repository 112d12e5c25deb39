/*
 * Holds region-level settings that the server returns as JSON: conversion ratios, custom gift
 * prices, feature switches, level values and several integer lists. Each field is bound to its key
 * through SerializedName.
 */
package app.dto

import com.google.gson.annotations.SerializedName

/**
 * Two property names differ from their JSON keys: customerGiftPrice reads customeGiftPrice, and
 * modifyCustomerGiftPrice reads modifyCustomeGiftPrice. Renaming a property keeps the mapping, but
 * editing an annotation string breaks it.
 */
data class UserRegionConfig(
    @SerializedName("coins2Exp") var coins2Exp: Float,
    @SerializedName("coins2IntimacyExp") var coins2IntimacyExp: Float,
    @SerializedName("customeGiftPrice") var customerGiftPrice: Int,
    @SerializedName("modifyCustomeGiftPrice") var modifyCustomerGiftPrice: Int,
    @SerializedName("giftCoinsExchangeDiamondRatio") var giftCoinsExchangeDiamondRatio: Float,
    @SerializedName("vipRewardCoinRatio") var vipRewardCoinRatio: Int,
    @SerializedName("enableLorsaFen") var enableLorsaFen: Boolean,
    @SerializedName("enableIMMatch") var enableIMMatch: Boolean,
    @SerializedName("multiCountry") var multiCountry: Boolean,
    @SerializedName("goodsIdPriceWithLength1") var goodsIdPriceWithLength1: Long,
    @SerializedName("hasProxy") var hasProxy: Boolean,
    @SerializedName("maxMerchantLevelCoinPrice") var maxMerchantLevelCoinPrice: Int,
    @SerializedName("pictureTextLevel") var pictureTextLevel: Int,
    @SerializedName("supportMicLayout20") var supportMicLayout20: Boolean,
    @SerializedName("luckBagLevels") var luckBagLevels: List<Int>,
    /// 经验转金币
    @SerializedName("exp2Coins") var exp2Coins: Int,
    @SerializedName("gifLimit") var gifLimit: Int,
    @SerializedName("gifLevel") var gifLevel: Int,
    @SerializedName("luckBagNums") var luckBagNums: List<Int>,
    @SerializedName("solnoToOptions") var solnoToOptions: List<Int>,
)
