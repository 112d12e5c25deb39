/*
 * Shows single PK users as rows in a MultiType list: avatar, name, an on-mic marker and a ticked
 * or unticked check icon. onCreateViewHolder inflates the row without attaching it to the parent.
 * onBindViewHolder fills the row, then sets a new click listener on every bind, so a recycled row
 * reports the item it now shows. A tap anywhere on the row goes to the supplied listener.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import app.pk.model.SinglePKUserData as SinglePkUserItem
import listener.OnUserClickListener
import pk.jalnenor.InvitePkUserBinding

class OnMicUserAdapter(private val listener: OnUserClickListener) :
    ItemViewBinder<SinglePkUserItem, OnMicUserAdapter.OnMicUserViewHolder>() {

    override fun onBindViewHolder(holder: OnMicUserViewHolder, item: SinglePkUserItem) {
        holder.bind(item)
        holder.binding.root.setOnClickListener { view -> onItemClick(item, view) }
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): OnMicUserViewHolder {
        val binding = InvitePkUserBinding.inflate(layoutInflater, parent, false)
        return OnMicUserViewHolder(binding)
    }

    private fun onItemClick(item: SinglePkUserItem, view: View) {
        listener.onUserClick(item)
    }

    inner class OnMicUserViewHolder(binding: InvitePkUserBinding) :
        BindingViewHolder<InvitePkUserBinding>(binding) {
        fun bind(data: SinglePkUserItem) {
            binding.avatarView.setImageUrl(data.memberInfo.url)
            binding.nameTv.text = data.memberInfo.name
            // The marker is hidden in the else branch because view holders are reused; otherwise a
            // recycled row could keep a marker from an earlier on-mic user.
            if (data.onMic) {
                binding.onMicIv.show()
            } else {
                binding.onMicIv.hide()
            }
            // The check icon only mirrors item.selected, and a tap does not change it here;
            // whoever handles the listener must update the item and rebind it for the icon to
            // change.
            binding.checkIv.setImageResource(if (data.selected) R.drawable.common_check_selected_ic else R.drawable.common_check_normal_ic)
        }
    }
}
