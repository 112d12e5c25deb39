/*
 * Exposes the level feature as one object that is both the module and its service: every interface
 * call is forwarded to the inherited service, and preload also requests installation first.
 * createService supplies an implementation whose methods do nothing and answer null, false or an
 * empty string.
 */
package com.lanlatix.alrivio.module.level

import androidx.lifecycle.ViewModelStoreOwner
import app.item.SelectableItem
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import leveldata.LevelConfig
import com.lanlatix.alrivio.level.LevelIcon
import level.notify.LevelUpgradeSource

object LevelModule : BaseDynamicModule<ILevelService>(ILevelService::class),ILevelService {
    /** Callers that name the module's instance reach this object. */
    val instance: LevelModule get() = this

    override val featureName: String get() {
        return "level"
    }

    /**
     * Each call builds a new anonymous instance; when it is the service in use, the forwarders
     * below return null from the float view, view-model, config and icon lookups, false from
     * isLevelShowing and an empty string from getLevelName.
     */
    override fun createService(): ILevelService {
        return object : ILevelService {
            /**
             * Returns null rather than itself, so this instance offers no nested service.
             */
            override fun getService(): ILevelService? {
                return null
            }

            override fun createFloatView(item: SelectableItem): BaseFloatView? {
                return null
            }

            override fun isLevelShowing(): Boolean {
                return false
            }

            override fun dismissLevelDialog() {

            }

            override fun getLevelViewModel(viewModeStoreOwner: ViewModelStoreOwner): LevelUpgradeSource? {
                return null
            }

            override fun getLevelName(level: Int): String {
                return ""
            }

            override fun getLevelConfig(level: Int): LevelConfig? {
                return null
            }

            override fun preload() {

            }

            override fun getLevelInfo(level: Int): LevelIcon? {
                return null
            }

            override fun showLevelUp() {

            }

            override fun hideLevelUp() {

            }

            override fun release() {

            }

        }
    }

    /**
     * Each forwarder reads service on every call instead of caching it, so it uses whichever
     * instance the base class holds at that moment.
     */
    override fun createFloatView(item: SelectableItem): BaseFloatView? {
        return service.createFloatView(item)
    }

    override fun isLevelShowing(): Boolean {
        return service.isLevelShowing()
    }

    override fun dismissLevelDialog() {
        service.dismissLevelDialog()
    }

    override fun getLevelViewModel(viewModeStoreOwner: ViewModelStoreOwner): LevelUpgradeSource? {
        return service.getLevelViewModel(viewModeStoreOwner)
    }

    override fun getLevelName(level: Int): String {
        return service.getLevelName(level)
    }

    override fun getLevelConfig(level: Int): LevelConfig? {
        return service.getLevelConfig(level)
    }

    override fun preload() {
        // Runs before service.preload, so the install request is issued even when the service in
        // use does nothing on preload.
        requestInstall()
        service.preload()
    }

    override fun getLevelInfo(level: Int): LevelIcon? {
        return service.getLevelInfo(level)
    }

    override fun showLevelUp() {
        service.showLevelUp()
    }

    override fun hideLevelUp() {
        service.hideLevelUp()
    }

    override fun release() {
        service.release()
    }
}
