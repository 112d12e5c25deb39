/*
 * Binds one liker's avatar in a list. It loads the image URL, shows a badge for official accounts
 * and opens that user's profile through the router when the avatar is tapped.
 */
package com.lanlatix.alrivio.moment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.moment.databinding.MomentLikeAvatarBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.moment.data.MomentUserIsOffical
import moment2.LikeUserInfo

class MomentUserAvatarAdapter : ItemViewBinder<LikeUserInfo, BindingViewHolder<MomentLikeAvatarBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<MomentLikeAvatarBinding> {
        val binding = MomentLikeAvatarBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<MomentLikeAvatarBinding>, item: LikeUserInfo) {
        holder.binding.avatar.setImageUrl(item.userInfo?.url)
        // The listener is replaced on every bind, so a tap always uses the item currently bound to
        // this holder.
        holder.binding.avatar.setOnClickListener { view ->
            openUserProfile(item, view)
        }
        // The badge is hidden explicitly on a mismatch so that a reused row does not keep a badge
        // from a previous official user.
        if (item.userType == MomentUserIsOffical.MOMENT_IS_OFFICAL.value) {
            holder.binding.ivOfficial.show()
        } else {
            holder.binding.ivOfficial.hide()
        }
    }

    private fun openUserProfile(item: LikeUserInfo, view: View) {
        // The route starts from the tapped view's context. The uid is passed as it is, which is
        // null when userInfo is null.
        Router.build(view.context, "/userProfile")
            .putExtra("extra_uid", item.userInfo?.uid).start()
    }
}
