package com.lanlatix.alrivio.module.operation.rechargepackage.data

/** What a recharge package config entry is (RechargePackageItem.type; codes CHOSEN, the server stand-in uses the same). */
enum class ConfigType(val value: Int) {
    ENTRANCE(1),
    RESOURCE(2),
}
