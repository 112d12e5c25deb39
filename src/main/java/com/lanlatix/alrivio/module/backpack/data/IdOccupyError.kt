package com.lanlatix.alrivio.module.backpack.data

import app.view.ResourceUtils
import com.lanlatix.alrivio.R
import com.lanlatix.frame.base.DownloadError

/** The server's GIFT_GOOD_ID_OCCUPY: the custom id is already taken by another user. */
class IdOccupyError : DownloadError(
    ResourceUtils.getString(R.string.backpack_id_occupied)
)
