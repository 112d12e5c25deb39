/*
 * Defines the statistics event reported under the name "recharge_money_gold" for the recharge
 * flow. Each instance carries one EventAction and exposes named parameters, each EventParam keyed
 * by the string shown. The nested enums supply coded values: Action names the payment step, Btn
 * the tapped button and Type the payment channel, each pairing its reported value with a Chinese
 * desc.
 */
package com.lanlatix.alrivio.wallet.stat

import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

class PayStatEvent(
    override val action: EventAction
) : StatisticsEvent("recharge_money_gold") {

    val btn = EventParam("btn")

    val type = EventParam("type")

    val amount = EventParam("amount")

    val currency = EventParam("currency")

    val result = EventParam("result")

    val code = EventParam("code")

    val transactionId = EventParam("transaction_id")

    val externalOrderId = EventParam("external_order_id")

    /**
     * The property is named idKey but is reported under the key "id".
     */
    val idKey = EventParam("id")

    val op = EventParam("op")

    val source = EventParam("source")

    val reason = EventParam("reason")

    enum class Action(override val value: String, val desc: String) : EventAction {
        GET_RECHARGE_LIST("get_recharge_list", "获取后台充值套餐"),
        GET_THIRD_SKU_LIST("get_third_sku_list", "获取三方充值套餐"),
        CREATE_ORDER("create_order", "后台下单"),
        PAY("pay", "支付"),
        VERIFY_ORDER("verify_order", "验证订单"),
        CONSUME_ORDER("consume_order", "消费订单"),
        QUERY_PURCHASE("query_purchase", "查询订单"),
    }

    /**
     * Btn and Type also implement EventAction, so the type system lets them stand in as an action,
     * even though their values are numeric string codes.
     */
    enum class Btn(override val value: String, val desc: String) : EventAction {
        FAQ("1", "FAQ"),
        HISTORY("2", "充值历史"),
        RECHARGE("3", "充值档次按钮"),
    }

    enum class Type(override val value: String, val desc: String) : EventAction {
        GOOGLE("1", "谷歌支付"),
        ARTIFICIAL("2", "人工发放"),
        FAWRY("3", "FAWRY"),
        VISA("4", "VISA"),
        BENEFIT("5", "BENEFIT"),
        KNET("6", "KNET"),
        MADA("7", "MADA"),
    }
}
