package com.lanlatix.frame.commonui.widget.choicelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.frame.commonui.R

/** One choice of a CommonChoiceListView: its id, its text and whether it is checked. */
data class ChoiceModel(val id: Int, val text: String, var isChecked: Boolean = false)

/** Hears the checked choices change, with the checked models in list order. */
fun interface OnChoiceCheckChangeListener {
    fun onCheckChange(checkedList: List<ChoiceModel>)
}

/** A row of a CommonChoiceListView: text and check mark; a click hands the choice's id on. */
class ChoiceItemDelegate(private val onItemClick: (Int) -> Unit) : ItemViewBinder<ChoiceModel, ChoiceItemDelegate.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.tv_choice_text)
        val check: ImageView = view.findViewById(R.id.iv_choice_check)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        Holder(inflater.inflate(R.layout.item_common_choice, parent, false))

    override fun onBindViewHolder(holder: Holder, item: ChoiceModel) {
        holder.text.text = item.text
        holder.check.setImageResource(if (item.isChecked) R.drawable.common_check_selected_ic else R.drawable.common_check_normal_ic)
        holder.itemView.setOnClickListener { onItemClick(item.id) }
    }
}
