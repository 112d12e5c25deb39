package com.lanlatix.alrivio.call.constant

import com.lanlatix.frame.base.DownloadError

/**
 * 没有匹配次数错误
 */
class CallMatchNoChanceToMatch : DownloadError()
