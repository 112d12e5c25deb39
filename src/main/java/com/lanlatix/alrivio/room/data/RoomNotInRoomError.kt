/*
 * An AppError whose message comes from the room_not_in_room string resource.
 */
package com.lanlatix.alrivio.room.data

import com.lanlatix.alrivio.room.export.R
import app.view.ResourceUtils as ColorUtils
import com.lanlatix.frame.base.AppError

class RoomNotInRoomError : AppError(ColorUtils.getString(R.string.room_not_in_room))
