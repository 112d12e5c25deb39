package com.lanlatix.alrivio.module.room.data

import com.lanlatix.frame.base.DownloadError

/** Entering the room's lucky-game page was refused: one of the enter-game checks failed (the reason is only logged). */
class RoomLuckyGamePermissionError : DownloadError()
