/*
 * Item binder for the create-family entry in a multi-type list. It inflates the entry layout and
 * shows the button only when the item's isShowCreate is set. On click it finds the hosting
 * activity from the view and opens the "/family/create" route.
 */
package com.lanlatix.alrivio.family.square.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.ext.findActivity
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import family.binding.CreateFamilyBinding
import friend.family.CreateEntryItem

class FamilyCreateViewBinder : ItemViewBinder<CreateEntryItem, BindingViewHolder<CreateFamilyBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<CreateFamilyBinding>, item: CreateEntryItem) {
        holder.binding.createFamilyButton.isVisible = item.isShowCreate
        holder.binding.createFamilyButton.setOnClickListener { onCreateFamilyClick(it) }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<CreateFamilyBinding> {
        return BindingViewHolder(CreateFamilyBinding.inflate(inflater, parent, false))
    }

    /**
     * When no activity can be found from the view, the click does nothing.
     */
    private fun onCreateFamilyClick(view: View) {
        view.findActivity()?.let {
            Router.open(it, "/family/create").navigate()
        }
    }
}
