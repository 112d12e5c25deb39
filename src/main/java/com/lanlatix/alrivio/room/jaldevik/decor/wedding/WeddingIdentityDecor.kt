/*
 * Decor contract for components that choose a fixed wedding role label from the mic index of the
 * seat.
 */
package com.lanlatix.alrivio.room.jaldevik.decor.wedding

import com.lanlatix.alrivio.room.jaldevik.decor.DecorComponent

interface WeddingIdentityDecor : DecorComponent {
    /**
     * 根据麦位位置应用固定结婚身份背景。
     *
     * @param micIndex 当前麦位索引，为空时按普通麦位处理
     */
    fun onMicIndexChanged(micIndex: Int?)
}
