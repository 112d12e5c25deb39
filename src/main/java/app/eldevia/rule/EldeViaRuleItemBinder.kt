/*
 * Shows EldeViaRuleItemData rows in a multitype list by putting each item's rule text into the
 * ruleText view of an inflated RuleItemBinding.
 */
package app.eldevia.rule

import android.view.LayoutInflater
import android.view.ViewGroup
import app.lyric.databinding.RuleItemBinding
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder

class EldeViaRuleItemBinder: ItemViewBinder<EldeViaRuleItemData, BindingViewHolder<RuleItemBinding>>() {
    override fun onBindViewHolder(holder: BindingViewHolder<RuleItemBinding>, item: EldeViaRuleItemData) {
        holder.binding.ruleText.text = item.rule
    }

    /**
     * Inflates without attaching to parent, so the list can attach the row itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<RuleItemBinding> {
        return BindingViewHolder(RuleItemBinding.inflate(inflater, parent, false))
    }
}
