/*
 * Shows one player slot on the single-match screen. bindPlayer picks a filled slot, with avatar,
 * name, avatar click and an avatar frame loaded later, or a waiting slot. The player field holds
 * who is shown, so a late avatar-frame answer for an earlier player is dropped. For MATCH the
 * waiting slot spins a radar behind a placeholder avatar with dimmed waiting text. Other game
 * types only clear the player and reset the frame views.
 */
package com.lanlatix.alrivio.oblanex.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import game.state.GameStateOwner
import sound.setSoundClickListener
import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.oblanex.R
import com.lanlatix.alrivio.module.oblanex.data.OblanexGameType
import com.lanlatix.alrivio.module.profile.decorate.data.AvatarFrameDecor
import databinding.SingleMatchingViewBinding
import app.view.ResourceUtils
import com.lanlatix.frame.base.Resource

class SingleMatchingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * 事件监听器 传递给外部
     */
    var l: GameStateOwner? = null

    private val binding = SingleMatchingViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Null while waiting; the avatar-frame callback checks it to spot stale answers.
     */
    private var player: GamePlayerInfo? = null

    /**
     * 显示玩家信息
     */
    private fun showPlayer(type: OblanexGameType, player: GamePlayerInfo) {
        // Set before the frame request so the callback can compare against it.
        this.player = player

        /** 显示玩家信息 start **/
        binding.ivAvatar.apply {
            // 设置头像
            setImageUrl(player.avatarUrl)
            // The listener captures this player's id, so a click reports the player bound at that
            // time.
            setSoundClickListener {
                this@SingleMatchingView.l?.onAvatarClick(player.playerId)
            }
        }
        // 背景Loading动画
        binding.ivRadar.apply {
            // Stops the rotation the MATCH waiting state started before hiding the radar.
            clearAnimation()
            hide()
        }
        // 显示玩家昵称
        binding.tvName.apply {
            // Resets the color because the waiting state dims the name.
            setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white))
            text = player.playerName
        }
        // 头像框
        binding.ivAvatarFrame.apply {
            show()
        }
        // The decorated frame stays hidden until a successful answer arrives.
        binding.avatarFrame.hide()
        /** 显示玩家信息 end **/

        // 请求头像框
        l?.getAvatarFrame(player.playerId) {
            // Drops an answer that arrives after the slot moved on: if player A was requested and
            // player B then bound, A's id no longer matches and A's frame is not drawn.
            if (this.player != null && this.player?.playerId == player.playerId) {
                // A failed or non-Success answer, or data that is not an AvatarFrameDecor, hides
                // the frame.
                val decor = if (it is Resource.Success) it.data else null
                if (decor != null && decor is AvatarFrameDecor) {
                    binding.avatarFrame.applyDecor(decor)
                } else {
                    binding.avatarFrame.hide()
                }
            }
        }
    }

    /**
     * 等待玩家加入状态
     */
    fun showWaitingState(gameType: OblanexGameType) {
        // Clearing the player makes any frame answer still pending be ignored.
        player = null
        binding.avatarFrame.hide()
        binding.ivAvatarFrame.show()
        // Only MATCH changes the avatar, name and radar; for other types they keep whatever was
        // shown before.
        when (gameType) {
            OblanexGameType.MATCH -> {
                binding.ivRadar.apply {
                    show()
                    // Drops any earlier animation before the new one.
                    clearAnimation()
                    // 创建旋转动画
                    animation = RotateAnimation(
                        0f,  // 起始角度
                        360f, // 结束角度
                        Animation.RELATIVE_TO_SELF, 0.5f,  // 相对于视图自身中心对称
                        Animation.RELATIVE_TO_SELF, 0.5f   // 相对于视图自身中心对称
                    ).apply {
                        duration = 1000  // 动画持续时间（毫秒）
                        repeatMode = Animation.RESTART // 动画重复模式
                        repeatCount = Animation.INFINITE  // 动画重复次数，-1表示无限循环
                        interpolator = LinearInterpolator()  // 动画速率，线性表示均匀速度
                        start()
                    }
                }
                binding.ivAvatar.apply {
                    // 取消点击事件
                    setOnClickListener(null)
                    setActualImageResource(R.drawable.oblanex_match_player_unknown_ic)
                }
                binding.tvName.apply {
                    setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_80FFFFFF))
                    text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_waiting)
                }
            }
            else -> {}
        }
    }

    /**
     * 根据数据绑定状态
     */
    fun bindPlayer(gameType: OblanexGameType, player: GamePlayerInfo) {
        // A player whose isEmpty() is true is shown as the waiting state rather than as a blank
        // player.
        if (player.isEmpty()) {
            showWaitingState(gameType)
        } else {
            showPlayer(gameType, player)
        }
    }

    fun getAvatarView(): View {
        // Returns the avatar view itself, so callers act on the same view this slot updates.
        return binding.ivAvatar
    }
}
