/*
 * Builds a new OperateBox.Item with the MIC id and its drawable, passing no tag resource.
 */
package com.lanlatix.alrivio.room.operate

import com.lanlatix.frame.commonui.widget.OperateBox
import com.lanlatix.alrivio.room.R

internal object MicOperateItemProvider : () -> OperateBox.Item {
    override fun invoke(): OperateBox.Item = OperateBox.Item(
        BottomOperateItem.MIC.id,
        R.drawable.room_operate_mic_closed_white_36_ic
    )
}
