/*
 * Binds one received gift into a grid cell. It puts the gift's image URL into giftIcon, shows its
 * gold-coin value as plain text and shows its count prefixed with x. It only reads item.good and
 * attaches no listeners.
 */
package com.lanlatix.alrivio.profile.userprofile.view.receive

import android.view.LayoutInflater
import android.view.ViewGroup
import profile.binding.ReceiveGoodItemBinding
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import app.profile.data.ProfileReceiveGoodItemData

class ProfileReceiveGiftItemViewBinder : ItemViewBinder<ProfileReceiveGoodItemData, BindingViewHolder<ReceiveGoodItemBinding>>() {

    companion object {}

    override fun onBindViewHolder(holder: BindingViewHolder<ReceiveGoodItemBinding>, item: ProfileReceiveGoodItemData) {
        holder.binding.run {
            giftIcon.setImageUrl(item.good.img)
            giftValue.text = item.good.goldCoins.toString()
            // The count is shown with a literal prefix, so num 3 appears as "x3".
            giftCount.text = "x${item.good.num}"
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ReceiveGoodItemBinding> {
        val binding = ReceiveGoodItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
