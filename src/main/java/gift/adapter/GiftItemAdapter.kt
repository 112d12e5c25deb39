/*
 * Binds each gift wall entry to a row showing its gift count, icon and price. onCreateViewHolder
 * inflates the row, and onBindViewHolder fills it from item.giftWallData, with fallbacks for a
 * missing giftInfo.
 */
package gift.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.view.ResourceUtils
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.profile.R
import app.profile.data.ProfileGiftWallItemData
import profile.binding.GiftWallItemBinding

class GiftItemAdapter : ItemViewBinder<ProfileGiftWallItemData, BindingViewHolder<GiftWallItemBinding>>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<GiftWallItemBinding>,
        item: ProfileGiftWallItemData
    ) {
        holder.binding.apply {
            val data = item.giftWallData
            // The count is formatted through the profile_gift_num string resource rather than
            // shown as a bare number.
            giftCountText.text = ResourceUtils.getString(R.string.profile_gift_num, data.giftCount)
            val giftInfo = data.giftInfo
            // A null giftInfo still passes an empty URL, so setImageUrl is called for every item.
            val iconUrl = giftInfo?.iconUrl ?: ""
            giftIcon.setImageUrl(iconUrl)
            // With no giftInfo the price falls back to 0, so the row reads "0".
            giftValueText.text = (giftInfo?.price ?: 0).toString()
        }
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<GiftWallItemBinding> {
        val binding = GiftWallItemBinding.inflate(layoutInflater, parent, false)
        return BindingViewHolder(binding)
    }
}
