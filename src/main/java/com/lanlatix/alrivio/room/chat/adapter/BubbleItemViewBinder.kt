/*
 * Gives item binders a helper that sets a chat bubble background on a view. A blank URL applies
 * the placeholder or clears the background. Otherwise the bitmap is loaded on the IO dispatcher
 * within the fragment's view lifecycle scope and built into a nine-patch drawable on the main
 * dispatcher. The URL stored in a view tag lets a late load detect that the view was rebound and
 * drop its result.
 */
package com.lanlatix.alrivio.room.chat.adapter

import android.util.Size
import android.view.View
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.ext.isFragmentAlive
import com.lanlatix.frame.image.imageService
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.room.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.view.ResourceUtils
import bubble.SearchActiveChangeListener
import ninepatch.NinePatchBuilder
import unitconvert.UnitConverter

abstract class BubbleItemViewBinder<T : Any, VH : RecyclerView.ViewHolder> : ItemViewBinder<T, VH>() {

    fun setMsgBubbleBg(view: View, fragment: Fragment, bubbleUrl: String, @DrawableRes placeholder: Int?) {
        // 用于不断绑定时检查是否同一个
        view.setTag(R.id.tag_msg_bubble_bg, bubbleUrl)
        if (bubbleUrl.isBlank()) {
            view.background = if (placeholder == null) null else ResourceUtils.getDrawable(placeholder)
        } else {
            // The tag is already updated, so a dead fragment still makes earlier pending loads for
            // this view discard their results; it just starts no new one.
            if (!fragment.isFragmentAlive()) {
                return
            }
            // Scoped to the view lifecycle, so the load is cancelled once the fragment's view is
            // destroyed.
            fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatcher.io) {
                val bitmap = imageService().getBitmapSync(
                    bubbleUrl,
                    Size(UnitConverter.scaleIntToInt(120), UnitConverter.scaleIntToInt(120))
                )
                // 防止被回收屏展示时，数据发生变化问题
                if (view.getTag(R.id.tag_msg_bubble_bg) != bubbleUrl) {
                    return@launch
                }
                withContext(Dispatcher.main) {
                    // Checked again on main because the view can be rebound between the IO check
                    // and this switch.
                    if (view.getTag(R.id.tag_msg_bubble_bg) != bubbleUrl) {
                        return@withContext
                    }
                    // A null bitmap leaves the current background as it is.
                    val drawable = NinePatchBuilder(view.context.resources, bitmap ?: return@withContext)
                        .stretchX(
                            35,
                            3
                        )
                        .stretchY(
                            30,
                            3
                        )
                        .padding(
                            SearchActiveChangeListener.paddings()[0],
                            SearchActiveChangeListener.paddings()[1],
                            SearchActiveChangeListener.paddings()[2],
                            SearchActiveChangeListener.paddings()[3]
                        )
                        .build()
                    view.background = drawable
                }
            }
        }
    }
}
