/*
 * Renders one lyric entry in a multitype RecyclerView list. The line currently being sung is
 * larger, bold and fully opaque, while other lines are 14dp, normal weight and 70% alpha. A tag
 * view is shown or hidden according to showSingTag.
 */
package app.lyric

import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import app.lyric.databinding.LyricItemLayoutBinding
import com.lanlatix.alrivio.commonui.ext.hideView
import com.lanlatix.alrivio.commonui.ext.showView
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder

internal class LyricItemBinder : ItemViewBinder<LyricItemData, BindingViewHolder<LyricItemLayoutBinding>>() {
    /**
     * Holders are recycled, so both branches reset size, weight and alpha. Otherwise a previously
     * singing row would keep its highlight.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<LyricItemLayoutBinding>, item: LyricItemData) {
        if (item.isSinging) {
            holder.binding.lyricText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            // This keeps the existing font family and changes only its style. If the TextView has
            // no typeface, it falls back to the default family.
            holder.binding.lyricText.typeface?.also {
                holder.binding.lyricText.setTypeface(Typeface.create(it, Typeface.BOLD))
            } ?: holder.binding.lyricText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            holder.binding.lyricText.alpha = 1f
        } else {
            holder.binding.lyricText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            holder.binding.lyricText.typeface?.also {
                holder.binding.lyricText.setTypeface(Typeface.create(it, Typeface.NORMAL))
            } ?: holder.binding.lyricText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            holder.binding.lyricText.alpha = 0.7f
        }

        // The tag's visibility is independent of isSinging.
        if (item.showSingTag) {
            holder.binding.clSingingTag.showView()
        } else {
            holder.binding.clSingingTag.hideView()
        }
        // All of the entry's lines go into a single TextView.
        holder.binding.lyricText.text = item.joinLines()
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<LyricItemLayoutBinding> {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val binding = LyricItemLayoutBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
