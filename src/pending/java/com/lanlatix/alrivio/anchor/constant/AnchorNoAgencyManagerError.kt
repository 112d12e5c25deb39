package com.lanlatix.alrivio.anchor.constant

import base.DownloadError

/**
 * 主播没有公会管理
 */
class AnchorNoAgencyManagerError : DownloadError()
