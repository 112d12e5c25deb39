/*
 * Download error for a failed rename while saving a skin, keeping its cause.
 */
package com.lanlatix.alrivio.skin.data

import com.lanlatix.frame.base.DownloadError

/**
 * 皮肤下载--重命名失败
 */
class SkinSaveRenameError(e: Throwable?) : DownloadError(exception = e) {
    override val exception: Throwable? = e
}
