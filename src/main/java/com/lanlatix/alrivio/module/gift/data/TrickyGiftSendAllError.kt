/*
 * DownloadError whose message is a localized string resource, looked up each time an instance is
 * constructed.
 */
package com.lanlatix.alrivio.module.gift.data

import app.view.ResourceUtils
import com.lanlatix.alrivio.R
import com.lanlatix.frame.base.DownloadError

class TrickyGiftSendAllError : DownloadError(
    ResourceUtils.getString(R.string.room_trick_gift_only_can_send_on_mic_user)
)
