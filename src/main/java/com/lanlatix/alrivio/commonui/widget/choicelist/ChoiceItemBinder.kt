/*
 * Binds each ChoiceModel to a row and draws its check mark from isChecked; the row itself never
 * changes the model.
 */
package com.lanlatix.alrivio.commonui.widget.choicelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.R

/**
 * A row of CommonChoiceListView: the choice's text and its check mark; a click reports the
 * choice's id to [onItemClick].
 */
class ChoiceItemBinder(private val onItemClick: (Int) -> Unit) : ItemViewBinder<ChoiceModel, ChoiceItemBinder.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.choice_text)
        val check: ImageView = view.findViewById(R.id.choice_check)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(inflater.inflate(R.layout.commonui_item_choice_model, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: ChoiceModel) {
        holder.text.text = item.text
        // The mark follows isChecked only at bind time, so after a toggle the list must rebind the
        // row to show the change.
        holder.check.setImageResource(if (item.isChecked) R.drawable.commonui_choice_checked_ic else R.drawable.commonui_choice_unchecked_ic)
        // The listener is set on every bind, so a recycled row reports the id of the item it now
        // shows.
        holder.itemView.setOnClickListener { onItemClick(item.id) }
    }
}
