/*
 * Multitype item binder that renders each ResourceUrlItem as a label tag. isSpecialUrl chooses the
 * view: an animated view when true, a plain image view when false. Both views live in one inflated
 * ActivityLabelTagBinding, and only one is visible at a time.
 */
package rank3

import android.view.LayoutInflater
import android.view.ViewGroup
import effectconfig.EffectConfig
import com.lanlatix.alrivio.commonui.ext.hideView
import com.lanlatix.alrivio.commonui.ext.showView
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import app.dto.ResourceUrlItem
import app.ui.binding.ActivityLabelTagBinding

class ActivityLabelAdapter :
    ItemViewBinder<ResourceUrlItem, BindingViewHolder<ActivityLabelTagBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<ActivityLabelTagBinding>, item: ResourceUrlItem) {
        // Each branch both shows its own view and hides the other, so a recycled holder never
        // keeps the previous item's view visible.
        if (item.isSpecialUrl) {
            holder.binding.labelAnim.showView()
            holder.binding.labelImage.hideView()
            // On the animated view, EffectConfig(-1) is applied before the URL is handed over.
            holder.binding.labelAnim.setConfig(EffectConfig(-1))
            holder.binding.labelAnim.setUrl(
                item.resUrl
            )
        } else {
            holder.binding.labelAnim.hideView()
            holder.binding.labelImage.showView()
            holder.binding.labelImage.setImageUrl(item.resUrl)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ActivityLabelTagBinding> {
        val binding = ActivityLabelTagBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
