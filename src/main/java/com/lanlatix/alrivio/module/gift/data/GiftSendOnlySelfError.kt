/*
 * An error built on DownloadError, created with the localized text saying sending to self is
 * unsupported.
 */
package com.lanlatix.alrivio.module.gift.data

import app.view.ResourceUtils
import com.lanlatix.alrivio.R
import com.lanlatix.frame.base.DownloadError

class GiftSendOnlySelfError : DownloadError(
    ResourceUtils.getString(R.string.gift_send_self_not_support)
)
