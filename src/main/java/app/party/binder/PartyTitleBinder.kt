/*
 * Shows a section header for a party list, picking the title string by the item's PartyTitleType.
 * Only the text changes between binds, and the inflated layout is reused as it is.
 */
package app.party.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.party.binding.PartyTitleBinding
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.party.R
import com.lanlatix.alrivio.party.data.PartyTitleType
import party.list.PartyTitleItem
import app.view.ResourceUtils

internal class PartyTitleBinder : ItemViewBinder<PartyTitleItem, BindingViewHolder<PartyTitleBinding>>() {
    override fun onBindViewHolder(holder: BindingViewHolder<PartyTitleBinding>, item: PartyTitleItem) {
        // This when is an expression with no else branch, so it must cover every PartyTitleType
        // value; adding a new type will not compile until a title is mapped here.
        holder.binding.tvPartyTitle.text = when(item.type) {
            PartyTitleType.Running -> ResourceUtils.getString(R.string.party_undergoing)
            PartyTitleType.HasSub -> ResourceUtils.getString(R.string.party_has_sub)
            PartyTitleType.Mine -> ResourceUtils.getString(R.string.party_my_activity)
            PartyTitleType.ToStart -> ResourceUtils.getString(R.string.party_to_start)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<PartyTitleBinding> {
        return BindingViewHolder(
            PartyTitleBinding.inflate(
                inflater, parent, false
            )
        )
    }
}
