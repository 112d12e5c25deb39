package com.lanlatix.alrivio.room.sdk.data

import com.lanlatix.frame.base.DownloadError

/** The password given to join the room is wrong; tryTimes is how many tries the server counted. */
class RoomJoinPwdError(val tryTimes: Int) : DownloadError()
