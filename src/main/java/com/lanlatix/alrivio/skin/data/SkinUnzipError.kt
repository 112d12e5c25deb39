package com.lanlatix.alrivio.skin.data

import com.lanlatix.frame.base.DownloadError

/**
 * 皮肤下载--解压失败
 */
class SkinUnzipError : DownloadError()
