/*
 * Shows a recharge entry in the gift list as an icon with a fixed label. Tapping the row opens the
 * dialog fragment that the router creates for "/operation/recharge_package".
 */
package com.lanlatix.alrivio.gift.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.findActivity
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import gift.binding.ItemRechargeBinding
import app.gift.GiftListRechargeData
import recharge.RechargePackageItem
import app.view.ResourceUtils

class GiftItemViewBinder : ItemViewBinder<GiftListRechargeData, GiftItemViewBinder.GiftViewHolder>() {
    override fun onBindViewHolder(
        holder: GiftViewHolder,
        item: GiftListRechargeData,
    ) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): GiftViewHolder {
        return GiftViewHolder(ItemRechargeBinding.inflate(inflater, parent, false))
    }

    class GiftViewHolder(binding: ItemRechargeBinding) : BindingViewHolder<ItemRechargeBinding>(binding) {

        /**
         * Holds the rechargeConfig of the item bound most recently and is replaced on each bind.
         */
        var currentGift: RechargePackageItem? = null

        init {
            // The listener is set once per holder in init, not per bind, because it does not use
            // the bound item. Every row opens the same dialog with the same arguments.
            binding.root.setOnClickListener {
                val baseActivity = it.findActivity() ?: return@setOnClickListener
                // The cast is to a nullable type, so a null from the router only skips the dialog.
                // A non-null fragment of another type would make the cast throw.
                val dialog = Router.createFragment("/operation/recharge_package") as BaseDialogFragment?
                if (dialog != null) {
                    val bundle = Bundle()
                    // The value 4 is passed under the key "extra_source" in the dialog's
                    // arguments.
                    bundle.putInt("extra_source", 4)
                    dialog.arguments = bundle
                    dialog.show(baseActivity.supportFragmentManager)
                }
            }
        }

        fun bind(giftItem: GiftListRechargeData) {
            val item = giftItem.rechargeConfig
            currentGift = item
            binding.icon.setImageUrl(item.imageUrl)
            // The label always comes from the common_top_up_benefits string, whatever the item
            // holds. Only the icon depends on the item.
            binding.nameText.text = ResourceUtils.getString(R.string.common_top_up_benefits)
        }
    }
}
