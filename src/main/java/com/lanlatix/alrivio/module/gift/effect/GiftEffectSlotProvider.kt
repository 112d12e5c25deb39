/*
 * Declares how gift effects locate seat slots: the slot indices, their centre coordinates, and
 * lookup of a uid's slot index with a view that may be null. bindGift is optional and does nothing
 * unless an implementer overrides it.
 */
package com.lanlatix.alrivio.module.gift.effect

import android.view.View
import com.lanlatix.alrivio.module.gift.data.GiftInfo

interface GiftEffectSlotProvider {
    fun getSlotIndices(): IntArray

    /**
     * 获取座位礼物特效的中心坐标
     */
    fun getSlotCenters(): IntArray

    /**
     * 获取指定用户的坐位礼物特效的插槽索引及对应的 View
     */
    fun getSlotForUid(uid: Long): Pair<Int, View?>

    /**
     * 获取指定的多个 uid 所在座位的礼物特效插槽
     */
    fun getSlotsForUids(uids: Set<Long>): Set<Pair<Int, View?>>

    /**
     * 将礼物信息绑定到指定插槽，默认不做处理
     * @param slot 礼物特效插槽索引
     */
    fun bindGift(slot: Int, giftInfo: GiftInfo) {}
}
