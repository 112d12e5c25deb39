/*
 * Each invoke turns big-win auto-hide on only when comboViewShow is false, and only then clears
 * big-win notices with 1000L.
 */
package com.lanlatix.alrivio.room.gift.view

import com.lanlatix.alrivio.module.gift.widget.SendGiftNoticeLayout

internal class BigWinAutoHideAction(private val comboViewShow: Boolean) : Function1<SendGiftNoticeLayout, Unit> {

    override fun invoke(view: SendGiftNoticeLayout) {
        view.setBigWinAutoHide(!comboViewShow)
        if (!comboViewShow) {
            view.clearBigWinNotices(1000L)
        }
    }
}
