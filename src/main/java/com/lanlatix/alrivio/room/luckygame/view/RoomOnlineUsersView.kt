/*
 * Shows up to four overlapping avatars of online audience members next to an online count capped
 * at "99+". The avatar views are created once, hidden, and then reused. bindUsers stores each
 * member in its avatar's tag, and an avatar's click handler reads that tag to pass the member's
 * uid to the listener from setOnUserClickListener.
 */
package com.lanlatix.alrivio.room.luckygame.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.room.binding.RoomOnlineUsersBinding
import com.lanlatix.alrivio.commonui.ext.hideView
import com.lanlatix.alrivio.commonui.ext.showView
import com.lanlatix.frame.commonui.fresco.AvatarView
import com.lanlatix.alrivio.room.member.manager.OnlineAudienceMemberData
import unitconvert.UnitConverter

class RoomOnlineUsersView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding: RoomOnlineUsersBinding
    private val avatarViews = mutableListOf<AvatarView>()
    private var userClickListener: ((Long) -> Unit)? = null

    init {
        binding = RoomOnlineUsersBinding.inflate(LayoutInflater.from(context), this)
        createAvatarViews()
    }

    private fun createAvatarViews() {
        binding.avatarsLayout.removeAllViews()
        avatarViews.clear()
        repeat(4) { index ->
            val avatarView = AvatarView(context).apply {
                setOnClickListener { v ->
                    val user = v.tag as? OnlineAudienceMemberData ?: return@setOnClickListener
                    userClickListener?.invoke(user.uid)
                }
                hideView()
            }
            // Each avatar is sized by UnitConverter.scaleIntToInt(20) on both sides. Every avatar
            // after the first gets a negative start margin so it overlaps the previous one.
            binding.avatarsLayout.addView(
                avatarView,
                LinearLayoutCompat.LayoutParams(
                    UnitConverter.scaleIntToInt(20),
                    UnitConverter.scaleIntToInt(20)
                ).apply { if (index > 0) marginStart = UnitConverter.scaleIntToInt(-8) }
            )
            avatarViews.add(avatarView)
        }
    }

    fun bindUsers(users: List<OnlineAudienceMemberData>) {
        if (users.isEmpty()) {
            avatarViews.forEach {
                it.tag = null
                it.hideView()
            }
            return
        }
        val take4 = users.take(4)
        // Avatars past the number of users, which is at most four, are hidden with a null tag so
        // their clicks do nothing. Two users, for example, show avatars 0 and 1 and hide 2 and 3.
        avatarViews.forEachIndexed { index, avatarView ->
            val data = take4.getOrNull(index)
            if (data == null) {
                avatarView.tag = null
                avatarView.hideView()
            } else {
                avatarView.showView()
                avatarView.setImageUrl(data.url)
                avatarView.tag = data
            }
        }
    }

    fun setOnlineCount(count: Long) {
        // A count of 99 shows "99", while 150 shows "99+".
        binding.userCountText.text = if (count > 99) "99+" else count.toString()
    }

    fun setOnUserClickListener(listener: (Long) -> Unit) {
        this.userClickListener = listener
    }
}
