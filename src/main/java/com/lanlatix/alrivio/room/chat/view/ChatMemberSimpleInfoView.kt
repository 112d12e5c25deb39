/*
 * Compact counterpart of the member header that shows only the avatar, official badge, level and
 * VIP medal. Avatar taps are forwarded to avatarClick, which is read at tap time.
 */
package com.lanlatix.alrivio.room.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.profile.data.UserInfo
import app.room.binding.ChatUserSimpleInfoBinding as ChatMemberSimpleInfoViewBinding
import app.level.badge.VipUtils

class ChatMemberSimpleInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    val binding = ChatMemberSimpleInfoViewBinding.inflate(LayoutInflater.from(context), this, true)

    var avatarClick: (() -> Unit)? = null

    init {
        binding.avatarView.setOnClickListener {
            avatarClick?.invoke()
        }
    }

    /**
     * A null info resets the avatar, badge and level to defaults. The VIP medal is bound in both
     * cases, with level 0 when info or its VIP level is missing.
     */
    fun updateInfo(info: UserInfo?) {
        if (info == null) {
            binding.avatarView.setActualImageResource(R.drawable.common_default_avatar_ic)
            binding.ivOfficial.isVisible = false
            binding.levelView.updateLevel(0)
        } else {
            binding.avatarView.setImageUrl(info.url)
            binding.ivOfficial.isVisible = info.isOfficial
            binding.levelView.updateLevel(info.level)
        }
        VipUtils.bindVipMedal(info?.vipLevel ?: 0, binding.ivVipMedal)
    }
}
