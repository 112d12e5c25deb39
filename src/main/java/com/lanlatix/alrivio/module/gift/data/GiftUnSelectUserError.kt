package com.lanlatix.alrivio.module.gift.data

import app.view.ResourceUtils
import com.lanlatix.alrivio.R
import com.lanlatix.frame.base.DownloadError

/**
 * user is not selected
 */
class GiftUnSelectUserError : DownloadError(
    ResourceUtils.getString(R.string.room_un_select_user)
)
