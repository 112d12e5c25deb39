/*
 * Binds FriendInfo items to an avatar row in a MultiType list. Each row inflates
 * FamilyMiniFriendItemBinding and loads the friend's url into the avatar. Tapping the avatar opens
 * the "/userProfile" route with the friend's uid passed as "extra_uid".
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.ext.findActivity
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder

import family.binding.FamilyMiniFriendItemBinding

import friend.family.FriendInfo

class AvatarItemAdapter : ItemViewBinder<FriendInfo, BindingViewHolder<FamilyMiniFriendItemBinding>>() {


    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): BindingViewHolder<FamilyMiniFriendItemBinding> {
        return BindingViewHolder(
            FamilyMiniFriendItemBinding.inflate(
                inflater, parent, false
            )
        )
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<FamilyMiniFriendItemBinding>,
        item: FriendInfo,
    ) {

        holder.binding.avatar.setImageUrl(item.url)

        // The click listener is replaced on every bind, so a recycled holder opens the profile of
        // the item it now shows rather than an earlier one.
        holder.binding.avatar.setOnClickListener {

            onAvatarClick(item, it)
        }
    }

    //头像点击
    private fun onAvatarClick(item: FriendInfo, view: View) {

        // If no activity can be found from the view, the tap does nothing.
        view.findActivity()?.let {

            Router.build(it, "/userProfile")
                .withExtra("extra_uid", item.uid).start()

        }
    }


}
