package com.lanlatix.frame.room.data

import com.lanlatix.frame.base.AppError

/** The joined room changed while a request for the former one was running. */
class RoomJoinedChangedError : AppError()
