/*
 * Gives the pk feature one object that callers use directly. It extends BaseDynamicModule keyed by
 * IPKService and by the feature name "pk", and it also implements IPKService itself. While the
 * module is not loaded, the fallback built in createService answers every call: state queries say
 * no PK, view and source getters return null, and actions do nothing.
 */
package com.lanlatix.alrivio.module.pk

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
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
 * Every member forwards to getService(). Until the pk module loads, calls land on the no-op object
 * from createService(), so callers can use PKModule without first checking that the module is
 * loaded.
 */
object PKModule : BaseDynamicModule<IPKService>(IPKService::class), IPKService {
    /** Callers that name the module's instance reach this object. */
    val instance: PKModule get() = this


    // Fallback used while the dynamic module is not loaded
    override fun createService(): IPKService {
        // The fallback's answers hide PK from the UI: each check is false, each lookup is null or
        // empty, and each action does nothing. The two confirmation calls instead return true, so
        // a flow that waits on them can go on.
        return object : IPKService {
            override fun canShowPk(): Boolean = false

            override fun isPkActive(): Boolean = false

            override fun isPkMatching(): Boolean = false

            override fun isInPk(): Boolean = false

            override fun isPkEnded(): Boolean = false

            override fun createPkFloatView(data: SelectableItem): BaseFloatView? = null

            override fun isPkSupported(): Boolean = false

            override fun openPkPanel() {
            }

            override fun enterPk(pkId: String) {
            }

            override fun quitPk(pkId: String) {
            }

            override fun resetPk() {
            }

            /**
             * Returning true lets a caller that waits on the dialog go on while no PK
             * implementation exists.
             */
            override suspend fun showPkDialog(manager: FragmentManager): Boolean = true

            /**
             * True lets the user leave the mic PK at once, since no PK can be running without the
             * module.
             */
            override suspend fun confirmExitMicPk(manager: FragmentManager): Boolean = true

            override fun showGifterBattleRankDialog(manager: FragmentManager, rankList: Resource<List<GifterBattleRankUserInfo>>) {
            }

            override fun dismissPk() {
            }

            override fun isPkFloatShowing(): Boolean = false

            override fun clear() {
            }

            /**
             * The fallback has no inner service of its own, so it reports none.
             */
            override fun getService(): IPKService? {
                return null
            }

            override fun getPkDecorations(): Map<GamePKType, DecorType> {
                return emptyMap()
            }

            override fun getPkController(owner: ViewModelStoreOwner): SinglePkSource? {
                return null
            }

            override fun getPkGiftViewModel(owner: ViewModelStoreOwner): PkDataSource? {
                return null
            }

            override fun getPkRankViewModel(owner: ViewModelStoreOwner): PkTeamSource? {
                return null
            }

            override fun getPkViewModel(owner: ViewModelStoreOwner): GiftBattleSource? {
                return null
            }

            override suspend fun fetchGaldeToInfo(roomId: Long): Resource<GaldeToInfo> {
                // Gives callers an error result they can check, not an exception, while the module
                // is not initialised.
                return Resource.Failure(AABModuleNotInitError())
            }

            override fun getPkId(): Long {
                // Reports 0 as the PK id while the module is not loaded.
                return 0
            }
        }
    }

    /**
     * Names this module to BaseDynamicModule, which keys loading and service lookup on it.
     */
    override val featureName: String get() = "pk"

    /**
     * From here on each override only calls the same method on getService(), so loaded and
     * fallback behaviour live entirely in the service that is returned.
     */
    override fun canShowPk(): Boolean {
        return getService().canShowPk()
    }

    override fun isPkActive(): Boolean {
        return getService().isPkActive()
    }

    override fun isPkMatching(): Boolean {
        return getService().isPkMatching()
    }

    override fun isInPk(): Boolean {
        return getService().isInPk()
    }

    override fun isPkEnded(): Boolean {
        return getService().isPkEnded()
    }

    override fun createPkFloatView(data: SelectableItem): BaseFloatView? {
        return getService().createPkFloatView(data)
    }

    override fun isPkSupported(): Boolean {
        return getService().isPkSupported()
    }

    /**
     * Returning the Unit result of the forwarded call is the same as calling it without return.
     */
    override fun openPkPanel() {
        return getService().openPkPanel()
    }

    override fun enterPk(pkId: String) {
        return getService().enterPk(pkId)
    }

    override fun quitPk(pkId: String) {
        return getService().quitPk(pkId)
    }

    override fun resetPk() {
        return getService().resetPk()
    }

    /**
     * Suspends for as long as the service's dialog does, then passes its answer on unchanged.
     */
    override suspend fun showPkDialog(manager: FragmentManager): Boolean {
        return getService().showPkDialog(manager)
    }

    override suspend fun confirmExitMicPk(manager: FragmentManager): Boolean {
        return getService().confirmExitMicPk(manager)
    }

    /**
     * The rank list is passed through as it is, including a Resource that holds a failure, so the
     * service decides how to show each state.
     */
    override fun showGifterBattleRankDialog(manager: FragmentManager, rankList: Resource<List<GifterBattleRankUserInfo>>) {
        getService().showGifterBattleRankDialog(manager, rankList)
    }

    override fun dismissPk() {
        return getService().dismissPk()
    }

    override fun isPkFloatShowing(): Boolean {
        return getService().isPkFloatShowing()
    }

    override fun clear() {
        getService().clear()
    }

    override fun getPkDecorations(): Map<GamePKType, DecorType> {
        return getService().getPkDecorations()
    }

    override fun getPkController(owner: ViewModelStoreOwner): SinglePkSource? {
        return getService().getPkController(owner)
    }

    override fun getPkGiftViewModel(owner: ViewModelStoreOwner): PkDataSource? {
        return getService().getPkGiftViewModel(owner)
    }

    override fun getPkRankViewModel(owner: ViewModelStoreOwner): PkTeamSource? {
        return getService().getPkRankViewModel(owner)
    }

    override fun getPkViewModel(owner: ViewModelStoreOwner): GiftBattleSource? {
        return getService().getPkViewModel(owner)
    }

    /**
     * The roomId is passed through unchanged, and the result, including a Failure from the
     * fallback, goes back to the caller.
     */
    override suspend fun fetchGaldeToInfo(roomId: Long): Resource<GaldeToInfo> {
        return getService().fetchGaldeToInfo(roomId)
    }

    override fun getPkId(): Long {
        return getService().getPkId()
    }


}
