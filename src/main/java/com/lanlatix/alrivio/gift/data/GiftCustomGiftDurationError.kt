/*
 * A download error whose message is the duration-limit string resource, formatted with the
 * argument 8.
 */
package com.lanlatix.alrivio.gift.data

import com.lanlatix.alrivio.gift.R
import com.lanlatix.frame.base.DownloadError
import app.view.ResourceUtils

class GiftCustomGiftDurationError : DownloadError(
    ResourceUtils.getString(R.string.gift_video_duration_limit, 8)
)
