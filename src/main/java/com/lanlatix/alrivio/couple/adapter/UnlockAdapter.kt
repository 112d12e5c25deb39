/*
 * Renders CoupleShowcaseAddData cells whose whole row works as a button. Binding ignores the
 * item's contents and only sets a click listener on the root, which calls
 * ProfileCallback.onUnlockFriendPositionClick with no arguments.
 */
package com.lanlatix.alrivio.couple.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.torlavel.CoupleShowcaseAddData
import app.profile.action.ProfileCallback
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import couple.binding.UnlockItemBinding

class UnlockAdapter(private val listener: ProfileCallback) : ItemViewBinder<CoupleShowcaseAddData, UnlockAdapter.UnlockViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): UnlockViewHolder {
        val binding = UnlockItemBinding.inflate(inflater, parent, false)
        return UnlockViewHolder(binding)
    }

    override fun onBindViewHolder(holder: UnlockViewHolder, item: CoupleShowcaseAddData) {
        // The listener is set again on every bind and captures nothing from item, so every cell
        // triggers the same callback.
        holder.binding.root.setOnClickListener {
            listener.onUnlockFriendPositionClick()
        }
    }

    inner class UnlockViewHolder(binding: UnlockItemBinding) : BindingViewHolder<UnlockItemBinding>(binding)
}
