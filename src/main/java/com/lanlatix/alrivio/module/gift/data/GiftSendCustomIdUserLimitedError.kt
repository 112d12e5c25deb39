/*
 * An error built on DownloadError, created with the localized text for the backpack send
 * user-count limit.
 */
package com.lanlatix.alrivio.module.gift.data

import app.view.ResourceUtils
import com.lanlatix.alrivio.R
import com.lanlatix.frame.base.DownloadError

class GiftSendCustomIdUserLimitedError : DownloadError(
    ResourceUtils.getString(R.string.gift_backpack_send_user_num_limit)
)
