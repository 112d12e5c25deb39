package com.lanlatix.alrivio.skin.data

import download.DownloadError

/**
 * 皮肤下载--解压失败
 */
class SkinUnzipError : DownloadError()
