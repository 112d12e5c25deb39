/*
 * Builds a new OperateBox.Item on every call, pairing the PLAY_CENTER id with its drawable and a
 * tag string resource.
 */
package com.lanlatix.alrivio.room.operate

import com.lanlatix.frame.commonui.widget.OperateBox
import com.lanlatix.alrivio.room.R

internal object PlayCenterOperateItemProvider : () -> OperateBox.Item {
    override fun invoke(): OperateBox.Item = OperateBox.Item(
        BottomOperateItem.PLAY_CENTER.id,
        R.drawable.room_operation_play_center_ic,
        tagRes = R.string.tag_room_play_center
    )
}
