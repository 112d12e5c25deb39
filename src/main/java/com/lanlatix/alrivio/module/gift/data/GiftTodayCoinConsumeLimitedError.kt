package com.lanlatix.alrivio.module.gift.data

import app.view.ResourceUtils
import com.lanlatix.alrivio.R
import com.lanlatix.frame.base.DownloadError

/**
 * Today's gold coin consumption has reached the upper limit.
 */
class GiftTodayCoinConsumeLimitedError : DownloadError(ResourceUtils.getString(R.string.gift_today_coins_cunsume_limited))
