/*
 * Binds the header shown when intimacy gifts cannot be received. It fills the common gift header
 * with a fixed effect, tip text and visibility. It then fetches basic user info for the item's uid
 * list in the lifecycle owner's scope and draws their avatars as one overlapping view in the left
 * layout. A weak map records which item each holder is bound to, and a fetch result is applied
 * only if its item is still bound when the result arrives.
 */
package com.lanlatix.alrivio.room.gift.header.viewbinder

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.room.binding.CommonGiftHeaderBinding
import app.view.ResourceUtils
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.isSuccess
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.data.UserAttr
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.gift.header.RoomGiftHeaderData.IntimacyBlockedHeaderData
import com.lanlatix.alrivio.room.gift.view.OverlapAvatarsView
import kotlinx.coroutines.launch
import com.lanlatix.frame.base.Resource
import java.util.WeakHashMap

class NotReceiveIntimacyGiftHeaderViewBinder(
    val lifecycleOwner: LifecycleOwner
) : ItemViewBinder<IntimacyBlockedHeaderData, BindingViewHolder<CommonGiftHeaderBinding>>() {
    // The item each holder is currently bound to, so a late fetch for an earlier item is dropped.
    private val boundItems = WeakHashMap<BindingViewHolder<CommonGiftHeaderBinding>, IntimacyBlockedHeaderData>()

    override fun onBindViewHolder(
        holder: BindingViewHolder<CommonGiftHeaderBinding>,
        item: IntimacyBlockedHeaderData
    ) {
        holder.binding.effectView.setFile("room_cp_no_gift_bg.tcmp4")
        holder.binding.leftLayout.visibility = View.VISIBLE
        holder.binding.rightButton.visibility = View.GONE
        holder.binding.historyButton.hide()
        holder.binding.contentText.text = ResourceUtils.getString(R.string.room_send_multi_cp_gift_limit_tip)
        holder.binding.root.visibility = View.VISIBLE
        // This is recorded before the launch so the check after the fetch sees this bind. A later
        // rebind overwrites the entry and causes this fetch's result to be dropped.
        boundItems[holder] = item

        // lifecycleScope cancels the coroutine when the owner is destroyed. A rebind does not
        // cancel an earlier fetch; the identity check below filters out stale results.
        lifecycleOwner.lifecycleScope.launch {
            val result = ProfileModule.instance.fetchUserInfos(
                item.uidList.toSet(),
                true,
                setOf(UserAttr.Basic)
            )
            // Identity is compared, not equality, so an equal but distinct item rebound to the
            // holder still drops this result.
            if (result is Resource.Success && boundItems[holder] === item) {
                // Uids that are missing from the map, or that have a null url, are skipped. For
                // example, uids [1, 2, 3] with info only for 1 and 3 give two avatars. Earlier
                // avatars stay visible until a newer fetch succeeds and clears them.
                val userInfoMap = result.data
                holder.itemView.context?.let { context ->
                    val avatarsView = OverlapAvatarsView(context)
                    // 给avatarsView设置头像
                    avatarsView.setAvatarUrls(item.uidList.mapNotNull { uid ->
                        userInfoMap[uid]?.url
                    })
                    // 将avatarsView添加到holder.binding.leftLayout中
                    holder.binding.leftLayout.removeAllViews()
                    holder.binding.leftLayout.addView(
                        avatarsView,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // 设置avatarsView的布局参数，使其在leftLayout中居中
                    val layoutParams = avatarsView.layoutParams as FrameLayout.LayoutParams
                    // The cast relies on leftLayout giving its children FrameLayout params. The
                    // params are set back so the centering takes effect.
                    layoutParams.gravity = Gravity.CENTER
                    avatarsView.layoutParams = layoutParams
                }
            }
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<CommonGiftHeaderBinding> {
        return BindingViewHolder(
            CommonGiftHeaderBinding.inflate(
                inflater,
                parent,
                false
            )
        )
    }
}
