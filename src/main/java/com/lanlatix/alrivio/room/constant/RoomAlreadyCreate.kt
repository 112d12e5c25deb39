/*
 * A DownloadError that carries an optional, mutable room id and sets no tip text.
 */
package com.lanlatix.alrivio.room.constant

import com.lanlatix.frame.base.DownloadError

class RoomAlreadyCreate(var roomId: Long? = null) : DownloadError()
