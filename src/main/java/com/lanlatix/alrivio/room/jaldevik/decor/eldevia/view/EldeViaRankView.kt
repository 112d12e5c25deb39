/*
 * Shows a medal for ranks 1 to 3 and hides itself otherwise. Each call to setRank sets both the
 * root's visibility and the image, so one call fully defines the view's state.
 */
package com.lanlatix.alrivio.room.jaldevik.decor.eldevia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.room.binding.GrabRankBinding
import com.lanlatix.alrivio.commonui.ext.hideView
import com.lanlatix.alrivio.commonui.ext.showView

class EldeViaRankView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    private val binding = GrabRankBinding.inflate(LayoutInflater.from(context), this)

    /** 1~3 结果 */
    fun setRank(rank: Long?) = when (rank) {
        // Each shown branch calls showView first, so a view hidden by an earlier out-of-range rank
        // reappears.
        1L -> {
            binding.root.showView()
            binding.ivRank.setImageResource(com.lanlatix.alrivio.room.R.drawable.room_mic_grab_rank_top_1_ic)
        }
        2L -> {
            binding.root.showView()
            binding.ivRank.setImageResource(com.lanlatix.alrivio.room.R.drawable.room_mic_grab_rank_top_2_ic)
        }
        3L -> {
            binding.root.showView()
            binding.ivRank.setImageResource(com.lanlatix.alrivio.room.R.drawable.room_mic_grab_rank_top_3_ic)
        }
        else -> {
            // Null, zero, negative and ranks above 3 all land here; resource id 0 clears the image
            // so no stale medal remains.
            binding.root.hideView()
            binding.ivRank.setImageResource(0)
        }
    }
}
