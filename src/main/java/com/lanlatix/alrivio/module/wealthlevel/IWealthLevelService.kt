/*
 * Declares the wealth level contract, a ModuleService typed on itself, which WealthLevelModule
 * implements by forwarding each call to the service returned by getService.
 */
package com.lanlatix.alrivio.module.wealthlevel

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ModuleService
import wealth.level.ProfileDecorateSource
import wealth.level.WealthLevelConfig

interface IWealthLevelService: ModuleService<IWealthLevelService> {
    fun isReady(): Boolean
    fun refresh()
    fun isLevelEnabled(): Boolean
    fun getLevels(): HashMap<Int, WealthLevelConfig>
    fun getLevelInfo(level: Int): WealthLevelConfig?
    fun getLevelLabelUrl(level: Int): String
    fun getLevelProgress(owner: ViewModelStoreOwner): ProfileDecorateSource?
}
