/*
 * An error type built on DownloadError, with no message or fields.
 */
package com.lanlatix.alrivio.module.gift.data

import com.lanlatix.frame.base.DownloadError

class GiftSaveRenameError : DownloadError()
