package com.lanlatix.alrivio.anchor.constant

import com.lanlatix.frame.base.DownloadError

/**
 * 未找到主播
 */
class AnchorNoAnchorError : DownloadError()
