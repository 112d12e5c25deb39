package com.lanlatix.alrivio.anchor.constant

import base.DownloadError

/**
 * 未找到主播
 */
class AnchorNoAnchorError : DownloadError()
