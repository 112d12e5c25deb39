/*
 * Wraps a single activity gift item as the data for a tab entry.
 */
package com.lanlatix.alrivio.gift.viewmodel

import com.lanlatix.alrivio.module.gift.data.ActivityGiftItem

data class ActivityTabItemData(val data: ActivityGiftItem)
