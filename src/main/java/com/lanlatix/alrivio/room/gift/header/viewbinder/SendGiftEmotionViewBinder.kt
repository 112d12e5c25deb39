/*
 * Binds the send-gift emotion header by handing the item's progress data and the send callback to
 * the content view's progress widget. The scene given at construction sets the widget mode. Only
 * the in-room scene gets GIFT_TO_EMOTION; every other scene gets the variant without the emotion
 * entry button.
 */
package com.lanlatix.alrivio.room.gift.header.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.room.binding.SendGiftEmotionHeaderBinding
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.module.emotion.view.SendGiftEmotionProgressView
import com.lanlatix.alrivio.room.gift.header.RoomGiftHeaderData.SendGiftEmotionHeaderData

/**
 * onSendClick is never invoked here; it is passed straight through to the progress view on each
 * bind.
 */
class SendGiftEmotionViewBinder(
    private val fromScene: Int,
    private val onSendClick: () -> Unit
) : ItemViewBinder<SendGiftEmotionHeaderData, BindingViewHolder<SendGiftEmotionHeaderBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<SendGiftEmotionHeaderBinding> {
        val binding = SendGiftEmotionHeaderBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<SendGiftEmotionHeaderBinding>,
        item: SendGiftEmotionHeaderData,
    ) {
        holder.binding.vContent.updateProgress(
            when (fromScene == FromScene.IN_ROOM.scene) {
                true -> SendGiftEmotionProgressView.UIType.GIFT_TO_EMOTION
                else -> SendGiftEmotionProgressView.UIType.GIFT_TO_EMOTION_HIDE_BTN // 隐藏表情包入口
            },
            item.progressData,
            onSendClick
        )
    }
}
