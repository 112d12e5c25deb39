/*
 * Renders each SensitiveWordItem as a row using a multitype ItemViewBinder. onCreateViewHolder
 * inflates the row binding, and onBindViewHolder passes the item to the holder's bind. bind shows
 * the word and routes clicks on the remove text to the adapter's listener. The holder is an inner
 * class, which lets it reach that listener.
 */
package app.setting.sensitive

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import setting.binding.SensitiveWordItemBinding

/**
 * 敏感词列表适配器。
 *
 * 使用 `multitype` 框架的 `ItemViewBinder` 渲染敏感词列表。
 * 每个列表项展示敏感词文本和一个操作按钮。
 *
 * @param listener 操作按钮点击回调
 */
class SensitiveWordAdapter(
    val listener: OnWordClickListener
) : ItemViewBinder<SensitiveWordItem, SensitiveWordAdapter.SensitiveWordViewHolder>() {

    /**
     * 操作按钮点击回调接口。
     */
    interface OnWordClickListener {
        /** 用户点击了某条敏感词的操作按钮 */
        fun onWordClick(item: SensitiveWordItem)
    }

    /**
     * 敏感词列表项的 ViewHolder。
     *
     * @param binding 列表项的 ViewBinding 实例
     */
    inner class SensitiveWordViewHolder(binding: SensitiveWordItemBinding) :
        BindingViewHolder<SensitiveWordItemBinding>(binding) {

        /**
         * 绑定敏感词数据到列表项视图。
         *
         * @param item 敏感词数据对象
         */
        fun bind(item: SensitiveWordItem) {
            binding.wordText.text = item.data.word
            // The click handler is set again on every bind, so a recycled row reports the item it
            // currently shows and not an earlier one.
            binding.removeText.setOnClickListener {
                listener.onWordClick(item)
            }
        }
    }

    override fun onBindViewHolder(holder: SensitiveWordViewHolder, item: SensitiveWordItem) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SensitiveWordViewHolder {
        // attachToParent is false because the RecyclerView attaches the row view itself.
        val binding = SensitiveWordItemBinding.inflate(inflater, parent, false)
        return SensitiveWordViewHolder(binding)
    }
}
