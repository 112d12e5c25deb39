/*
 * Activity that shows the RoomSendGiftListBinding layout as its content in onInitViews and then
 * runs onPostSetup, with a gift view model resolved lazily from GiftModule.
 */
package com.lanlatix.alrivio.room.gift

import app.room.binding.RoomSendGiftListBinding
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.module.gift.GiftModule
import kotlin.LazyThreadSafetyMode
import com.lanlatix.frame.base.lazyValue

class RoomSendGiftListActivity : BaseActivity() {
    /**
     * NONE skips synchronization, so the binding must be first read from one thread only.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        RoomSendGiftListBinding.inflate(layoutInflater)
    }

    /**
     * 礼物相关
     */
    private val giftViewModel by lazyValue {
        GiftModule.getViewModel(this)
    }

    override fun onInitViews() {
        super.onInitViews()
        // The content view is set before onPostSetup runs.
        setContentView(binding.root)
        onPostSetup()
    }
}
