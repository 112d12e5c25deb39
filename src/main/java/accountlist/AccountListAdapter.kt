/*
 * Binds account entries to rows of a MultiType list, showing avatar, name, short id, level and a
 * last-used marker. A Listener supplies the selected position and receives clicks, and each bind
 * highlights a row by comparing its layout position with that selected position.
 */
package accountlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.account.login.data.FBAccountListData
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import account.viewbinding.AccountSelectItemBinding
import app.view.ResourceUtils

class AccountListAdapter(val listener: Listener) : ItemViewBinder<FBAccountListData, AccountListAdapter.AccountViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): AccountViewHolder {
        return AccountViewHolder(AccountSelectItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: AccountViewHolder, item: FBAccountListData) {
        // The holder is handed to its own bind so the click handler reads its layout position when
        // clicked, not when bound.
        holder.bind(item, holder)
    }

    inner class AccountViewHolder(binding: AccountSelectItemBinding) : BindingViewHolder<AccountSelectItemBinding>(binding) {

        fun bind(item: FBAccountListData, viewHolder: AccountViewHolder) {
            val userInfo = item.userInfo
            binding.ivAvatar.setImageUrl(userInfo.url)
            binding.tvName.text = userInfo.name
            binding.tvId.text = ResourceUtils.getString(R.string.common_short_id, item.userInfo.shortId.toString())
            // Only the row whose position equals the listener's selected position is enabled; with
            // selected position 2, row 2 is enabled and every other bound row is disabled.
            binding.clBg.isEnabled = viewHolder.layoutPosition == listener.getSelectedPosition()
            val level = userInfo.level
            binding.ivLevel.setLevel(level)
            if (item.isLastUsedAccount) {
                binding.last.show()
            } else {
                // Set to GONE explicitly because a recycled holder may still show the marker from
                // an earlier item.
                binding.last.visibility = View.GONE
            }
            binding.root.setOnClickListener {
                listener.onAccountSelected(item, viewHolder.layoutPosition)
                binding.clBg.isEnabled = true
            }
        }
    }

    interface Listener {
        fun getSelectedPosition(): Int
        fun onAccountSelected(item: FBAccountListData, position: Int)
    }
}
