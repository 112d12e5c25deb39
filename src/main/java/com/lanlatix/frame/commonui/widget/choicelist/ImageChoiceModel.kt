package com.lanlatix.frame.commonui.widget.choicelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.commonui.fresco.NetworkImageView

/** One image choice of a CommonImageChoiceListView: its id, its image url and whether it is checked. */
data class ImageChoiceModel(val id: Int, val url: String, var isChecked: Boolean = false)

/** Hears the checked images change, with the checked models in list order. */
fun interface OnImageChoiceCheckChangeListener {
    fun onCheckChange(checkedList: List<ImageChoiceModel>)
}

/** A cell of a CommonImageChoiceListView: image and check mark; a click hands the choice's id on. */
class ImageChoiceItemDelegate(private val onItemClick: (Int) -> Unit) : ItemViewBinder<ImageChoiceModel, ImageChoiceItemDelegate.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: NetworkImageView = view.findViewById(R.id.iv_choice_image)
        val check: ImageView = view.findViewById(R.id.iv_choice_image_check)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        Holder(inflater.inflate(R.layout.item_common_image_choice, parent, false))

    override fun onBindViewHolder(holder: Holder, item: ImageChoiceModel) {
        holder.image.setImageUrl(item.url)
        holder.check.setImageResource(if (item.isChecked) R.drawable.common_check_selected_ic else R.drawable.common_check_normal_ic)
        holder.itemView.setOnClickListener { onItemClick(item.id) }
    }
}
