/*
 * An error built on DownloadError, created with the localized text saying a VIP gift cannot be
 * sent.
 */
package com.lanlatix.alrivio.module.gift.data

import app.view.ResourceUtils
import com.lanlatix.alrivio.R
import com.lanlatix.frame.base.DownloadError

class GiftSendVipGiftError : DownloadError(
    ResourceUtils.getString(R.string.gift_can_not_send_vip_gift)
)
