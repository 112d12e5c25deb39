package com.lanlatix.alrivio.module.room.playcenter.dialog.uistyle

import android.view.View
import android.view.Window
import com.lanlatix.alrivio.module.room.playcenter.dialog.LuckyGameRankSettlementDialog

/**
 * 不同界面的布局
 */
interface RankUiStyle {

    fun getLayoutRes(): Int

    fun setupWindow(window: Window)

    fun bindRankViews(rootView: View, host: LuckyGameRankSettlementDialog)
}
