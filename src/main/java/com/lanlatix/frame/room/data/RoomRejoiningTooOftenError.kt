package com.lanlatix.frame.room.data

import com.lanlatix.frame.base.AppError

/** A rejoin within 15 s of the last one. */
class RoomRejoiningTooOftenError : AppError()
