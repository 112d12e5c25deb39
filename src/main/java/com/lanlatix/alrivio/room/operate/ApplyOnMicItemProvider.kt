/*
 * Builds a new OperateBox.Item on every call, pairing the APPLY_ON_MIC id with its drawable and a
 * tag string resource.
 */
package com.lanlatix.alrivio.room.operate

import com.lanlatix.frame.commonui.widget.OperateBox
import com.lanlatix.alrivio.room.R

internal object ApplyOnMicItemProvider : () -> OperateBox.Item {
    override fun invoke(): OperateBox.Item = OperateBox.Item(
        BottomOperateItem.APPLY_ON_MIC.id,
        R.drawable.room_operate_apply_on_mic_white_36_ic,
        tagRes = R.string.tag_room_apply_on_mic
    )
}
