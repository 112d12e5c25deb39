/*
 * Builds a new OperateBox.Item with the SPEAKER id and its drawable, and passes no tag resource.
 */
package com.lanlatix.alrivio.room.operate

import com.lanlatix.frame.commonui.widget.OperateBox
import com.lanlatix.alrivio.room.R

internal object SpeakerOperateItemProvider : () -> OperateBox.Item {
    override fun invoke(): OperateBox.Item = OperateBox.Item(
        BottomOperateItem.SPEAKER.id,
        R.drawable.room_operate_speaker_opened_white_36_ic
    )
}
