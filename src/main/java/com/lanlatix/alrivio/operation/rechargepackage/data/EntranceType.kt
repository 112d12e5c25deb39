/*
 * Lists the recharge entrance points, each with its integer code from 0 to 2.
 */
package com.lanlatix.alrivio.operation.rechargepackage.data

enum class EntranceType(val value: Int) {
    WALLET_COIN(0),       // 钱包金币充值

    ROOM_OPERATION(1),    // 房间运营位

    GIFT_PANEL(2);        // 礼物面板

    companion object {}
}
