package com.lanlatix.alrivio.module.gift.data

import app.view.ResourceUtils
import com.lanlatix.alrivio.R
import com.lanlatix.frame.base.DownloadError

/**
 * The backpack holds fewer of the item than the send needs (count times receivers).
 */
class GiftBackpackItemInsufficientInventory : DownloadError(
    ResourceUtils.getString(R.string.gift_backpack_item_insufficient)
)
