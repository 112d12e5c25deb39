/*
 * Shows the player avatar below a mic seat's game-matching decoration, as the decor layer that the
 * name and remove-button decors anchor to by its id. The layout centres a baseSize square at the
 * parent's top. The view starts with an empty-seat placeholder, and setImageUrl later switches it
 * either back to that placeholder or to a remote image.
 */
package com.lanlatix.alrivio.room.jaldevik.decor.game

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.commonui.fresco.AvatarView
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.jaldevik.DecorDynamicLayers
import com.lanlatix.alrivio.room.jaldevik.decor.BaseDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.DecorImageCallback

/**
 * 游戏匹配装饰之下的头像
 */
internal class GameMatchingAvatarDecorView(dynamicLayers: DecorDynamicLayers) :
    BaseDecorView<AvatarView>(R.id.id_mic_seat_avatar_decor, dynamicLayers), DecorImageCallback {

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        return ConstraintLayout.LayoutParams(baseSize, baseSize).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            // The offset scales with both baseSize and ratio; for baseSize 80 and ratio 1 it is 80
            // * 0.25 = 20 px.
            topMargin = (baseSize * 0.25f * ratio).toInt()
        }
    }

    override fun createView(context: Context): AvatarView {
        return AvatarView(context).apply {
            setDefaultImageResId(R.drawable.room_game_seat_empty_ic)
            setFailureImage(com.lanlatix.alrivio.R.drawable.common_default_avatar_ic)
        }
    }

    override fun setImageUrl(url: String) {
        // An empty URL shows the empty-seat drawable and returns before any image loading starts.
        if (url.isEmpty()){
            withView {
                it.setActualImageResource(R.drawable.room_game_seat_empty_ic)
            }
            return
        }
        if (url.isEmpty()) {
            withView {
                it.setActualImageResource(com.lanlatix.alrivio.R.drawable.common_default_avatar_ic)
            }
        } else {
            withView {
                // While the URL is loading, the default avatar is shown as the progress image.
                it.setProgressBarImage(com.lanlatix.alrivio.R.drawable.common_default_avatar_ic)
                it.setImageUrl(url)
            }
        }
    }
}
