/*
 * Binds the placeholder row of the share-to-friends list. For Empty it shows the list-empty icon
 * and message, and for NetError the network-error icon and message, both through
 * emptyErrorView.show.
 */
package share.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.share.friends.ShareToFriendsEmptyErrorItemData
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.share.data.ShareUserEmptyErrorType
import share.viewbinding.ShareUserEmptyErrorBinding

class ShareEmptyErrorAdapter : ItemViewBinder<ShareToFriendsEmptyErrorItemData, BindingViewHolder<ShareUserEmptyErrorBinding>>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<ShareUserEmptyErrorBinding>,
        item: ShareToFriendsEmptyErrorItemData
    ) {
        // Any other type calls nothing, so the view keeps whatever state it was inflated with or
        // last bound to.
        when (item.type) {
            ShareUserEmptyErrorType.Empty -> holder.binding.emptyErrorView.show(R.drawable.commonui_list_empty_ic, null, R.string.commonui_list_empty)
            ShareUserEmptyErrorType.NetError -> holder.binding.emptyErrorView.show(R.drawable.commonui_net_error_ic, null, R.string.common_net_error)
            else -> {}
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ShareUserEmptyErrorBinding> {
        // Inflated without attaching to parent; the RecyclerView attaches the row itself.
        return BindingViewHolder(ShareUserEmptyErrorBinding.inflate(inflater, parent, false))
    }
}
