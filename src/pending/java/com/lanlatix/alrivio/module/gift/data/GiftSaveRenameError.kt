package com.lanlatix.alrivio.module.gift.data

import error.DownloadError

/**
 * Unlike the send errors, this passes no message string to DownloadError.
 */
class GiftSaveRenameError : DownloadError()
