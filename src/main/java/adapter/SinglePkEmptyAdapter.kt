/*
 * Shows an empty-state row in a PK list, choosing the icon and title from the item's emptyType. A
 * search that found nothing and an empty record list each get their own drawable and string. The
 * binder attaches no click handling, and the row is inflated without being attached to its parent.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.pk.data.SinglePKEmptyType
import app.pk.model.SinglePKEmptyData as SinglePkEmptyItem
import pk.jalnenor.PkEmptyDialogBinding

class SinglePkEmptyAdapter :
    ItemViewBinder<SinglePkEmptyItem, SinglePkEmptyAdapter.SinglePkEmptyViewHolder>() {

    override fun onBindViewHolder(holder: SinglePkEmptyViewHolder, item: SinglePkEmptyItem) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): SinglePkEmptyViewHolder {
        val binding = PkEmptyDialogBinding.inflate(inflater, parent, false)
        return SinglePkEmptyViewHolder(binding)
    }

    inner class SinglePkEmptyViewHolder(binding: PkEmptyDialogBinding) :
        BindingViewHolder<PkEmptyDialogBinding>(binding) {

        fun bind(item: SinglePkEmptyItem) {
            // Types other than SearchEmpty and RecordEmpty do nothing, leaving emptyView as it
            // was.
            when (item.emptyType) {
                SinglePKEmptyType.SearchEmpty ->
                    binding.emptyView.show(
                        R.drawable.commonui_search_empty_ic,
                        titleRes = R.string.commonui_search_empty
                    )

                SinglePKEmptyType.RecordEmpty ->
                    binding.emptyView.show(
                        R.drawable.commonui_list_empty_ic,
                        titleRes = R.string.commonui_list_empty
                    )
                else -> {}
            }
        }
    }

}
