/*
 * Binds punishment reasons into a single-choice list whose selection is kept in the shared
 * selector's reasonType, not in the items.
 */
package app.choice.adapter

import admin.punishment.PunishmentReason
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import app.superadmin.punishment.PunishmentReasonSelector
import penalty.binding.PunishmentReasonItemBinding

class ChoiceAdapter(private val listener: PunishmentReasonSelector) : ItemViewBinder<PunishmentReason, BindingViewHolder<PunishmentReasonItemBinding>>() {
    override fun onBindViewHolder(holder: BindingViewHolder<PunishmentReasonItemBinding>, item: PunishmentReason) {
        with(holder.binding) {
            reasonTv.text = item.text
            // A row counts as selected when its type equals the selector's current type, so at
            // most one row matches unless types repeat.
            val isSelected = listener.reasonType == item.type
            reasonTv.isSelected = isSelected
            root.isSelected = isSelected
            root.setOnClickListener {
                // Only records the choice in the selector; this binder does not rebind any row
                // itself.
                listener.reasonType = item.type
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<PunishmentReasonItemBinding> {
        return BindingViewHolder(PunishmentReasonItemBinding.inflate(inflater,parent, false))
    }
}
