/*
 * Passes headlineManager events into observable live data for the UI. The view model registers
 * itself as a listener when it is constructed and unregisters in onCleared, so it only gets
 * callbacks while it is alive. Emotion unlock, interaction gift unlock and global broadcast events
 * each go to their own live data. Game and super gift broadcasts must pass a decor config check
 * first.
 */
package com.lanlatix.alrivio.headline.viewmodel

import app.emotion2.EmotionUnlockNotify
import headline.HeadlineView
import com.lanlatix.frame.mvvm.livedata.ObservableDataImpl
import com.lanlatix.frame.mvvm.livedata.ObservableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.headline.manager.headlineManager
import com.lanlatix.alrivio.module.game.GameModule
import com.lanlatix.alrivio.module.game.LuckyGameType
import com.lanlatix.alrivio.module.game.toDecorType
import com.lanlatix.alrivio.module.gift.data.InteractionGiftUnlockNotifyData
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.room.data.GlobalRoomBroadcastNotify
import com.lanlatix.alrivio.module.room.data.RoomNotifyType
import kotlinx.coroutines.launch

class HeadlineViewModel : BaseViewModel(), HeadlineView {

    override val headlineLiveData: ObservableLiveData<GlobalRoomBroadcastNotify> = ObservableDataImpl()
    override val interactionGiftUnlockLiveData: ObservableLiveData<InteractionGiftUnlockNotifyData> = ObservableDataImpl()
    override val notifyLiveData: ObservableLiveData<EmotionUnlockNotify> = ObservableDataImpl()


    init {
        headlineManager.addListener(this)
    }

    override fun onNotify(notify: EmotionUnlockNotify) {
        emitDefault(notifyLiveData, notify)
    }

    override fun onInteractionGiftUnlockNotify(interactionGiftUnlockNotify: InteractionGiftUnlockNotifyData) {
        emitDefault(interactionGiftUnlockLiveData, interactionGiftUnlockNotify)
    }

    override fun onCleared() {
        super.onCleared()
        headlineManager.removeListener(this)
    }

    override fun onHeadlineNotify(notify: GlobalRoomBroadcastNotify) {
        // Maps broadcastUri to RoomNotifyType, then to LuckyGameType, then to DecorType. If that
        // chain gives null, only the SuperGift URI still gets SUPER_GIFT, and every other
        // broadcast gets null and is emitted directly.
        val gameType = LuckyGameType.fromRoomNotifyType(RoomNotifyType.fromUri(notify.broadcastUri))?.toDecorType()
            ?: if (notify.broadcastUri == RoomNotifyType.SuperGift.uri) {
                DecorType.SUPER_GIFT
            } else {
                null
            }

        if(gameType != null) {
            // Game headlines are only shown when the game's config allows it
            scope.launch {
                val config = GameModule.loadDecorConfig(gameType, false)
                // A null config counts as not shown, so the headline is dropped.
                if (config?.show == true) {
                    emit(headlineLiveData, notify, false)
                }
            }
            // Keeps a gated headline from also being emitted unconditionally below.
            return
        }

        emit(headlineLiveData, notify, false)
    }

    /**
     * Emits straight to headlineLiveData, skipping the decor config check that onHeadlineNotify
     * applies.
     */
    fun postHeadlineNotify(headlineNotify: GlobalRoomBroadcastNotify) {
        emit(headlineLiveData, headlineNotify, false)
    }

}
