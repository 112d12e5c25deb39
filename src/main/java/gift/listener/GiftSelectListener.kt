/*
 * Callback receiving the selected GiftInfo together with its list position.
 */
package gift.listener

import com.lanlatix.alrivio.module.gift.data.GiftInfo

interface GiftSelectListener {
    /**
     * 礼物item选中监听
     */
    fun onGiftSelected(item: GiftInfo, position: Int)
}
