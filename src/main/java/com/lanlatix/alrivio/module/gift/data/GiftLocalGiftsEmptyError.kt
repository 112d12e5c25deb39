package com.lanlatix.alrivio.module.gift.data

import com.lanlatix.frame.base.DownloadError

/**
 * The local gift list has no cached data.
 */
class GiftLocalGiftsEmptyError : DownloadError()
