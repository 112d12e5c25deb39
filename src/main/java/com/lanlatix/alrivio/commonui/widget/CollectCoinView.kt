package com.lanlatix.alrivio.commonui.widget

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import com.lanlatix.alrivio.R

/**
 * One coin of a collect animation (written for this build from CoinCollectComponent, its caller): shows the coin
 * icon and, once it nears the end of its path, plays its collect pulse a single time.
 */
class CollectCoinView(context: Context) : AppCompatImageView(context) {

    private var collected = false

    init {
        setImageResource(R.drawable.common_game_coin_64_ic)
    }

    /** Grows the coin and fades it out; later calls for the same flight do nothing. */
    fun playCollect() {
        if (collected) return
        collected = true
        animate().scaleX(1.3f).scaleY(1.3f).alpha(0f).setDuration(COLLECT_DURATION).start()
    }

    /** Readies the coin for another flight when its view is reused. */
    fun reset() {
        animate().cancel()
        collected = false
        scaleX = 1f
        scaleY = 1f
        alpha = 1f
    }

    private companion object {
        const val COLLECT_DURATION = 120L
    }
}
