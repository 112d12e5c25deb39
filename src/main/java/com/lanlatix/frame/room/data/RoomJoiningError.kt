package com.lanlatix.frame.room.data

import com.lanlatix.frame.base.AppError

/** A rejoin is asked for while one is still running. */
class RoomJoiningError : AppError()
