package com.lanlatix.alrivio.module.brainstorm.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import brainstorm.binding.PlayerItemBinding
import com.lanlatix.alrivio.profile.data.UserInfo
import sound.setSoundClickListener

/**
 * One player on the brain storm match page: avatar and name. Taps on the avatar and the mic go to the
 * [PlayerMatchListener] set by the page.
 */
class PlayerMatchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = PlayerItemBinding.inflate(LayoutInflater.from(context), this, true)

    private var listener: PlayerMatchListener? = null

    fun setListener(listener: PlayerMatchListener?) {
        this.listener = listener
    }

    fun bindPlayer(player: UserInfo) {
        binding.vAvatar.setImageUrl(player.url)
        binding.tvName.text = player.name ?: ""
        binding.vAvatar.setSoundClickListener { listener?.onAvatarClick(player.uid) }
        binding.ivMicStatus.setSoundClickListener { listener?.onMicClick(player.uid) }
    }
}
