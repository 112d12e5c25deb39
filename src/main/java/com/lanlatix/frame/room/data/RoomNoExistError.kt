package com.lanlatix.frame.room.data

import com.lanlatix.frame.base.AppError

/** The user has no room of their own (server USER_NO_ROOM). */
class RoomNoExistError : AppError()
