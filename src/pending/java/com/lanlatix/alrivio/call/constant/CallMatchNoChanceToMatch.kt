package com.lanlatix.alrivio.call.constant

import common.DownloadError

/**
 * 没有匹配次数错误
 */
class CallMatchNoChanceToMatch : DownloadError()
