/*
 * Shows one selectable PK user as an avatar and name in a multitype list and reports taps on the
 * whole row to the OnSelectedUserClickListener given to the binder. The holder only fills views,
 * while the binder attaches the click handler on each bind.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.pk.model.SinglePKUserData as SinglePkUserItem
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import listener.OnSelectedUserClickListener as UserSelectListener
import pk.jalnenor.SelectedPkUserBinding

class UserSelectAdapter(private val listener: UserSelectListener) :
    ItemViewBinder<SinglePkUserItem, UserSelectAdapter.UserSelectHolder>() {

    inner class UserSelectHolder(binding: SelectedPkUserBinding) :
        BindingViewHolder<SelectedPkUserBinding>(binding) {

        fun bind(data: SinglePkUserItem) {
            binding.avatarIv.setImageUrl(data.memberInfo.url)
            binding.nameTv.text = data.memberInfo.name
            binding.avatarIv.setImageUrl(data.memberInfo.url)
            binding.nameTv.text = data.memberInfo.name
        }

    }

    /**
     * The view argument is unused; only the item is forwarded to the listener.
     */
    private fun onUserClick(item: SinglePkUserItem, view: View) {
        listener.onSelectedUserClick(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): UserSelectAdapter.UserSelectHolder {
        return UserSelectHolder(SelectedPkUserBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: UserSelectHolder, item: SinglePkUserItem) {
        holder.bind(item)
        // The listener is set on every bind so a recycled row reports the item it currently shows,
        // not the one it was first bound with.
        holder.binding.root.setOnClickListener {
            onUserClick(item, it)
        }
    }
}
