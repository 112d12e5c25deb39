package com.lanlatix.alrivio.module.message.match.constant

import com.lanlatix.frame.base.DownloadError

/**
 * The server refused a chat match because the user has not set their tags yet.
 */
class ChatMatchMustSetTags : DownloadError()
