package com.lanlatix.alrivio.room.constant

import app.result.DownloadError

/**
 * Carries no tip text; roomId is optional and may stay null.
 */
class RoomAlreadyCreate(var roomId: Long? = null) : DownloadError()
