package com.lanlatix.alrivio.module.message.match.constant

import com.lanlatix.frame.base.DownloadError

/**
 * The server refused a chat match because no matches are left for today.
 */
class ChatMatchNoChanceToMatch : DownloadError()
