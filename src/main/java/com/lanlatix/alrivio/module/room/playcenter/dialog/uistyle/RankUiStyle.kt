/*
 * Contract for one look of the rank settlement dialog: a style supplies its layout resource,
 * styles the dialog window, and binds the inflated views to the host dialog.
 */
package com.lanlatix.alrivio.module.room.playcenter.dialog.uistyle

import android.view.View
import android.view.Window
import com.lanlatix.alrivio.module.room.playcenter.dialog.LuckyGameRankSettlementDialog

/**
 * 不同界面的布局
 */
interface RankUiStyle {

    fun getLayoutId(): Int

    fun applyWindowStyle(window: Window)

    fun bindContent(rootView: View, host: LuckyGameRankSettlementDialog)
}
