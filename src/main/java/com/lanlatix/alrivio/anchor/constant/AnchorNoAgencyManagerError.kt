package com.lanlatix.alrivio.anchor.constant

import com.lanlatix.frame.base.DownloadError

/**
 * 主播没有公会管理
 */
class AnchorNoAgencyManagerError : DownloadError()
