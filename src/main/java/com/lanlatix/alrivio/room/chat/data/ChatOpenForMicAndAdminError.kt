/*
 * Error whose message is the room_open_chat_for_mic_and_admin string, read when the error is
 * constructed.
 */
package com.lanlatix.alrivio.room.chat.data

import app.view.ResourceUtils
import com.lanlatix.alrivio.room.R
import com.lanlatix.frame.base.DownloadError

class ChatOpenForMicAndAdminError : DownloadError(ResourceUtils.getString(R.string.room_open_chat_for_mic_and_admin))
