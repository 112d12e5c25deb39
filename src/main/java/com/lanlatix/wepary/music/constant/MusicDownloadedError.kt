/*
 * An empty AppError subclass: callers can tell this failure apart only by its type.
 */
package com.lanlatix.wepary.music.constant

import com.lanlatix.frame.base.AppError

class MusicDownloadedError : AppError() {
}
