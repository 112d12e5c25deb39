package com.lanlatix.frame.room.data

import com.lanlatix.frame.base.AppError

/** The own seat is muted (locked by the owner or an admin): the microphone cannot be opened. */
class RoomJaldeVikMuteError : AppError()
