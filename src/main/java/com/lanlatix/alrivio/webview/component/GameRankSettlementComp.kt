/*
 * Links a game page to the room play center's selected game. onCreate resolves the play-center
 * type, either from gameType or by matching url against each game's H5 config. In popup scenes it
 * then selects that type on the view model; refreshPlayCenter hides the panel and clearPlayCenter
 * deselects. Only HalfScreenDialog and FullScreenActivity count as popup scenes.
 */
package com.lanlatix.alrivio.webview.component

import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.alrivio.module.game.IGameService
import com.lanlatix.alrivio.module.game.LuckyGameType
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.module.room.playcenter.data.RoomPlayCenterGameType
import com.lanlatix.frame.base.LazyFactory

class GameRankSettlementComp(
    lifecycleOwner: LifecycleOwner,
    private val url: String,
    private val scene: IGameService.GameScene?,
    private val gameType: Int?,
) : ViewComponent(lifecycleOwner) {

    /**
     * Decor values of the cocos game types; types without a decorType are dropped.
     */
    private val COCOS_GAME_TYPES by lazy {
        LuckyGameType.cocosTypes().mapNotNull { it.decorType?.value }
    }

    private var playCenterType: RoomPlayCenterGameType? = null

    /**
     * May resolve to null, in which case every view-model call below is skipped.
     */
    private val playCenterViewModel by LazyFactory.create { RoomModule.getMicStatusViewModel(getViewModelStoreOwner()) }

    override fun onCreate() {
        super.onCreate()
        // A null or EMPTY gameType falls back to the first game whose H5 url equals this url.
        if (gameType == null || gameType == DecorType.EMPTY.value) {
            playCenterType = LuckyGameType.allTypes().find { it.h5Config?.url == url }?.let { it.roomPlayCenterType }
        } else if (COCOS_GAME_TYPES.contains(gameType)) {
            playCenterType = LuckyGameType.fromDecorType(DecorType.fromValue(gameType))?.roomPlayCenterType
        }

        if (isPopupScene()) {
            // Runs even when no type was resolved, selecting null.
            playCenterViewModel?.selectGameType(playCenterType)
        }
    }

    fun refreshPlayCenter() {
        if (isPopupScene()) {
            playCenterViewModel?.hidePlayCenter()
        }
    }

    fun clearPlayCenter() {
        // Deselects only if onCreate resolved a type.
        if (playCenterType != null && isPopupScene()) {
            playCenterViewModel?.selectGameType(null)
        }
    }

    private fun isPopupScene() = scene == IGameService.GameScene.HalfScreenDialog
            || scene == IGameService.GameScene.FullScreenActivity
}
