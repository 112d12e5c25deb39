/*
 * Binds a TorlaVelTitleData header row. The title is always set, the subtitle and the right-side
 * text appear only when present, and showStoreBtn controls a store button together with its two
 * icons. Tapping the button opens the store route for the Love store type with index 2, using the
 * activity found from the tapped view.
 */
package com.lanlatix.alrivio.couple.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.torlavel.TorlaVelTitleData
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.ext.findActivity
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.store.data.StoreType
import couple.binding.TorlaVelTitleItemBinding

internal class RingStoreAdapter : ItemViewBinder<TorlaVelTitleData, RingStoreAdapter.RingStoreViewHolder>() {
    inner class RingStoreViewHolder(binding: TorlaVelTitleItemBinding) : BindingViewHolder<TorlaVelTitleItemBinding>(binding) {
        fun bindItem(item: TorlaVelTitleData) {
            binding.tvStartTitle.text = item.title
            // The subtitle and the right text are shown only when non-empty. Otherwise their views
            // are hidden.
            if (!item.secTitle.isNullOrEmpty()) {
                binding.tvStartDesc.show()
                binding.tvStartDesc.text = item.secTitle
            } else {
                binding.tvStartDesc.hide()
            }
            if (!item.rightText.isNullOrEmpty()) {
                binding.tvEndTitle.show()
                binding.tvEndTitle.text = item.rightText
            } else {
                binding.tvEndTitle.hide()
            }
            // The button and both icons are shown or hidden together, so the row never shows only
            // part of the button.
            if (item.showStoreBtn) {
                binding.ringStoreBtn.show()
                binding.ivRingStore.show()
                binding.ivRingStoreLeft.show()
                // The listener is attached again on every bind that shows the button, replacing
                // any earlier one.
                binding.ringStoreBtn.setOnClickListener {
                    // The activity is looked up at tap time from the clicked view; if there is
                    // none, the tap does nothing.
                    val activity = it.findActivity() ?: return@setOnClickListener
                    Router.build(activity, "/store")
                        .withInt("extra_type", StoreType.Love.type)
                        .withInt("extra_index", 2)
                        .start()
                }
            } else {
                binding.ringStoreBtn.hide()
                binding.ivRingStore.hide()
                binding.ivRingStoreLeft.hide()
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RingStoreViewHolder {
        val binding = TorlaVelTitleItemBinding.inflate(inflater, parent, false)
        return RingStoreViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RingStoreViewHolder, item: TorlaVelTitleData) {
        holder.bindItem(item)
    }
}
