/*
 * Shows one seat of the single-match waiting screen. An empty GamePlayerInfo puts the seat into a
 * searching state with an endlessly rotating radar, and a filled one shows that player's avatar
 * and name, plus an avatar frame fetched through l. The player field remembers who is shown, so a
 * late avatar-frame reply for anyone else is ignored. The rotation animator is created lazily,
 * reused across searches, and dropped on detach.
 */
package com.lanlatix.alrivio.okey101.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import sound.setSoundClickListener
import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.module.okey101.data.Okey101GameType
import com.lanlatix.alrivio.module.profile.decorate.data.AvatarFrameDecor
import com.lanlatix.alrivio.okey101.R
import app.okey101.binding.SingleMatchingBinding
import app.okey101.Okey101ViewContract
import com.lanlatix.frame.base.Resource
import app.view.ResourceUtils

class SingleMatchingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = SingleMatchingBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Receives avatar clicks and supplies avatar frames; while it is null, clicks do nothing and
     * no frame is requested.
     */
    var l: Okey101ViewContract? = null

    private var animator: ObjectAnimator? = null

    private var player: GamePlayerInfo? = null

    fun getAvatarView(): View = binding.ivAvatar

    private fun showMatching(type: Okey101GameType) {
        player = null
        binding.avatarFrame.hide()
        binding.ivAvatarFrame.show()
        // Only MATCH sets the radar, the placeholder avatar and the status text; any other type
        // changes just the two frame views and leaves the earlier avatar and text in place.
        when(type) {
            Okey101GameType.MATCH -> {
                binding.ivRadar.show()
                (animator ?: ObjectAnimator.ofFloat(binding.ivRadar, ROTATION, 0f, 360f).apply {
                    duration = 1000
                    repeatMode = ValueAnimator.RESTART
                    repeatCount = ValueAnimator.INFINITE;
                    interpolator = LinearInterpolator();
                    start()
                    animator = this
                }).start()
                binding.ivAvatar.setOnClickListener(null)
                binding.ivAvatar.setActualImageResource(R.drawable.okey101_match_player_unknown_ic)
                binding.tvStatusDesc.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_matching)
            }
            else -> {

            }
        }
    }

    fun setPlayerState(gameType: Okey101GameType, player: GamePlayerInfo) {
        if (player.isEmpty()) {
            showMatching(gameType)
        }
        else {
            showPlayer(gameType, player)
        }
    }

    private fun showPlayer(type: Okey101GameType, player: GamePlayerInfo) {
        this.player = player
        binding.ivAvatar.setImageUrl(player.avatarUrl)
        binding.ivAvatar.setSoundClickListener {
            l?.onAvatarClick(player.playerId)
        }
        // Stops the radar left over from a search; the animator stays in the field, so the next
        // showMatching reuses it.
        animator?.cancel()
        binding.ivRadar.hide()
        binding.tvStatusDesc.text = player.playerName
        binding.ivAvatarFrame.show()
        binding.avatarFrame.hide()
        l?.getAvatarFrame(player.playerId) { result ->
            if (this.player != null && this.player!!.playerId == player.playerId) {
                // Anything other than a Success carrying an AvatarFrameDecor hides the frame.
                val decor = if (result is Resource.Success) result.data else null
                if (decor is AvatarFrameDecor) {
                    binding.avatarFrame.applyDecor(decor)
                }
                else {
                    binding.avatarFrame.hide()
                }
            }
        }
    }

    /**
     * Stops the infinite loop once the view leaves the window; clearing the field makes the next
     * showMatching build a fresh animator.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
        animator = null
    }

}
