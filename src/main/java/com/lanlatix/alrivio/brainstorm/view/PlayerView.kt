/*
 * Shows one player's avatar, name and mic icon. bindPlayer fills the view and moves the mic icon
 * to the avatar's start edge for the signed-in user or its end edge for anyone else. It also
 * routes avatar and mic clicks to the listener l with that player's uid. setMicStatus only swaps
 * the mic image and can be called at any time, before or after binding.
 */
package com.lanlatix.alrivio.brainstorm.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import sound.setSoundClickListener
import com.lanlatix.alrivio.brainstorm.R
import com.lanlatix.alrivio.zalvovo.data.MicStatus
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.frame.base.createLazy
import listener.PlayerActionListener
import brainstorm.binding.PlayerItemBinding
import com.lanlatix.alrivio.profile.data.UserInfo

class PlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = PlayerItemBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Read lazily, so the self user id is fetched once, on the first bindPlayer call.
     */
    private val selfUid by createLazy { ProfileModule.instance.getSelfUserId() }

    /**
     * Remembered only so that binding the same uid again can be skipped.
     */
    private var currentPlayer: UserInfo? = null
    /**
     * Read when a click happens, not when binding, so a listener set after bindPlayer still gets
     * events; null drops the click.
     */
    var l: PlayerActionListener? = null

    fun setMicStatus(micStatus: MicStatus) {
        // Any status other than the three handled leaves the current icon unchanged.
        when (micStatus) {
            MicStatus.NORMAL -> {
                binding.ivMicStatus.setActualImageResource(R.drawable.brainstorm_player_mic_open_ic)
            }
            MicStatus.CLOSE -> {
                binding.ivMicStatus.setActualImageResource(R.drawable.brainstorm_player_mic_close_ic)
            }
            MicStatus.SPEAKING -> {
                binding.ivMicStatus.setActualImageResource(R.drawable.brainstorm_player_mic_speaking_ic)
            }
            else -> {}
        }
    }

    fun bindPlayer(player: UserInfo) {
        // The first call passes because currentPlayer is null; a later call with the same uid
        // returns here, so a new name or url for that uid is not shown.
        if (currentPlayer?.uid == player.uid) return
        currentPlayer = player

        if (selfUid == player.uid) {
            // 自己：ivMicStatus 的开始对齐 Avatar 的开始
            binding.ivMicStatus.updateLayoutParams<ConstraintLayout.LayoutParams> {
                startToStart = R.id.v_avatar
                // -1 clears the other constraint, so switching a reused view between self and
                // others never leaves both edges pinned.
                endToEnd = -1
            }
        } else {
            // 他人：ivMicStatus 的结束对齐 Avatar 的结束
            binding.ivMicStatus.updateLayoutParams<ConstraintLayout.LayoutParams> {
                startToStart = -1
                endToEnd = R.id.v_avatar
            }
        }

        binding.vAvatar.setImageUrl(player.url)
        binding.tvName.text = player.name ?: ""
        // The lambdas capture this player's uid and are replaced on each rebind.
        binding.vAvatar.setSoundClickListener {
            l?.onAvatarClick(player.uid)
        }
        binding.ivMicStatus.setSoundClickListener {
            l?.onPlayerMicClick(player.uid)
        }
    }
}
