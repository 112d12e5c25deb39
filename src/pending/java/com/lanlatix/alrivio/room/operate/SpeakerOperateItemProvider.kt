package com.lanlatix.alrivio.room.operate

import com.lanlatix.frame.commonui.widget.OperateBox
import com.lanlatix.alrivio.room.R

/**
 * Always starts with the opened-speaker icon, whatever the current speaker state is.
 */
internal object SpeakerOperateItemProvider : () -> OperateBox.OperateBoxItem {
    override fun invoke(): OperateBox.OperateBoxItem = OperateBox.OperateBoxItem(
        BottomOperateItem.SPEAKER.id,
        R.drawable.room_operate_speaker_opened_white_36_ic
    )
}
