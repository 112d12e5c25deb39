/*
 * Shows a friend's family card with its cover, name, friend and follower counts, and a horizontal
 * row of member avatars. Each ViewHolder owns its own nested MultiTypeAdapter, which renders
 * FriendInfo entries through AvatarRankViewBinder. Setup that does not depend on data runs once in
 * the holder's init: adapter registration, layout manager, spacing and the cover click. The bind
 * method only swaps in new data and stores the current item so the cover click can report its id.
 */
package com.lanlatix.alrivio.family.home.rank.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.family.FamilyClickListener
import app.view.ResourceUtils
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.MultiTypeAdapter
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.family.R
import decoration.SpacingItemDecoration
import family.binding.FriendFamilyRankItemBinding
import friend.family.FriendFamilyInfo
import friend.family.FriendInfo
import com.lanlatix.frame.base.createLazy

class FriendFamilyRankViewBinder(private val listener: FamilyClickListener) :
    ItemViewBinder<FriendFamilyInfo, FriendFamilyRankViewBinder.ViewHolder>() {
    inner class ViewHolder(
        binding: FriendFamilyRankItemBinding
    ) : BindingViewHolder<FriendFamilyRankItemBinding>(binding) {
        /**
         * Holds the most recently bound family. It is null until the first bind, and in that case
         * a cover tap does nothing.
         */
        var item: FriendFamilyInfo? = null

        private val usersAdapter: MultiTypeAdapter by createLazy {
            MultiTypeAdapter()
        }

        init {
            usersAdapter.register(FriendInfo::class.java, AvatarRankViewBinder())
            binding.userList.layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
            // Added once in init, because calling addItemDecoration on every bind would stack
            // decorations and widen the spacing each time.
            binding.userList.addItemDecoration(SpacingItemDecoration(8f, 0f, 0f))
            binding.userList.adapter = usersAdapter
            binding.coverIv.setOnClickListener { onCoverClick(it) }
        }

        private fun onCoverClick(view: View) {
            item?.let { info ->
                listener.onFamilyClick(info.id)
            }
        }

        fun bind(item: FriendFamilyInfo) {
            this.item = item
            binding.coverIv.setImageUrl(item.coverUrl)
            binding.nameTv.text = item.name
            binding.friendsTv.text = ResourceUtils.getString(R.string.family_friend_num, item.friendNum)
            binding.followedTv.text = ResourceUtils.getString(R.string.family_followed_users_num, item.followNum)
            // The whole avatar list is replaced and redrawn with notifyDataSetChanged rather than
            // diffed.
            usersAdapter.items = item.userInfoList
            usersAdapter.notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: FriendFamilyInfo) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(FriendFamilyRankItemBinding.inflate(inflater, parent, false))
    }
}
