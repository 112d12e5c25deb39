/*
 * Fronts the wealth level feature as a single object that is both the module and its service. Each
 * interface call is passed straight to getService(), which BaseDynamicModule provides.
 * createService builds a service that does nothing and answers false, null, an empty map or an
 * empty string.
 */
package com.lanlatix.alrivio.module.wealthlevel

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.BaseDynamicModule
import wealth.level.ProfileDecorateSource
import wealth.level.WealthLevelConfig

object WealthLevelModule : BaseDynamicModule<IWealthLevelService>(IWealthLevelService::class), IWealthLevelService {
    /** Callers that name the module's instance reach this object. */
    val instance: WealthLevelModule get() = this


    override val featureName: String get() = "wealthlevel"

    override fun createService(): IWealthLevelService {
        return object : IWealthLevelService {
            /**
             * The inert service names no further service of its own.
             */
            override fun getService(): IWealthLevelService? = null
            override fun isReady(): Boolean = false
            override fun refresh() {}
            override fun isLevelEnabled(): Boolean = false
            override fun getLevels(): HashMap<Int, WealthLevelConfig> = HashMap()
            override fun getLevelInfo(level: Int): WealthLevelConfig? = null
            /**
             * An empty URL makes WealthLevelView hide the label instead of loading it.
             */
            override fun getLevelLabelUrl(level: Int): String = ""
            override fun getLevelProgress(owner: ViewModelStoreOwner): ProfileDecorateSource? = null
        }
    }

    /**
     * Nothing is cached here, so each result comes from the service getService returns at the
     * moment of the call.
     */
    override fun isReady(): Boolean = getService().isReady()

    override fun refresh() {
        getService().refresh()
    }

    override fun isLevelEnabled(): Boolean = getService().isLevelEnabled()

    override fun getLevels(): HashMap<Int, WealthLevelConfig> = getService().getLevels()

    override fun getLevelInfo(level: Int): WealthLevelConfig? = getService().getLevelInfo(level)

    override fun getLevelLabelUrl(level: Int): String = getService().getLevelLabelUrl(level)

    override fun getLevelProgress(owner: ViewModelStoreOwner): ProfileDecorateSource? = getService().getLevelProgress(owner)
}
