package com.lanlatix.frame.room.data

import com.lanlatix.frame.base.AppError

/** A join of the same room is already running. */
class RoomSameJoiningError : AppError()
