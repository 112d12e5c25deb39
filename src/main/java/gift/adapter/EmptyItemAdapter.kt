/*
 * Renders ProfileEmptyItemData entries in a MultiType list by inflating the gift wall layout. The
 * bind step sets nothing, so every empty item shows that layout exactly as inflated.
 */
package gift.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import app.profile.data.ProfileEmptyItemData
import profile.binding.ProfileGiftWallBinding

class EmptyItemAdapter :
    ItemViewBinder<ProfileEmptyItemData, BindingViewHolder<ProfileGiftWallBinding>>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<ProfileGiftWallBinding>,
        item: ProfileEmptyItemData
    ) {
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ProfileGiftWallBinding> {
        val binding = ProfileGiftWallBinding.inflate(layoutInflater, parent, false)
        return BindingViewHolder(binding)
    }
}
