/*
 * Binds RoomSupportUserInfoItemData rows in a MultiType list, showing a user's avatar, name and
 * id. Tapping the row opens that user's profile, and an add button reports the item back through
 * OnAddListener. The item's isAdded flag decides whether the button is live or shown as already
 * added.
 */
package app.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.view.ResourceUtils
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.search.R
import com.lanlatix.alrivio.commonui.ext.findActivity
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import search.SearchUserInfoBinding

class RoomSupportUserAdapter(private var listener: OnAddListener) :
    ItemViewBinder<RoomSupportUserInfoItemData, RoomSupportUserAdapter.RoomSupportUserViewHolder>() {
    interface OnAddListener {
        fun onAdd(data: RoomSupportUserInfoItemData)
    }

    override fun onBindViewHolder(holder: RoomSupportUserViewHolder, item: RoomSupportUserInfoItemData) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RoomSupportUserViewHolder {
        val binding = SearchUserInfoBinding.inflate(layoutInflater, parent, false)
        return RoomSupportUserViewHolder(binding)
    }

    inner class RoomSupportUserViewHolder(binding: SearchUserInfoBinding) :
        BindingViewHolder<SearchUserInfoBinding>(binding) {
        fun bind(itemData: RoomSupportUserInfoItemData) {
            // The profile opens only when the view resolves to an activity; otherwise the tap does
            // nothing.
            binding.root.setOnClickListener { view ->
                view.findActivity()?.also {
                    Router.build(it, "/userProfile")
                        .withLong("extra_uid", itemData.userInfo.uid).navigate()
                }
            }
            binding.ivIcon.setIsAsCircle(true)
            binding.ivIcon.setImageUrl(itemData.userInfo.url)
            binding.name.text = itemData.userInfo.name
            binding.userIdView.setUserInfo(itemData.userInfo)
            binding.userIdView.setNormalTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_AAAAAA))
            // Holders are recycled, so each branch sets background, text and click listener
            // together so that no state from a previously bound item carries over.
            if (itemData.isAdded) {
                binding.btnAdd.setBackgroundResource(R.drawable.room_support_add_user_disable_bg)
                binding.btnAdd.text =
                    ResourceUtils.getString(R.string.room_support_add_user_already)
                // Clearing the listener keeps a recycled holder from firing onAdd for a user who
                // is already added.
                binding.btnAdd.setOnClickListener(null)
            } else {
                binding.btnAdd.setBackgroundResource(R.drawable.room_support_add_user_enable_bg)
                binding.btnAdd.text = ResourceUtils.getString(R.string.room_support_add_user)
                // The adapter does not change isAdded itself; the listener's owner must update the
                // item and rebind for the button to switch to the disabled look.
                binding.btnAdd.setOnClickListener {
                    listener.onAdd(itemData)
                }
            }
        }
    }
}
