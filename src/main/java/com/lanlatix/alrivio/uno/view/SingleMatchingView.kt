/*
 * Shows a ConstraintLayout slot in one of two states: a matching placeholder with a spinning
 * radar, or a found player's avatar, name and optional avatar frame. updatePlayer chooses the
 * state from player.isEmpty(). The player field records who is shown, so avatar-frame lookups that
 * finish after the slot changed are dropped. The rotation animator is built once and reused by
 * later showMatching calls. It is cancelled when a player appears and released on detach, and the
 * listener supplies avatar clicks and frame lookups.
 */
package com.lanlatix.alrivio.uno.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import app.profile.frame.RoomMicListener
import app.view.ResourceUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.module.profile.decorate.data.AvatarFrameDecor
import com.lanlatix.alrivio.module.uno.data.UnoGameType
import com.lanlatix.frame.base.Resource
import sound.click.setSoundClickListener
import uno.ui.UnoSingleMatchingBinding

class SingleMatchingView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attr, defStyle) {

    private val binding = UnoSingleMatchingBinding.inflate(LayoutInflater.from(context), this)

    private var rotateAnimator: ObjectAnimator? = null
    private var player: GamePlayerInfo? = null
    var listener: RoomMicListener? = null

    fun showMatching(type: UnoGameType) {
        // Clearing player makes any pending avatar-frame callback from showPlayer see a mismatch
        // and return without touching the view.
        player = null
        binding.avatarFrame.hide()
        binding.ivAvatarFrame.show()
        // Only MATCH shows the radar placeholder; any other type keeps just the frame visibility
        // changes made above.
        when (type) {
            UnoGameType.MATCH -> {
                binding.ivRadar.show()
                (rotateAnimator ?: ObjectAnimator.ofFloat(binding.ivRadar, View.ROTATION, 0f, 360f).apply {
                    // One full turn per 1000 ms, restarting forever with a linear interpolator so
                    // the speed stays constant; the animator is stored so later calls reuse and
                    // cancel this same instance.
                    duration = 1000
                    repeatMode = ValueAnimator.RESTART
                    repeatCount = ValueAnimator.INFINITE
                    interpolator = LinearInterpolator()
                    rotateAnimator = this
                }).start()

                // Removes the click handler left by a previously shown player, so tapping the
                // placeholder reports nothing.
                binding.ivAvatar.setOnClickListener(null)
                binding.ivAvatar.setActualImageResource(com.lanlatix.alrivio.uno.R.drawable.uno_match_player_unknown_ic)
                binding.tvName.setTextColor(ResourceUtils.getColor(R.color.color_99FFFFFF))
                binding.tvName.text = ResourceUtils.getString(R.string.common_matching)
            }
            else -> {}
        }
    }

    fun showPlayer(type: UnoGameType, player: GamePlayerInfo) {
        this.player = player
        binding.ivAvatar.setImageUrl(player.avatarUrl)
        binding.ivAvatar.setSoundClickListener {
            listener?.onAvatarClick(player.playerId)
        }
        // Stops the radar if a matching state ran before; this is a no-op when no animator was
        // ever created.
        rotateAnimator?.cancel()
        binding.ivRadar.hide()
        binding.tvName.setTextColor(ResourceUtils.getColor(R.color.color_FFFEFFDF))
        binding.tvName.text = player.playerName

        // The decorated frame is hidden before the async lookup, so the previous player's decor
        // never shows beside the new player.
        binding.ivAvatarFrame.show()
        binding.avatarFrame.hide()

        // The result can arrive after another showPlayer or showMatching call, so the playerId
        // check keeps only results for the player still shown.
        listener?.getAvatarFrame(player.playerId) { result ->
            if (this.player?.playerId != player.playerId) return@getAvatarFrame

            // A failed or non-success lookup becomes null and falls into the hide branch below.
            val item = if (result is Resource.Success) result.data else null

            if (item !is AvatarFrameDecor) {
                binding.avatarFrame.hide()
                return@getAvatarFrame
            }

            binding.avatarFrame.applyDecor(item)
        }
    }

    fun updatePlayer(gameType: UnoGameType, player: GamePlayerInfo) {
        if (player.isEmpty()) {
            showMatching(gameType)
        } else {
            showPlayer(gameType, player)
        }
    }

    val avatarView: View get() = binding.ivAvatar

    /**
     * The animator is nulled as well as cancelled, so a later showMatching builds a fresh one.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        rotateAnimator?.cancel()
        rotateAnimator = null
    }
}
