/*
 * Shows one match slot either as a spinning radar placeholder while searching or as a found
 * player's avatar, name and avatar frame. bindPlayer picks the mode from whether the player is
 * empty. showMatching clears the stored player and starts a reused rotation animator. showPlayer
 * stores the player, stops the animator and asks the host l for the avatar frame asynchronously.
 * The stored player lets a late frame callback be dropped when another player has been shown
 * meanwhile, and detaching cancels and drops the animator so the next showMatching builds a new
 * one.
 */
package com.lanlatix.alrivio.ralsatra.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import sound.setSoundClickListener
import com.lanlatix.alrivio.ralsatra.R
import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.alrivio.module.ralsatra.data.RalsatraGameType
import com.lanlatix.alrivio.module.profile.decorate.data.AvatarFrameDecor
import ralsatra.ui.binding.RalsatraSingleMatchingBinding
import app.profile.frame.RoomMicListener as CarromGameHost
import app.view.ResourceUtils
import com.lanlatix.frame.base.Resource

class SingleMatchingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Created on the first MATCH display, reused afterwards, and cleared on detach.
     */
    private var animator: ObjectAnimator? = null
    private val binding = RalsatraSingleMatchingBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Holds the last player given to showPlayer, or null while matching. The frame callback reads
     * it to discard stale results.
     */
    private var player: GamePlayerInfo? = null

    /**
     * Host that receives avatar clicks and supplies avatar frames. While it is null, clicks do
     * nothing and no frame is requested.
     */
    var l: CarromGameHost? = null
    val avatarView: View
        get() = binding.avatarView

    fun showMatching(type: RalsatraGameType) {
        // Clearing the player lets a pending frame callback from an earlier showPlayer see that
        // its player is no longer shown.
        player = null
        binding.avatarFrameView.gone()
        binding.avatarFrameIcon.visible()

        // Only MATCH updates the radar, avatar and text; other types leave them as they were.
        when (type) {
            RalsatraGameType.MATCH -> {
                binding.radarIcon.visible()
                if (animator == null) {
                    animator =
                        ObjectAnimator.ofFloat(binding.radarIcon, View.ROTATION, 0f, 360f).apply {
                            setDuration(1000)
                            repeatMode = ObjectAnimator.RESTART
                            repeatCount = ObjectAnimator.INFINITE
                            interpolator = LinearInterpolator()
                            start()
                        }
                }
                animator?.start()
                // Removes the click handler that showPlayer set, so the placeholder avatar does
                // not react to taps.
                binding.avatarView.setOnClickListener(null)
                binding.avatarView.setActualImageResource(R.drawable.ralsatra_match_player_unknown_ic)
                binding.statusDescText.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFEFFDF))
                binding.statusDescText.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_matching)
            }
            else -> {}
        }
    }

    fun showPlayer(type: RalsatraGameType, player: GamePlayerInfo) {
        this.player = player
        binding.avatarView.setImageUrl(player.avatarUrl)
        binding.avatarView.setSoundClickListener {
            l?.onAvatarClick(player.playerId)
        }
        // Stops the rotation but keeps the animator, so a later showMatching restarts the same
        // instance.
        animator?.cancel()

        binding.radarIcon.gone()
        binding.statusDescText.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFEFFDF))
        binding.statusDescText.text = player.playerName

        binding.avatarFrameIcon.visible()
        binding.avatarFrameView.gone()

        l?.getAvatarFrame(player.playerId) {
            // Ignore the result once another player is shown
            if (this.player?.playerId != player.playerId) return@getAvatarFrame
            val decor = if (it is Resource.Success) it.data else null
            // A non-success result, or data that is not an AvatarFrameDecor, hides the frame view.
            if (decor is AvatarFrameDecor) {
                binding.avatarFrameView.applyDecor(decor)
            } else {
                binding.avatarFrameView.gone()
            }
        }
    }

    fun bindPlayer(gameType: RalsatraGameType, player: GamePlayerInfo) {
        if (player.isEmpty()) {
            showMatching(gameType)
        } else {
            showPlayer(gameType, player)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
        animator = null
    }
}
