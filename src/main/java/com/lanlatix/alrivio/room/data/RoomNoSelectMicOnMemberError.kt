/*
 * An AppError whose message is read from the room_no_select_mic_on_member string resource.
 */
package com.lanlatix.alrivio.room.data

import com.lanlatix.alrivio.room.export.R
import app.view.ResourceUtils as ColorUtils
import com.lanlatix.frame.base.AppError

class RoomNoSelectMicOnMemberError: AppError(ColorUtils.getString(R.string.room_no_select_mic_on_member))
