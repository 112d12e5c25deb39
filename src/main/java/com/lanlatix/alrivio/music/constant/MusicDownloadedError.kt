/*
 * Empty DownloadError subclass; callers can tell this case apart only by its type.
 */
package com.lanlatix.alrivio.music.constant

import com.lanlatix.frame.base.DownloadError

class MusicDownloadedError : DownloadError()
