package com.lanlatix.alrivio.room.data

import com.lanlatix.alrivio.room.export.R
import e.a.a.a0.ColorUtils
import e.a.a.b.AppError

/**
 * The localized not-in-room message is looked up when each instance is created.
 */
class RoomNotInRoomError : AppError(ColorUtils.getString(R.string.room_not_in_room))
