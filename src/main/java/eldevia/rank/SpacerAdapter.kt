/*
 * Renders SpacerItem as a blank row. On every bind, its vSpace view gets the height passed to the
 * constructor, so all spacers from one adapter share that height.
 */
package eldevia.rank

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.lyric.databinding.MicResultSpaceItemBinding
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder

class SpacerAdapter(private val height: Int): ItemViewBinder<SpacerItem, BindingViewHolder<MicResultSpaceItemBinding>>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<MicResultSpaceItemBinding>,
        item: SpacerItem
    ) {
        // The cast needs vSpace to sit inside a ConstraintLayout. Assigning the params back
        // triggers a relayout with the new height.
        holder.binding.vSpace.let { view ->
            val lp = view.layoutParams as ConstraintLayout.LayoutParams
            lp.height = height
            view.layoutParams = lp
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<MicResultSpaceItemBinding> {
        val binding =
            MicResultSpaceItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
