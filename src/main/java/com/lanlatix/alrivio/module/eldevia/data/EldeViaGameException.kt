package com.lanlatix.alrivio.module.eldevia.data

import com.lanlatix.frame.base.DownloadError

/**
 * A mic grab request could not be sent: no game in the room, or no room.
 */
class EldeViaGameException : DownloadError()
