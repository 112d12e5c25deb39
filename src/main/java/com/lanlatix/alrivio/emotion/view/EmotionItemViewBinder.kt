/*
 * Binds emotion items into cells for a multitype RecyclerView adapter. onCreateViewHolder inflates
 * the item layout without attaching it. onBindViewHolder first applies scene-specific name
 * visibility, margins and click handling. It then sets background, icon, name, selection, lock and
 * expiry state from the item. The compact flag drives background visibility and, in the game
 * scene, the margin set. Taps hand the bound item to the optional listener, so they do nothing
 * when the listener is null.
 */
package com.lanlatix.alrivio.emotion.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import app.emotion.binding.EmotionItemBinding
import app.emotion2.EmotionItemData as EmotionItem
import app.view.ResourceUtils
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.alrivio.commonui.ext.visibleOrGone
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.emotion.data.SendEmotionScene
import sound.setSoundClickListener
import unitconvert.dpInt

/**
 * 表情界面单个item的布局[EmotionItemBinding]和点击回调的[OnEmotionClickListener]关联起来
 * @param listener 表情item点击监听 [OnEmotionClickListener]
 * @param scene 表情使用的场景 [com.lanlatix.alrivio.module.emotion.data.SendEmotionScene]
 * @param compact 是否使用紧凑布局（显示表情背景）
 */
class EmotionItemViewBinder(
    private val listener: OnEmotionClickListener?,
    private val scene: SendEmotionScene,
    private val compact: Boolean
): ItemViewBinder<EmotionItem, BindingViewHolder<EmotionItemBinding>>() {

    companion object

    interface OnEmotionClickListener {
        // 表情点击
        fun onEmotionClick(item: EmotionItem)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<EmotionItemBinding>, item: EmotionItem) {
        // Scenes not listed fall into the empty branch, so the cell keeps whatever name
        // visibility, margins and click listener it already had.
        when(scene) {
            SendEmotionScene.MIC, SendEmotionScene.ROOM_CHAT, SendEmotionScene.UNKNOWN -> {
                holder.binding.nameText.visible()
                holder.binding.root.run {
                    updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        bottomMargin = 20.dpInt
                    }
                    setOnClickListener {
                        listener?.onEmotionClick(item)
                    }
                }
            }
            SendEmotionScene.COCOS_GAME -> {
                holder.binding.nameText.gone()
                holder.binding.root.run {
                    updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        // Compact gives 4dp on every side. Otherwise top is 4dp and bottom 10dp,
                        // and the start and end margins are left unchanged.
                        if (compact) {
                            topMargin = 4.dpInt
                            bottomMargin = 4.dpInt
                            marginStart = 4.dpInt
                            marginEnd = 4.dpInt
                        } else {
                            topMargin = 4.dpInt
                            bottomMargin = 10.dpInt
                        }
                    }
                    // This scene uses setSoundClickListener rather than the plain
                    // setOnClickListener used for the other scenes.
                    setSoundClickListener {
                        listener?.onEmotionClick(item)
                    }
                }
            }
            else -> {}
        }
        holder.binding.background.visibleOrGone(compact)
        holder.binding.icon.setImageUrl(item.emotionInfo.iconUrl)
        holder.binding.nameText.text = item.emotionInfo.name
        // Set on every bind so a recycled cell takes the current item's selection, not a previous
        // one's.
        holder.binding.root.isSelected = item.emotionInfo.isSelected
        // Shown only when unlockProgress exists and locked is true; a null progress hides the
        // icon.
        holder.binding.lockIcon.visibleOrGone(item.unlockProgress?.locked == true)
        holder.binding.expireText.run {
            // expireTimeLeft is treated as seconds and multiplied by 1000 before millisToDays. For
            // example, 172800 passes 172,800,000 ms. A null or non-positive value hides the text.
            val d = item.unlockProgress?.expireTimeLeft ?: 0L
            text = ResourceUtils.getString(R.string.commonui_days, TimeUtils.millisToDays(d * 1000))
            visibleOrGone(d > 0)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<EmotionItemBinding> {
        // attachToParent is false because the RecyclerView adds the item view itself.
        val binding = EmotionItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
