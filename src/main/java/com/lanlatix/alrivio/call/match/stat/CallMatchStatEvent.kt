/*
 * Declares the call_match statistics event. Each instance carries one Action given at
 * construction, and one EventParam for each field, keyed by the snake_case name written here.
 * Action lists the three stages of a match as EventAction values.
 */
package com.lanlatix.alrivio.call.match.stat

import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

class CallMatchStatEvent(override val action: EventAction) : StatisticsEvent("call_match") {
    /**
     * 通话匹配单id
     */
    val id = EventParam("id")

    /**
     * 通话匹配订单id
     */
    val orderId = EventParam("order_id")

    /**
     * 自己性别
     */
    val selfGender = EventParam("self_gender")

    /**
     * 对方性别
     */
    val opGender = EventParam("op_gender")

    /**
     * 结果
     */
    val result = EventParam("result")

    /**
     * 对方uid
     */
    val opUid = EventParam("op_uid")

    /**
     * 匹配进度
     */
    val step = EventParam("step")

    /**
     * 自己金额
     */
    val pay = EventParam("pay")

    val type = EventParam("type")

    /**
     * Each constant's value is the lowercase key that EventAction exposes, and desc holds the same
     * stage as Chinese text.
     */
    enum class Action(override val value: String, val desc: String) : EventAction {
        /**
         * 开始匹配
         */
        START("start", "开始匹配"),

        /**
         * 匹配结束
         */
        FINISH("finish", "匹配结束"),

        /**
         * 接单
         */
        TAKE_ORDER("take_order", "接单"),
    }
}
