package com.lanlatix.frame.room.data

import com.lanlatix.frame.base.AppError

/** The room info to save is larger than the server takes. */
class RoomInfoSizeError : AppError()
