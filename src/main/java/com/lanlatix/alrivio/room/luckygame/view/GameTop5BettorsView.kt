/*
 * Shows a fixed strip of five bettor rows, built once at construction and reused on each
 * bindBettors call instead of being inflated again. Each row carries its bound UserBetInfo in the
 * row's view tag, and the row's click handler reads that tag to report the bettor's uid to the
 * listener set through setOnUserClickListener. Rows with no bettor get a null tag, so clicks on
 * them are ignored.
 */
package com.lanlatix.alrivio.room.luckygame.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.room.binding.Top5BettorItemBinding
import app.room.binding.Top5BettorsBinding
import com.lanlatix.alrivio.commonui.ext.hideView
import com.lanlatix.alrivio.commonui.ext.showView
import com.lanlatix.alrivio.module.room.data.UserBetInfo
import com.lanlatix.alrivio.room.R

class GameTop5BettorsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding: Top5BettorsBinding
    private val bettorBindings = mutableListOf<Top5BettorItemBinding>()
    private var userClickListener: ((Long) -> Unit)? = null

    init {
        binding = Top5BettorsBinding.inflate(LayoutInflater.from(context), this)
        createBettorRows()
    }

    private fun createBettorRows() {
        binding.bettorList.removeAllViews()
        bettorBindings.clear()
        // Clearing first keeps the list and the child views in step, so index i in bettorBindings
        // matches the i-th row. Frames start hidden, and only a bound first row shows one.
        repeat(5) {
            val itemBinding = Top5BettorItemBinding.inflate(
                LayoutInflater.from(context), binding.bettorList, true
            )
            itemBinding.root.setOnClickListener { v ->
                val bettor = v.tag as? UserBetInfo ?: return@setOnClickListener
                userClickListener?.invoke(bettor.uid)
            }
            itemBinding.ivUserAvatarFrame.hideView()
            bettorBindings.add(itemBinding)
        }
    }

    /**
     * Only the first five entries are used. With two bettors, for example, rows 0 and 1 are filled
     * and rows 2 to 4 are reset to the default avatar, "0" and a null tag.
     */
    fun bindBettors(bettors: List<UserBetInfo>) {
        bettors.take(5).forEachIndexed { index, bettor ->
            if (index >= bettorBindings.size) return@forEachIndexed
            val bindingItem = bettorBindings[index]
            if (index == 0) bindingItem.ivUserAvatarFrame.showView()
            bindingItem.ivUserAvatar.setImageUrl(bettor.url)
            bindingItem.tvBetAmount.text = GameTotalBetView.formatAmount(bettor.totalAmount)
            bindingItem.root.tag = bettor
        }
        // 清空多余项
        for (i in bettors.size until 5) {
            if (i >= bettorBindings.size) break
            val bindingItem = bettorBindings[i]
            bindingItem.ivUserAvatarFrame.hideView()
            bindingItem.ivUserAvatar.setActualImageResource(R.drawable.room_default_avatar_ic)
            bindingItem.tvBetAmount.text = "0"
            bindingItem.root.tag = null
        }
    }

    fun setOnUserClickListener(listener: (Long) -> Unit) {
        userClickListener = listener
    }
}
