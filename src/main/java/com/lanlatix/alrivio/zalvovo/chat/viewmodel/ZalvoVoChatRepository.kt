package com.lanlatix.alrivio.zalvovo.chat.viewmodel

import androidx.lifecycle.LiveData
import app.zalvovo.CocosViewData
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.mvvm.livedata.ObservableLiveData

/**
 * What a game's view model hands the in-game chat components (ZalvoVoQuickChatComp,
 * ZalvoVoLandScapeChatComp): where the game draws its message and emotion buttons, whether chat is
 * enabled, when the bubbles must hide, the room to send emotions to, and where a player's avatar
 * stands so a bubble can be placed beside it.
 */
interface ZalvoVoChatRepository {

    /** Position and size of the game's message button. */
    fun observeNewText(): ObservableLiveData<CocosViewData>

    /** Position and size of the game's emotion button. */
    fun observeEmotions(): ObservableLiveData<CocosViewData>

    /** Whether chat is enabled; the unread dot shows only then. */
    fun observeEnabled(): ObservableLiveData<Boolean>

    /** Each change hides every bubble shown. */
    fun observeLoading(): ObservableLiveData<Boolean>

    /** The room the player is in, or a failure when none is joined. */
    fun getRoomId(): Resource<Long>

    /** Where the avatar of player [uid] stands in the game view. */
    fun loadMessage(uid: Long): LiveData<Resource<CocosViewData>>
}
