/*
 * Fills up to three stacked avatar image views from the first three URLs of a list and ignores any
 * URLs beyond those.
 */
package com.lanlatix.alrivio.room.gift.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.room.binding.OverlapAvatarsBinding

class OverlapAvatarsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = OverlapAvatarsBinding.inflate(LayoutInflater.from(context), this, true)

    fun setAvatarUrls(avatarUrlList: List<String>) {
        // 头像加载
        if (avatarUrlList.isNotEmpty()) {
            binding.avatar1.isVisible = true
            binding.avatar1.setImageUrl(avatarUrlList[0])
        }
        if (avatarUrlList.size > 1) {
            binding.avatar2.isVisible = true
            binding.avatar2.setImageUrl(avatarUrlList[1])
        }

        if (avatarUrlList.size > 2) {
            binding.avatar3.isVisible = true
            binding.avatar3.setImageUrl(avatarUrlList[2])
        }
    }

}
