/*
 * Holds one match order for the notification float. The float id also serves as its order, and its
 * type is always call_match_order_notify.
 */
package com.lanlatix.alrivio.call.match.view

import app.item.SelectableItem
import callmatch.MatchOrderInfo

class CallMatchOrderFloatData(
    val floatId: Int,
    val orderInfo: MatchOrderInfo,
    val typeCode: Int,
) : SelectableItem {
    override val order: Int
        get() = floatId

    override val type: String
        get() = "call_match_order_notify"
}
