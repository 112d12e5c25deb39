/*
 * Shows a FamilyEmptyItem placeholder row in a MultiType list: onCreateViewHolder inflates the
 * empty-list layout into a BindingViewHolder, and onBindViewHolder passes the item's title and
 * message to that layout's empty view.
 */
package com.lanlatix.alrivio.family.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import family.binding.FamilyEmptyListBinding
import friend.family.FamilyEmptyItem

class FamilyEmptyViewBinder :
    ItemViewBinder<FamilyEmptyItem, BindingViewHolder<FamilyEmptyListBinding>>() {
    override fun onBindViewHolder(holder: BindingViewHolder<FamilyEmptyListBinding>, item: FamilyEmptyItem) {
        // item.title goes to the titleRes parameter and item.message to subTitleRes, so both
        // fields must hold whatever kind of value those parameters take.
        holder.binding.emptyView.show(titleRes = item.title, subTitleRes = item.message)
    }

    /**
     * Inflating with attachToParent set to false is required because RecyclerView attaches item
     * views itself.
     */
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<FamilyEmptyListBinding> =
        BindingViewHolder(FamilyEmptyListBinding.inflate(inflater, parent, false))
}
