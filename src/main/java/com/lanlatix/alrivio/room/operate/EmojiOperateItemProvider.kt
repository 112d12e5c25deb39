/*
 * Builds a new OperateBox.Item with the EMOJI id and its drawable, passing no tag resource.
 */
package com.lanlatix.alrivio.room.operate

import com.lanlatix.frame.commonui.widget.OperateBox
import com.lanlatix.alrivio.room.R

internal object EmojiOperateItemProvider : () -> OperateBox.Item {
    override fun invoke(): OperateBox.Item = OperateBox.Item(
        BottomOperateItem.EMOJI.id,
        R.drawable.room_operate_emoji_white_36_ic
    )
}
