/*
 * Reports a click on a ring preview, with its gift goods.
 */
package app.profile.action

import com.lanlatix.alrivio.module.store.data.GiftGoodsInfo

interface RingPreviewCallback {
    fun onClickRingPreview(goods: GiftGoodsInfo)
}
