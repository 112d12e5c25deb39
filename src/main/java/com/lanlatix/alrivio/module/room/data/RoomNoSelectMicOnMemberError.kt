/*
 * A DownloadError whose message is a string resource looked up at construction.
 */
package com.lanlatix.alrivio.module.room.data

import com.lanlatix.alrivio.R
import com.lanlatix.frame.base.DownloadError
import app.view.ResourceUtils

class RoomNoSelectMicOnMemberError : DownloadError(
    ResourceUtils.getString(
        R.string.room_no_select_mic_on_member
    )
)
