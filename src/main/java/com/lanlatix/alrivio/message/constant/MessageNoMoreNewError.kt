package com.lanlatix.alrivio.message.constant

import com.lanlatix.frame.base.DownloadError

/**
 * @NAME: MessageNoMoreNewError
 * @DESC: 没有更多更新错误
 */
class MessageNoMoreNewError : DownloadError()
