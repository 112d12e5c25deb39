package com.lanlatix.frame.room.data

import com.lanlatix.frame.base.AppError

/** The room session has no joined room. */
class RoomNoJoinedError : AppError()
