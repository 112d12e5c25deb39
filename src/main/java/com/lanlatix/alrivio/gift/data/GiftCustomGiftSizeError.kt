/*
 * A download error whose message is the size-limit tip string resource, formatted with the
 * argument 3.
 */
package com.lanlatix.alrivio.gift.data

import com.lanlatix.alrivio.gift.R
import com.lanlatix.frame.base.DownloadError
import app.view.ResourceUtils

class GiftCustomGiftSizeError : DownloadError(
    ResourceUtils.getString(R.string.gift_video_size_limit_tip, 3)
)
