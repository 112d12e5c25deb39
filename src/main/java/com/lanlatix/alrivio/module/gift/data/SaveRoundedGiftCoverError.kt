/*
 * DownloadError subclass with no message, which callers identify by its type alone.
 */
package com.lanlatix.alrivio.module.gift.data

import com.lanlatix.frame.base.DownloadError

class SaveRoundedGiftCoverError : DownloadError()
