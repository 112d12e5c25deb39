/*
 * Binds the list row shown when a moment list is empty or failed to load. Each bind restyles the
 * title, sizes the row from the item's height, then picks an icon and message by the item's empty
 * type. A null height lets the row fill its parent and shows the full layout, while a given height
 * uses the compact one. Types not handled in the branch only get the height and title style
 * changed.
 */
package com.lanlatix.alrivio.moment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.moment.databinding.MomentEmptyErrorBinding
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.moment.data.MomentDataListErrorEmptyType
import moment2.MomentListErrorEmptyData
import app.view.ResourceUtils

//展示不同情况下面的空状态
class MomentEmptyErrorAdapter : ItemViewBinder<MomentListErrorEmptyData, BindingViewHolder<MomentEmptyErrorBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<MomentEmptyErrorBinding> {
        val binding = MomentEmptyErrorBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<MomentEmptyErrorBinding>, item: MomentListErrorEmptyData) {
        // The title lives inside the empty/error view's own binding, and its colour and size are
        // reset on every bind because holders are reused.
        val tvTip = holder.binding.emptyErrorView.binding.tvEmptyErrorTitle
        tvTip.setTextColor(ResourceUtils.getColor(R.color.color_AAAAAA))
        tvTip.setTextSize(14F)
        val maxHeight = item.height
        // This is true only when the item gives no height, and it turns compact off for every
        // branch below.
        val unLimitHeight = maxHeight == null
        val layoutParams = holder.binding.root.layoutParams
        // For example, height 600 makes the row 600 px tall with compact true, while a null height
        // gives MATCH_PARENT with compact false.
        layoutParams.height = maxHeight ?: ViewGroup.LayoutParams.MATCH_PARENT
        // Reassigning the params makes the view request a layout, so the changed height takes
        // effect.
        holder.binding.root.layoutParams = layoutParams
        when(item.emptyType){
            MomentDataListErrorEmptyType.NoMoment ->{
                holder.binding.emptyErrorView.show(iconRes = R.drawable.commonui_room_list_empty_ic,
                    titleRes = com.lanlatix.alrivio.moment.R.string.moment_data_empty,
                    compact = !unLimitHeight)
            }
            MomentDataListErrorEmptyType.NetError ->{
                holder.binding.emptyErrorView.show(iconRes = R.drawable.commonui_room_list_empty_ic,
                    titleRes = R.string.common_net_error,
                    compact = !unLimitHeight)
            }
            MomentDataListErrorEmptyType.NoMessage ->{
                holder.binding.emptyErrorView.show(iconRes = R.drawable.commonui_room_list_empty_ic,
                    titleRes = com.lanlatix.alrivio.moment.R.string.moment_data_msg_empty,
                    compact = !unLimitHeight)
            }
            MomentDataListErrorEmptyType.NoReply ->{
                // Any positive deleted-comment count, for example 3, hides the whole view and
                // returns before a tip is chosen.
                if(item.deletedCommentCount != null && item.deletedCommentCount!! > 0){
                    //删除评论的特殊处理
                    holder.binding.emptyErrorView.hide()
                    return
                } else{
                    // This shows the view again, because a reused holder may have been hidden by
                    // the branch above; the real content is set further down.
                    holder.binding.emptyErrorView.show()
                }
                // The deleted-topic tip wins first. With zero likes, only an explicit zero deleted
                // count picks the no-like-and-no-comment text; a null count, nonzero likes or a
                // null likeCount give the no-comment text. For example, topicDelete false,
                // likeCount 0 and deletedCommentCount 0 give moment_topic_no_like_comment.
                val tips = if(item.topicDelete == true){
                    com.lanlatix.alrivio.moment.R.string.moment_topic_delete_tips
                } else if(item.likeCount == 0L){
                    if(item.deletedCommentCount != null && item.deletedCommentCount == 0L){
                        com.lanlatix.alrivio.moment.R.string.moment_topic_no_like_comment
                    }else {
                        com.lanlatix.alrivio.moment.R.string.moment_topic_no_comment
                    }
                } else {
                    com.lanlatix.alrivio.moment.R.string.moment_topic_no_comment
                }
                holder.binding.emptyErrorView.show(iconRes = R.drawable.commonui_room_list_empty_ic,
                    titleRes = tips,
                    compact = !unLimitHeight)
            }
            else -> {}
        }
    }

}
