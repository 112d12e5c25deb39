/*
 * Binds a ChoiceItem holding an image message into a selectable row. Each bind shows the checked
 * state and the avatar, resizes the content image view to a bounded size from the image's own
 * dimensions, loads the image URL, and sends taps to onItemClick with the item id.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ChatImageChoiceBinding
import com.lanlatix.alrivio.message.MessageTimeFormatter
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.commonui.widget.choicelist.ChoiceItem

class ImageContentAdapter(private val onItemClick: (id: Int) -> Unit) : ItemViewBinder<ChoiceItem, BindingViewHolder<ChatImageChoiceBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ChatImageChoiceBinding> {
        val binding = ChatImageChoiceBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ChatImageChoiceBinding>, item: ChoiceItem) = holder.binding.run {
        if (item.isChecked) {
            ivChoice.setImageResource(R.drawable.commonui_checked_ic)
        } else {
            ivChoice.setImageResource(R.drawable.commonui_unchecked_ic)
        }
        ivAvatar.setImageUrl(item.avatarUrl)
        // Without imageContent, the content view keeps its previous size and image.
        item.imageContent?.run {
            // The image's width and height go in with a width bound of 43% of the screen width,
            // truncated to whole pixels, and 120dp in pixels as the second bound. On a 1080 px
            // wide screen the first bound is 464. Index 0 of the result is used as the width and
            // index 1 as the height.
            val sizeArray = MessageTimeFormatter.calcImageSize(width, height, (ScreenUtils.getScreenWidth() * 0.43f).toInt(),ScreenUtils.dpToPx(120f))
            // The view's existing layout params object is changed in place rather than replaced.
            val layoutParams = ivContent.layoutParams
            layoutParams.height = sizeArray[1]
            layoutParams.width = sizeArray[0]
            ivContent.setImageUrl(url)
        }
        root.setOnClickListener {
            onItemClick.invoke(item.id)
        }
    }
}
