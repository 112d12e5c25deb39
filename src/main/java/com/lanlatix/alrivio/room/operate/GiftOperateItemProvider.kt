/*
 * Builds a new OperateBox.Item with the GIFT id and its drawable, passing no tag resource.
 */
package com.lanlatix.alrivio.room.operate

import com.lanlatix.frame.commonui.widget.OperateBox
import com.lanlatix.alrivio.room.R

internal object GiftOperateItemProvider : () -> OperateBox.Item {
    override fun invoke(): OperateBox.Item = OperateBox.Item(
        BottomOperateItem.GIFT.id,
        R.drawable.room_operate_gift_green_36_ic
    )
}
