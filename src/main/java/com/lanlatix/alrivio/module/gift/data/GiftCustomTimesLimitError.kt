package com.lanlatix.alrivio.module.gift.data

import app.view.ResourceUtils
import com.lanlatix.alrivio.R
import com.lanlatix.frame.base.DownloadError

/**
 * The server's OP_COUNT_LIMIT for a gift: the custom gift was changed as often as allowed.
 */
class GiftCustomTimesLimitError : DownloadError(
    ResourceUtils.getString(R.string.gift_custom_times_limit)
)
