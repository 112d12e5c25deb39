package com.lanlatix.alrivio.module.gift.data

import error.DownloadError

/**
 * The local gift list has no cached data.
 */
class GiftLocalGiftsEmptyError : DownloadError()
