/*
 * Binds a footer row of a showcase list that opens the store. The item's data is never read:
 * binding only sets a click listener that routes to /store with extra_type set to
 * StoreType.Love.type. The holder adds nothing beyond fixing the binding type of
 * BindingViewHolder.
 */
package com.lanlatix.alrivio.couple.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.torlavel.CoupleShowcaseFooterData
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.ext.findBaseActivity
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.store.data.StoreType
import couple.binding.StoreEntryBinding

class StoreEntryAdapter : ItemViewBinder<CoupleShowcaseFooterData, StoreEntryAdapter.StoreEntryViewHolder>() {

    inner class StoreEntryViewHolder(binding: StoreEntryBinding) :
        BindingViewHolder<StoreEntryBinding>(binding)

    override fun onBindViewHolder(holder: StoreEntryViewHolder, item: CoupleShowcaseFooterData) {

        holder.binding.root.setOnClickListener {
            // The route starts from the activity found from the row's own view; if that lookup
            // yields null, the tap does nothing.
            holder.binding.root.findBaseActivity()?.let { activity ->
                Router.build(activity, "/store")
                    .withInt("extra_type", StoreType.Love.type)
                    .start()
            }
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): StoreEntryViewHolder {
        val layout = StoreEntryBinding.inflate(inflater, parent, false)
        return StoreEntryViewHolder(layout)
    }

}
