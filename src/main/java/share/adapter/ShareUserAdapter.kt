/*
 * Binds selectable friend rows in the share list. Each bind sets the avatar, formatted name,
 * online dot and a selection icon. A disabled item shows the disabled icon whatever its selection
 * flag. Tapping the row flips isSelected and reports that item to the SelectionListener, while
 * tapping the avatar opens the user's profile through Router.
 */
package share.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.share.friends.ShareUserItemData
import com.lanlatix.frame.util.StringUtils
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.findActivity
import com.lanlatix.alrivio.commonui.ext.setVisible
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import share.viewbinding.ShareUserItemBinding

class ShareUserAdapter(
    private val listener: SelectionListener
) : ItemViewBinder<ShareUserItemData, BindingViewHolder<ShareUserItemBinding>>() {
    private fun onItemClick(item: ShareUserItemData, adapter: ShareUserAdapter, v: View) {
        // The flag is flipped on the item object even when the item is disabled. This method does
        // not refresh the row, so the new icon appears on the next bind.
        item.isSelected = !item.isSelected
        adapter.listener.onItemSelectedChange(mutableListOf(item))
    }

    /**
     * Starts the "/userProfile" route with the item's uid as "extra_uid". Does nothing when
     * findActivity returns no activity for the view.
     */
    private fun onAvatarClick(item: ShareUserItemData, v: View) {
        (v.findActivity())?.also { activity ->
            Router.build(activity, "/userProfile")
                .putExtra("extra_uid", item.uid)
                .start()
        }

    }

    override fun onBindViewHolder(holder: BindingViewHolder<ShareUserItemBinding>, item: ShareUserItemData) {
        with(holder.binding){
            avatar.setImageUrl(item.url)
            nameText.text = StringUtils.formatDisplayText(item.name)
            // online is nullable; null counts as offline and hides the icon.
            onlineIcon.setVisible(item.online==true)
            selectedIcon.setImageResource(
                if (item.isDisabled) {
                    R.drawable.common_round_disabled_40_ic
                } else if (item.isSelected) {
                    R.drawable.common_round_selected_48_ic
                } else {
                    R.drawable.common_round_unselected_40_ic
                }
            )
            // Both click listeners are set again on every bind, so a recycled holder acts on the
            // item it currently shows.
            avatar.setOnClickListener {
                onAvatarClick(item, it)
            }
            holder.binding.root.setOnClickListener {
                onItemClick(item, this@ShareUserAdapter, it)
            }
        }

    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ShareUserItemBinding> {
        return BindingViewHolder(ShareUserItemBinding.inflate(inflater, parent, false))
    }
}
