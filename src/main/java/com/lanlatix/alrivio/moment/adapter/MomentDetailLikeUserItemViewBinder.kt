/*
 * Renders the "liked by" strip of a moment as a six-column avatar grid with a "more" button. One
 * list adapter is created lazily per binder instance and attached to every holder's RecyclerView.
 * Each bind submits at most six users to that adapter. The more button reports clicks to the
 * refresh listener.
 */
package com.lanlatix.alrivio.moment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.alrivio.commonui.ext.goneView
import com.lanlatix.alrivio.commonui.ext.showView
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.base.createLazy
import app.moment.databinding.MomentLikeUsersBinding
import moment2.LikeUserInfo
import moment2.MomentLikeUserListEntrance
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.drakeet.multitype.ItemViewBinder

class MomentDetailLikeUserItemViewBinder(private val onMoreLikeUserCallback: OnRefreshListener) :
        ItemViewBinder<MomentLikeUserListEntrance, BindingViewHolder<MomentLikeUsersBinding>>() {

    /**
     * createLazy defers building the adapter until the first holder is created. After that, all
     * holders from this binder reuse the same instance.
     */
    private val momentAdapter = createLazy {
        MultiTypeListAdapter<LikeUserInfo>()
    }

    private fun getMomentAdapter(): MultiTypeListAdapter<LikeUserInfo> = momentAdapter.value

    override fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
    ): BindingViewHolder<MomentLikeUsersBinding> {
        val binding = MomentLikeUsersBinding.inflate(inflater, parent, false)
        getMomentAdapter().register(LikeUserInfo::class.java, MomentUserAvatarAdapter())
        binding.recyclerView.apply {
            // The span count 6 matches the six-user cap applied in onBindViewHolder, so the
            // visible avatars fill one row.
            layoutManager = GridLayoutManager(context, 6)
            adapter = getMomentAdapter()
        }
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
            holder: BindingViewHolder<MomentLikeUsersBinding>,
            item: MomentLikeUserListEntrance
    ) {
        val size = item.likeUsers?.size ?: 0
        // A null or empty like list hides the whole strip, not just the grid.
        if (size == 0) {
            holder.binding.root.goneView()
        } else {
            holder.binding.root.showView()
        }
        // Example: 9 likers show the first 6 with the button visible. Exactly 6 also shows the
        // button. 5 hide it.
        holder.binding.moreButton.visibility = if (size >= 6) View.VISIBLE else View.GONE
        val likeUsers = if (size > 6) {
            item.likeUsers?.subList(0, 6)
        } else {
            item.likeUsers
        }
        // For a null list nothing is submitted, so the adapter keeps whatever list it held before.
        likeUsers?.let {
            getMomentAdapter().submitList(it)
        }
        holder.binding.moreButton.setOnClickListener {
            onMoreLikeUserCallback.onRefresh()
        }
    }
}
