package com.lanlatix.alrivio.call.constant

import com.lanlatix.frame.base.DownloadError

// 无免费匹配次数错误
class CallMatchNoFreeTimesError : DownloadError()
