package com.lanlatix.alrivio.room.sdk.data

import com.lanlatix.frame.base.DownloadError

/** Wrong passwords were given too often: no more tries are left. */
class RoomJoinPwdRetryLimitError : DownloadError()
