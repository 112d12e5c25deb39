/*
 * Maps each chat-room page to the fragment tag used in the container and an init function that
 * hands the page fragment, or null on failure, to a callback.
 */
package com.lanlatix.alrivio.room.chatroom

import androidx.fragment.app.FragmentActivity
import com.lanlatix.alrivio.room.chatroom.interceptor.EnterLuckyGameUriInterceptor
import com.lanlatix.alrivio.room.chatroom.page.BaseChatRoomPageFragment
import com.lanlatix.alrivio.room.chatroom.page.chat.ChatRoomPageFragment
import com.lanlatix.alrivio.room.chatroom.page.luckygame.LuckyGameRoomPageFragment
import route.RouteRequest

enum class ChatRoomPage(val tag: String, val init: (FragmentActivity, (BaseChatRoomPageFragment?) -> Unit) -> Unit) {
    CHAT("chat", {_, callback -> callback.invoke(ChatRoomPageFragment.newInstance())}),
    /**
     * The lucky-game fragment is created only in onPassed of the interceptor; onFailed hands null
     * to the callback, whereas CHAT calls back at once.
     */
    LUCKY_GAME("luckygame", {activity, callback -> EnterLuckyGameUriInterceptor(RouteRequest(activity, "luckygame"), onPassed = { callback.invoke(LuckyGameRoomPageFragment.create()) }, onFailed = { callback.invoke(null) })}),
    ;
}
