/*
 * A standard combo send button that gives the base combo view its views from its own inflated
 * layout. After the base showCombo runs, it picks the button icon from the combo count.
 */
package com.lanlatix.alrivio.module.gift.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import app.ui.binding.GiftComboViewBinding
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.widget.progress.CircleProgressBar

/**
 * 送礼界面的组合礼物视图
 */
class SendGiftComboView constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseSendGiftComboView(context, attrs) {

    private val binding: GiftComboViewBinding =
        GiftComboViewBinding.inflate(LayoutInflater.from(context), this, true)

    override val circleProgress: CircleProgressBar get() = binding.progressBar

    override val comboButton: View get() = binding.comboButton

    override val comboTipTv: View get() = binding.comboTip

    override val comboIv: ImageView get() = binding.comboIcon

    override fun showCombo(count: Int, time: Long) {
        super.showCombo(count, time)
        // The threshold is inclusive: a count of 99 shows gift_combo_btn, and a count of 100 shows
        // gift_combo_btn_2. This runs after super.showCombo, so it is the last icon set in this
        // call.
        if (count >= 100) {
            comboIv.setImageResource(R.drawable.gift_combo_btn_2)
        } else {
            comboIv.setImageResource(R.drawable.gift_combo_btn)
        }
    }

    companion object
}
