package com.lanlatix.alrivio.module.gift.data

/**
 * The gifts of one gift panel page, with the sub tabs (subtitles) those gifts name, in their sort order.
 */
data class GiftListData(
    val pageType: GiftPageType,
    val gifts: List<GiftInfo>,
    val subTitles: List<GiftSubTitleMsg> = emptyList()
)
