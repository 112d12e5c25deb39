/*
 * Binds the add-cover tile in the party cover list. The tile takes the same width as the cover
 * tiles, computed by CoverSelectBinder, and a tap calls CoverListener.onAddClicked. None of the
 * bound item's data is shown.
 */
package party.cover

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.updateLayoutParams

import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder

import app.party.binding.AddCoverItemBinding

import party.list.PartyLoadingItem

class AddCoverBinder(
    private val listener: CoverListener,
) : ItemViewBinder<PartyLoadingItem, BindingViewHolder<AddCoverItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<AddCoverItemBinding> {
        return BindingViewHolder(AddCoverItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<AddCoverItemBinding>, item: PartyLoadingItem) {
        holder.binding.root.updateLayoutParams {//updateLayoutParams kts扩展函数
            // Sharing computeCoverWidth keeps this tile exactly as wide as each cover tile, so the
            // two line up in the list.
            width = CoverSelectBinder.computeCoverWidth().toInt()
        }
        holder.binding.root.setOnClickListener {
            listener.onAddClicked()
        }
    }
}
