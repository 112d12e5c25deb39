package com.lanlatix.alrivio.room.sdk.data

import com.lanlatix.frame.base.DownloadError

/** The room's mic seats are kept for VIP levels the user does not have. */
class RoomVipMicLimitError : DownloadError()
