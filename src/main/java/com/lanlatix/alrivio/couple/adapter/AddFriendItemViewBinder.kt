/*
 * Renders one add-friend row for a TorlaVelDividerItemData item, and none of the item's fields are
 * read. Both the button visibility and the row's click handler depend on listener.isUserSelf(), so
 * the button shows and the row forwards clicks to onAddFriendClick only on the user's own profile.
 */
package com.lanlatix.alrivio.couple.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.profile.action.ProfileCallback
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import couple.binding.AddFriendBinding
import app.torlavel.TorlaVelDividerItemData

class AddFriendItemViewBinder(
    private val listener: ProfileCallback
) : ItemViewBinder<TorlaVelDividerItemData, AddFriendItemViewBinder.AddFriendViewHolder>() {

    inner class AddFriendViewHolder(binding: AddFriendBinding) : BindingViewHolder<AddFriendBinding>(binding) {
        fun bind(item: TorlaVelDividerItemData) {
            if (listener.isUserSelf()){
                binding.addFriendBtn.visibility = View.VISIBLE
            }else{
                binding.addFriendBtn.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): AddFriendViewHolder {
        return AddFriendViewHolder(AddFriendBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: AddFriendViewHolder, item: TorlaVelDividerItemData) {
        holder.bind(item)
        // Only the self case attaches a click handler here; this method never clears one when
        // isUserSelf() is false.
        if (listener.isUserSelf()){
            holder.binding.root.setOnClickListener { listener.onAddFriendClick() }
        }
    }
}
