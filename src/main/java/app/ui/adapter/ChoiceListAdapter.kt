/*
 * Binds a selectable video row in a multitype list. It shows a checked or unchecked icon from
 * item.isChecked. When the item carries video info, it also shows a cover image sized to fit and
 * makes the play icon visible. Tapping the row passes the item id to the onItemClick callback
 * given at construction. Selection state is only read here, never changed.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.ui.binding.ChatVideoChoiceBinding
import com.lanlatix.alrivio.message.MessageTimeFormatter
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.commonui.widget.choicelist.ChoiceItem

/**
 * @param onItemClick 处理点击事件
 */
class ChoiceListAdapter(
    private val onItemClick: (id: Int) -> Unit
) : ItemViewBinder<ChoiceItem, BindingViewHolder<ChatVideoChoiceBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<ChatVideoChoiceBinding>, item: ChoiceItem) {
        if (item.isChecked) {
            holder.binding.ivChoice.setImageResource(R.drawable.commonui_checked_ic)
        } else {
            holder.binding.ivChoice.setImageResource(R.drawable.commonui_unchecked_ic)
        }
        val content = item.videoInfo
        if (content != null) {
            val constraintLayoutParams = holder.binding.ivContent.layoutParams
            // 内容图占用屏幕0.43的宽度，高度按照最大值来设置
            val consideringMoniterWidth = (ScreenUtils.screenWidth() * 0.43f).toInt()
            // 显示宽高
            val sizes = MessageTimeFormatter.calcImageSize(
                content.width,
                content.height,
                consideringMoniterWidth,
                ScreenUtils.dpToPx(120f)
            )
            // Index 0 of the result is used as the width and index 1 as the height, written into
            // the view's current layout params.
            constraintLayoutParams.width = sizes[0]
            constraintLayoutParams.height = sizes[1]

            holder.binding.ivPlay.isVisible = true
            holder.binding.ivContent.setImageUrl(content.coverUrl)
        }
        // The listener is set again on every bind, so a click reports the item now bound to this
        // recycled holder.
        holder.binding.root.setOnClickListener {
            handleClick(item, it)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ChatVideoChoiceBinding> {
        return BindingViewHolder(
            ChatVideoChoiceBinding.inflate(
                inflater, parent, false
            )
        )
    }

    private fun handleClick(item: ChoiceItem, view: View) {
        onItemClick(item.id)
    }
}
