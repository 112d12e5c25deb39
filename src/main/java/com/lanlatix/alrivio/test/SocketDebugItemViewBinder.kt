/*
 * A MultiType binder that shows each SocketDebugItemData's description in a SocketItemBinding row
 * and hands the tapped item to the owner's click callback.
 */
package com.lanlatix.alrivio.test

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.SocketItemBinding
import sound.setSoundClickListener
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder

class SocketDebugItemViewBinder(
    private val click: (SocketDebugItemData) -> Unit
): ItemViewBinder<SocketDebugItemData, BindingViewHolder<SocketItemBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<SocketItemBinding>, item: SocketDebugItemData) {
        with(holder.binding) {
            tvText.text = item.desc
            // The listener is set on every bind, so a recycled row reports the item it now shows.
            root.setSoundClickListener {
                click(item)
            }
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<SocketItemBinding> {
        // Passing false for attachToParent leaves adding the row to the RecyclerView.
        return BindingViewHolder(
            SocketItemBinding.inflate(
                inflater,
                parent,
                false
            )
        )
    }
}
