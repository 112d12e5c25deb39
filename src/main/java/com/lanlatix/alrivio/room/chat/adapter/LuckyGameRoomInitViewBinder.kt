/*
 * Builds the chat line announcing that a lucky game was started. It reads the notify data from
 * LuckyGameRoomInitContent and sets the avatar. It then picks owner or admin wording and resolves
 * the game's display name, using a decor sub-config only for the UEFA type. Finally it tints the
 * starter's name in the formatted text. If the game type has no room play-center mapping, only the
 * avatar is updated.
 */
package com.lanlatix.alrivio.room.chat.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import app.chat.message.ChatMessage
import app.chat.message.LuckyGameRoomInitContent
import app.room.binding.LuckyGameMessageBinding
import app.view.ResourceUtils
import com.lanlatix.frame.ext.setSpanSafely as safeSetSpan
import com.lanlatix.alrivio.R as CommonR
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.game.GameModule
import com.lanlatix.alrivio.module.game.LuckyGameType
import com.lanlatix.alrivio.module.game.toRoomPlayCenterType
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.module.game.LuckyGameResources

class LuckyGameRoomInitViewBinder : ItemViewBinder<ChatMessage, BindingViewHolder<LuckyGameMessageBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<LuckyGameMessageBinding>, item: ChatMessage) {
        val content = item.content as? LuckyGameRoomInitContent ?: return
        val notify = content.notify
        holder.binding.avatar.setImageUrl(notify.avatar)
        // The owner flag chooses between the two templates; both take the starter's name and the
        // game name as arguments.
        val message = if (notify.owner) R.string.room_lucky_game_init_message else R.string.room_lucky_game_init_message_for_admin
        // The decor config is looked up only for UEFA. Every other type passes null, and a missing
        // config also yields null.
        val subConfigType = if (notify.luckyGameType == LuckyGameType.UEFA.type) {
            GameModule.instance.getDecorConfig(DecorType.UEFA)?.subConfigType
        } else {
            null
        }
        val gameType = LuckyGameType.fromType(notify.luckyGameType)?.toRoomPlayCenterType()
        // When gameType is null the message view is not written, so a recycled row keeps its
        // earlier text.
        if (gameType != null) {
            val textStr = ResourceUtils.getString(
                message,
                notify.name,
                ResourceUtils.getString(LuckyGameResources.getGameNameRes(LuckyGameType.fromType(notify.luckyGameType), subConfigType))
            )
            holder.binding.message.text = SpannableStringBuilder(textStr).apply {
                // This takes the first occurrence of the name in the text, or -1 if it is absent,
                // in which case no span is set. For example, if "Ann" opens the text, the tint
                // covers 0 to 3.
                val start = indexOf(notify.name)
                if (start >= 0) {
                    safeSetSpan(
                        ForegroundColorSpan(ResourceUtils.getColor(CommonR.color.color_FFFFFD00)),
                        start,
                        start + notify.name.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<LuckyGameMessageBinding> {
        return BindingViewHolder(LuckyGameMessageBinding.inflate(inflater, parent, false))
    }
}
