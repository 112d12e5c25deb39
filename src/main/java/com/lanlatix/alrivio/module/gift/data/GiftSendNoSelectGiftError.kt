/*
 * An error built on DownloadError, created with the localized text saying no gift is selected.
 */
package com.lanlatix.alrivio.module.gift.data

import app.view.ResourceUtils
import com.lanlatix.alrivio.R
import com.lanlatix.frame.base.DownloadError

class GiftSendNoSelectGiftError : DownloadError(
    ResourceUtils.getString(R.string.gift_not_select)
)
