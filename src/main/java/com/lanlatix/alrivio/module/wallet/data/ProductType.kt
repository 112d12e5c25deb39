package com.lanlatix.alrivio.module.wallet.data

/** What a recharge product gives; [type] is ProductInfo.type (value chosen: the server stand-in uses the same). */
enum class ProductType(val type: Int) {
    Coin(1)
}

/** The product list a recharge config is kept under: RechargeListRes.configs is keyed by [value] (chosen). */
enum class ProductConfigChannel(val value: String) {
    Default("default")
}
