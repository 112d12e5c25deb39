package com.lanlatix.alrivio.room.gift.adapter

import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.alrivio.module.gift.data.GiftGroupInfo

/**
 * The holder is built with a null binding, so it has no view of its own.
 */
internal class GiftGroupAdapterBase protected constructor() : BindingViewHolder<Any?>(null) {

    // Always throws; no group info is held here
    val giftGroupInfo: GiftGroupInfo
        get() = throw NullPointerException()
}
