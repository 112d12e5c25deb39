/*
 * Error that passes no message to DownloadError, so callers can tell it apart only by its class.
 */
package com.lanlatix.alrivio.room.chat.data

import com.lanlatix.frame.base.DownloadError

class MessageContentInvalidError : DownloadError()
