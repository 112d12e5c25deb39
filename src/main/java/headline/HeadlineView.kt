package headline

import app.emotion2.EmotionUnlockNotify
import com.lanlatix.frame.frame.BaseView
import com.lanlatix.frame.mvvm.livedata.ObservableLiveData
import com.lanlatix.alrivio.module.gift.data.InteractionGiftUnlockNotifyData
import com.lanlatix.alrivio.module.room.data.GlobalRoomBroadcastNotify

/**
 * Listener of HeadlineManager: it is told of each global headline, interaction-gift unlock and
 * emotion unlock, and holds them as live data for the headline bar.
 */
interface HeadlineView : BaseView {
    val headlineLiveData: ObservableLiveData<GlobalRoomBroadcastNotify>
    val interactionGiftUnlockLiveData: ObservableLiveData<InteractionGiftUnlockNotifyData>
    val notifyLiveData: ObservableLiveData<EmotionUnlockNotify>

    fun onHeadlineNotify(notify: GlobalRoomBroadcastNotify)

    fun onInteractionGiftUnlockNotify(interactionGiftUnlockNotify: InteractionGiftUnlockNotifyData)

    fun onNotify(notify: EmotionUnlockNotify)
}
