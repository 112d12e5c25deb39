package com.lanlatix.alrivio.room.sdk.data

import com.lanlatix.frame.base.DownloadError

/** The server refused the join: the user is banned from the room. */
class RoomJoinBanError : DownloadError()
