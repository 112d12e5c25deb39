/*
 * Multitype item binder that plays each UrlItem's url in the animated hero tag view of an inflated
 * HeroTagBinding.
 */
package rank3

import android.view.LayoutInflater
import android.view.ViewGroup
import effectconfig.EffectConfig
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import app.dto.UrlItem
import app.ui.binding.HeroTagBinding

class HeroTagAdapter : ItemViewBinder<UrlItem, BindingViewHolder<HeroTagBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<HeroTagBinding>, item: UrlItem) {
        val wavHeroTag = holder.binding.heroTagAnim
        // The config is set again on every bind, before the URL, so a recycled holder gets the
        // same setup as a new one.
        wavHeroTag.setConfig(EffectConfig(-1))
        wavHeroTag.setUrl(item.url)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<HeroTagBinding> {
        val binding = HeroTagBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
