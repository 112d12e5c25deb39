/*
 * At construction, inflates the live mark layout into itself and sets the wave image view inside
 * it to a local drawable. Nothing else is configured, so the rest of its look comes from that
 * layout.
 */
package com.lanlatix.alrivio.module.rank.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.commonui.fresco.NetworkImageView
import com.lanlatix.alrivio.R

class RankLiveMark @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {

    init {

        LayoutInflater.from(context).inflate(R.layout.layout_rank_live_mark, this, true)
            .findViewById<NetworkImageView>(R.id.iv_wave)
            .setActualImageResource(R.drawable.rank_in_room_wave)

    }

}
