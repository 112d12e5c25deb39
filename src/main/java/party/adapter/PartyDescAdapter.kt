/*
 * Shows a party's description in a single-text row. When the configured description is empty, it
 * substitutes the party_activity_desc_default string.
 */
package party.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.view.ResourceUtils
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.party.R
import app.party.binding.PartyDescItemBinding
import party.list.PartyActivityDesItem

internal class PartyDescAdapter : ItemViewBinder<PartyActivityDesItem, BindingViewHolder<PartyDescItemBinding>>() {

    /**
     * Both branches assign the text, so a recycled row never keeps the previous party's
     * description.
     */
    override fun onBindViewHolder(
        holder: BindingViewHolder<PartyDescItemBinding>,
        item: PartyActivityDesItem
    ) {
        // Fall back to the default text when the party has no description
        holder.binding.tvPartyDesc.text =
            if (item.configInfo.description.isEmpty())
                ResourceUtils.getString(R.string.party_activity_desc_default)
            else
                item.configInfo.description
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<PartyDescItemBinding> {
        val binding = PartyDescItemBinding.inflate(layoutInflater, parent, false)
        return BindingViewHolder(binding)
    }
}
