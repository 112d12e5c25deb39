/*
 * Error type whose message is the localized unsupported mic seat index string.
 */
package com.lanlatix.alrivio.room.data

import app.view.ResourceUtils
import com.lanlatix.alrivio.room.R
import com.lanlatix.frame.base.DownloadError

class RoomMicIndexUnSupportError : DownloadError(ResourceUtils.getString(R.string.room_mic_seat_index_unsupport))
