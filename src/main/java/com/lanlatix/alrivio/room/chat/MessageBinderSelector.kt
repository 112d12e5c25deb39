/*
 * Chooses the multitype item binder class that renders each chat message, keyed only on the
 * message's raw type, while the list position is ignored. Its (position, item) to binder-class
 * shape lets a single item type, ChatMessage, be displayed by many different binders.
 */
package com.lanlatix.alrivio.room.chat

import com.lanlatix.alrivio.zalvovo.chat.adapter.GameMessageViewBinder as GameSystemMessageViewBinder
import com.drakeet.multitype.ItemViewBinder as MultiTypeItemBinder
import com.lanlatix.alrivio.room.chat.data.MessageType
import com.lanlatix.alrivio.room.chat.adapter.ChatEmotionViewBinder
import com.lanlatix.alrivio.room.chat.adapter.ChatImageViewBinder
import com.lanlatix.alrivio.room.chat.adapter.DefaultMessageViewBinder
import com.lanlatix.alrivio.room.chat.adapter.EmotionResultViewBinder
import com.lanlatix.alrivio.room.chat.adapter.EmotionViewBinder
import com.lanlatix.alrivio.room.chat.adapter.EnterNotificationViewBinder
import com.lanlatix.alrivio.room.chat.adapter.GrabRedPacketResultViewBinder
import com.lanlatix.alrivio.room.chat.adapter.LuckyGameRoomInitViewBinder
import com.lanlatix.alrivio.room.chat.adapter.LuckyGameRoomTopWinnerMessageViewBinder
import com.lanlatix.alrivio.room.chat.adapter.LuckyGiftRewardViewBinder
import com.lanlatix.alrivio.room.chat.adapter.MyActivityViewBinder
import com.lanlatix.alrivio.room.chat.adapter.RouletteViewBinder
import com.lanlatix.alrivio.room.chat.adapter.SystemMessageViewBinder
import com.lanlatix.alrivio.room.chat.adapter.TextMessageViewBinder
import kotlin.reflect.KClass
import app.chat.message.ChatMessage

/**
 * A stateless singleton. The upper bound MultiTypeItemBinder<ChatMessage, *> means every returned
 * class must accept ChatMessage items.
 */
internal object MessageBinderSelector : (Int, ChatMessage) -> KClass<out MultiTypeItemBinder<ChatMessage, *>> {

    override fun invoke(position: Int, item: ChatMessage): KClass<out MultiTypeItemBinder<ChatMessage, *>> {
        // Because matching uses rawType alone, equal raw types always get the same binder. For
        // example, a TEXT message at position 0 and one at position 50 both map to
        // TextMessageViewBinder.
        return when (item.rawType) {
            MessageType.TEXT -> TextMessageViewBinder::class
            MessageType.SYSTEM -> SystemMessageViewBinder::class
            MessageType.EMOTION_RESULT -> EmotionResultViewBinder::class
            MessageType.ENTER_NOTIFICATION -> EnterNotificationViewBinder::class
            MessageType.GRAB_RED_PACKET_RESULT -> GrabRedPacketResultViewBinder::class
            MessageType.ROULETTE -> RouletteViewBinder::class
            // IMAGE and GIF share ChatImageViewBinder, so any change there affects both types.
            MessageType.IMAGE, MessageType.GIF -> ChatImageViewBinder::class
            MessageType.MY_ACTIVITY -> MyActivityViewBinder::class
            MessageType.LUCKY_GIFT_REWARD -> LuckyGiftRewardViewBinder::class
            MessageType.EMOTION -> ChatEmotionViewBinder::class
            // GUESS_MESSAGE uses the game message binder from the zalvovo adapter package,
            // imported under the alias GameSystemMessageViewBinder.
            MessageType.GUESS_MESSAGE -> GameSystemMessageViewBinder::class
            MessageType.LUCKY_GAME_ROOM_INIT -> LuckyGameRoomInitViewBinder::class
            MessageType.LUCKY_GAME_ROOM_TOP_WINNER -> LuckyGameRoomTopWinnerMessageViewBinder::class
            // EMOTION_UNLOCK uses EmotionViewBinder, distinct from EMOTION's
            // ChatEmotionViewBinder. Any raw type not listed falls through to
            // DefaultMessageViewBinder, so an unlisted type still gets a binder.
            MessageType.EMOTION_UNLOCK -> EmotionViewBinder::class
            else -> DefaultMessageViewBinder::class
        }
    }
}
