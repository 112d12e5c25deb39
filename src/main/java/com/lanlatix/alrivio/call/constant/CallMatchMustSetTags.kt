package com.lanlatix.alrivio.call.constant

import com.lanlatix.frame.base.DownloadError

/**
 * 必须要要设置标签才可以加入匹配
 */
class CallMatchMustSetTags : DownloadError()
