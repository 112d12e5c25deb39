/*
 * Declares what the rest of the app can do with PK: query its state, open or leave it, show PK
 * dialogs and float views, and get PK data sources scoped to a ViewModelStoreOwner. PKModule
 * implements it and forwards each call to the loaded module or to a fallback.
 */
package com.lanlatix.alrivio.module.pk

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ModuleService
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.alrivio.module.pk.data.GamePKType
import com.lanlatix.alrivio.module.pk.data.GaldeToInfo
import com.lanlatix.alrivio.module.pk.data.GifterBattleRankUserInfo
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import app.item.SelectableItem
import com.lanlatix.frame.base.Resource
import app.pk2.GiftBattleSource
import app.pk2.PkDataSource
import app.pk2.PkTeamSource
import app.pk2.SinglePkSource

/**
 * PK 模块对外服务接口
 */
interface IPKService: ModuleService<IPKService> {

    fun canShowPk(): Boolean

    fun isPkActive(): Boolean

    fun isPkMatching(): Boolean

    fun isInPk(): Boolean

    fun isPkEnded(): Boolean

    fun createPkFloatView(data: SelectableItem): BaseFloatView?

    fun isPkSupported(): Boolean

    fun openPkPanel()

    fun enterPk(pkId: String)

    fun quitPk(pkId: String)

    fun resetPk()

    /**
     * Suspends until the dialog gives a result, so the caller can wait on the Boolean before going
     * on.
     */
    suspend fun showPkDialog(manager: FragmentManager): Boolean

    /** Asks whether to leave the team (mic) PK the user takes part in; true lets the user leave. */
    suspend fun confirmExitMicPk(manager: FragmentManager): Boolean

    /** Shows the gifter battle's ranking. */
    fun showGifterBattleRankDialog(manager: FragmentManager, rankList: Resource<List<GifterBattleRankUserInfo>>)

    fun dismissPk()

    fun isPkFloatShowing(): Boolean

    /*
    * 清除
    * */
    fun clear()

    fun getPkDecorations(): Map<GamePKType, DecorType>

    /**
     * These four getters may return null, so callers must handle having no source for the owner.
     */
    fun getPkController(owner: ViewModelStoreOwner): SinglePkSource?

    fun getPkGiftViewModel(owner: ViewModelStoreOwner): PkDataSource?

    fun getPkRankViewModel(owner: ViewModelStoreOwner): PkTeamSource?

    fun getPkViewModel(owner: ViewModelStoreOwner): GiftBattleSource?

    suspend fun fetchGaldeToInfo(roomId: Long): Resource<GaldeToInfo>

    /**
     * The id is a Long here, while enterPk and quitPk take a String, so callers convert between
     * the two.
     */
    fun getPkId(): Long
}
