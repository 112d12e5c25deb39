/*
 * Binds a liker row with avatar, name and official badge. The whole row opens the user's profile
 * through the router, and every view is reset on each bind so reused rows show only the current
 * item.
 */
package com.lanlatix.alrivio.moment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.moment.databinding.MomentUserInfoBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.moment.data.MomentUserIsOffical
import moment2.LikeUserInfo

class MomentUserInfoAdapter : ItemViewBinder<LikeUserInfo, BindingViewHolder<MomentUserInfoBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<MomentUserInfoBinding> {
        val binding = MomentUserInfoBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<MomentUserInfoBinding>, item: LikeUserInfo) {
        // The whole row is clickable, and rebinding replaces the previous listener so the tap
        // targets the current item.
        holder.binding.root.setOnClickListener { view -> openUserProfile(holder, item, view) }
        holder.binding.ivAvatar.setImageUrl(item.userInfo?.url)
        // The badge shows only when userType equals the official enum value; otherwise it is
        // hidden so a reused row drops a stale badge.
        if (item.userType == MomentUserIsOffical.MOMENT_IS_OFFICAL.value) {
            holder.binding.ivOfficial.show()
        } else {
            holder.binding.ivOfficial.hide()
        }
        // When userInfo is null the name is null, and the TextView then shows empty text.
        holder.binding.tvName.text = item.userInfo?.name
    }

    private fun openUserProfile(holder: BindingViewHolder<MomentUserInfoBinding>, item: LikeUserInfo, view: View) {
        // The context comes from the holder's item view, which is the clicked root here. A null
        // uid is passed through unchanged.
        Router.build(holder.itemView.context, "/userProfile")
            .putExtra("extra_uid", item.userInfo?.uid).start()
    }
}
