package com.lanlatix.alrivio.room.sdk.data

import com.lanlatix.frame.base.DownloadError

/** The room is locked: the join must carry its password. */
class RoomJoinNeedPwdError : DownloadError()
