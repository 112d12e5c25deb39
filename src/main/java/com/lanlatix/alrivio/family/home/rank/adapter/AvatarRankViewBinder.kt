/*
 * Binds one friend avatar per list row: it loads the image from the item's url and, on tap, opens
 * the user profile page for that friend's uid. The click listener is set again on every bind, so a
 * recycled holder always reports its current item.
 */
package com.lanlatix.alrivio.family.home.rank.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.ext.findActivity
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import family.binding.FamilyUserItemBinding
import friend.family.FriendInfo

class AvatarRankViewBinder : ItemViewBinder<FriendInfo, BindingViewHolder<FamilyUserItemBinding>>() {
    override fun onBindViewHolder(holder: BindingViewHolder<FamilyUserItemBinding>, item: FriendInfo) {
        holder.binding.avatarIv.setImageUrl(item.url)
        holder.binding.avatarIv.setOnClickListener {
            onAvatarClick(item, it)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<FamilyUserItemBinding> {
        return BindingViewHolder(FamilyUserItemBinding.inflate(inflater, parent, false))
    }

    private fun onAvatarClick(item: FriendInfo, view: View) {
        // A tap does nothing if no activity can be found from the clicked view; otherwise the uid
        // is passed under the "extra_uid" key.
        view.findActivity()?.let {
            Router.open(it, "/userProfile")
                .put("extra_uid", item.uid)
                .navigate()
        }
    }

}
