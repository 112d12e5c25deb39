/*
 * A FrameLayout that draws one seat of a ludo match lobby, either empty or holding a player.
 * updatePlayer picks showEmpty or showPlayer based on player.isEmpty(). Each path resets the
 * visibility, click handlers and name text of the shared binding, so rebinding the same view
 * leaves no state from the previous mode. Taps go to the optional listener, which also reports
 * whether the local user is the creator and supplies the avatar frame asynchronously. The radar
 * animator is created lazily, cancelled whenever a player is shown, and dropped on detach.
 */
package com.lanlatix.alrivio.newludo.match.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.frame.commonui.fresco.AvatarView
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.newludo.data.LudoGameType
import com.lanlatix.alrivio.module.profile.decorate.data.AvatarFrameDecor
import com.lanlatix.alrivio.newludo.R
import game.player.GamePlayerActionListener
import app.view.ResourceUtils
import com.lanlatix.frame.base.Resource
import sound.setSoundClickListener
import ludo.binding.LudoSingleMatchingBinding

class SingleMatchingView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    private val binding: LudoSingleMatchingBinding

    /**
     * The currently bound player, or null while the seat is empty; the avatar frame callback
     * compares against it to ignore stale results.
     */
    private var player: GamePlayerInfo? = null

    /**
     * Read at bind time, so it should be set before updatePlayer; while it is null no kick icon,
     * invite tap or avatar frame request happens.
     */
    var listener: GamePlayerActionListener? = null

    /**
     * Lazily built in showEmpty and reused across rebinds until the view is detached.
     */
    private var radarAnimator: ObjectAnimator? = null

    val avatarView: AvatarView
        get() = binding.avatar

    init {
        binding =
            LudoSingleMatchingBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun showEmpty(type: LudoGameType) {
        this.player = null
        binding.micStatus.hide()
        binding.micStatus.setOnClickListener(null)
        binding.avatarFrame.hide()
        binding.removeIcon.hide()
        binding.inviterLayout.hide()
        binding.avatarCover.show()
        if (type == LudoGameType.MATCH) {
            binding.radarIcon.show()
            // Built once: one full 360° turn every 1000 ms at constant speed, restarting forever
            // until cancelled.
            if (radarAnimator == null) {
                radarAnimator = ObjectAnimator.ofFloat(binding.radarIcon, "rotation", 0f, 360f)
                radarAnimator?.duration = 1000
                radarAnimator?.repeatMode = ObjectAnimator.RESTART
                radarAnimator?.repeatCount = ObjectAnimator.INFINITE
                radarAnimator?.interpolator = LinearInterpolator()
            }
            radarAnimator?.start()
            binding.avatar.setOnClickListener(null)
            binding.avatar.setActualImageResource(R.drawable.ludo_single_match_player_unknown_ic)
            binding.nameText.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_matching)
        } else {
            // For any type other than MATCH the seat shows an add icon instead of the spinning
            // radar.
            radarAnimator?.cancel()
            binding.radarIcon.hide()
            // Only the creator can tap an empty seat to invite; everyone else has the handler
            // cleared so a handler from an earlier binding does not stay active.
            if (listener?.isIAmCreator() == true) {
                binding.avatar.setSoundClickListener {
                    listener?.onInviteClick()
                }
            } else {
                binding.avatar.setOnClickListener(null)
            }
            binding.avatar.setActualImageResource(R.drawable.ludo_friend_player_add_ic)
            binding.nameText.text = ResourceUtils.getString(R.string.ludo_waiting)
        }
        binding.nameText.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FF52E8FF))
    }

    fun showPlayer(type: LudoGameType, player: GamePlayerInfo) {
        this.player = player
        binding.micStatus.show()
        // The kick icon appears only when the local user is the creator and this seat is not their
        // own seat.
        if (listener?.isIAmCreator() == true && !player.isSelf(AccountModule.getUid())) {
            binding.removeIcon.show()
            binding.removeIcon.setSoundClickListener {
                listener?.onKickClick(player)
            }
        } else {
            binding.removeIcon.hide()
        }
        binding.micStatus.setSoundClickListener {
            listener?.onMicClick(player.playerId)
        }
        // Marks the seat whose player created the room.
        binding.inviterLayout.isVisible = player.isCreator()
        binding.avatar.setImageUrl(player.avatarUrl)
        binding.avatar.setSoundClickListener {
            listener?.onAvatarClick(player.playerId)
        }
        binding.radarIcon.hide()
        radarAnimator?.cancel()
        binding.nameText.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFEFFDF))
        binding.nameText.text = player.playerName
        listener?.getAvatarFrame(player.playerId) { res ->
            // The result may arrive after this view was rebound to another player
            if (this.player?.playerId != player.playerId) return@getAvatarFrame
            // A failed or loading result, or data that is not an AvatarFrameDecor, hides the
            // frame.
            val d = if (res is Resource.Success) res.data else null
            if (d is AvatarFrameDecor) {
                binding.avatarFrame.applyDecor(d)
            } else {
                binding.avatarFrame.hide()
            }
        }
    }

    /**
     * Chooses the empty or occupied layout from the player's own emptiness check rather than from
     * null.
     */
    fun updatePlayer(ludoGameType: LudoGameType, player: GamePlayerInfo) {
        if (player.isEmpty()) {
            showEmpty(ludoGameType)
        } else {
            showPlayer(ludoGameType, player)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the infinite rotation and drops the animator, so the next showEmpty call builds a
        // fresh one.
        radarAnimator?.cancel()
        radarAnimator = null
    }
}
