/*
 * Binds blacklisted-user rows in a multitype list. Each row shows the user's avatar and name.
 * Tapping the remove icon passes the row's position to an optional unblock listener. Tapping the
 * row opens that user's profile and records an avatar click statistic.
 */
package com.lanlatix.alrivio.setting.blacklist

import android.view.LayoutInflater
import android.view.ViewGroup
import app.userdata.BlackListItemData
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.alrivio.commonui.ext.getBaseActivity
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.setting.stat.BlackListStatEvent
import setting.binding.BlackListItemBinding

internal class BlackListAdapter(private val listener: OnUnblockListener?) :
    ItemViewBinder<BlackListItemData, BindingViewHolder<BlackListItemBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<BlackListItemBinding> {
        val binding = BlackListItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<BlackListItemBinding>,
        item: BlackListItemData
    ) {
        holder.binding.avatarView.setImageUrl(item.userInfo.avatar)
        holder.binding.nameText.text = item.userInfo.name
        holder.binding.removeIcon.setOnClickListener {
            // The position is read when the click happens, not when the row is bound, so it stays
            // correct after rows above are removed; with a null listener the tap does nothing.
            listener?.onUnblock(holder.adapterPosition)
        }
        holder.binding.root.setOnClickListener {
            // If no base activity can be found from the view, the click neither navigates nor
            // sends the statistic.
            it.getBaseActivity()?.let {
                Router.build(it, "/userProfile")
                    .putExtra("extra_uid", item.userInfo.uid)
                    .start()
                // The statistic is sent only after the profile route has been started.
                BlackListStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                    btnParam.setValue(BlackListStatEvent.Btn.AVATAR)
                    send()
                }
            }
        }
    }

    /**
     * The owner implements this and resolves the position against its own list to unblock the
     * user.
     */
    interface OnUnblockListener {
        fun onUnblock(position: Int)
    }
}
