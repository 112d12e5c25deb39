package com.lanlatix.alrivio.module.operation.rechargepackage.data

/**
 * The places a recharge package is offered; [value] is the `key` of the package config's entrance
 * entries (values chosen: the entry names in lower case; the server stand-in uses the same).
 */
enum class EntranceType(val value: String) {
    GIFT_PANEL("gift_panel"),
    GIFT_PANEL_FIRST("gift_panel_first"),
    LUCKY_FRUIT("lucky_fruit"),
    RECHARGE_PACKAGE("recharge_package"),
    ROOM_OPERATION("room_operation"),
    WALLET_COIN("wallet_coin"),
}
