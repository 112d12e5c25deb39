/*
 * Binds punishment operations into a multi-select list: each row shows the item's text and a check
 * icon that matches its selected flag, and tapping the row flips that flag.
 */
package app.choice.adapter

import admin.punishment.PunishmentOperation
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import penalty.binding.PunishmentOperationItemBinding

class CheckableAdapter : ItemViewBinder<PunishmentOperation, BindingViewHolder<PunishmentOperationItemBinding>>() {
    override fun onBindViewHolder(holder: BindingViewHolder<PunishmentOperationItemBinding>, item: PunishmentOperation) {
        with(holder.binding) {
            descTv.text = item.text
            checkIv.setImageResource(if (item.selected) com.lanlatix.alrivio.R.drawable.common_check_selected_ic else com.lanlatix.alrivio.R.drawable.common_check_normal_ic)
            root.setOnClickListener {
                // Changes the item itself instead of notifying the adapter, so the choice survives
                // rebinding, and the icon is redrawn by hand on the next line.
                item.selected = !item.selected
                checkIv.setImageResource(if (item.selected) com.lanlatix.alrivio.R.drawable.common_check_selected_ic else com.lanlatix.alrivio.R.drawable.common_check_normal_ic)
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<PunishmentOperationItemBinding> {
        return BindingViewHolder(PunishmentOperationItemBinding.inflate(inflater, parent, false))
    }
}
