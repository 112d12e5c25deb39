/*
 * Declares the level feature's operations: a float view for a selected item, level dialog and
 * level-up display control, name, config and icon lookup by level number, a view-model source
 * bound to a store owner, and preload and release.
 */
package com.lanlatix.alrivio.module.level

import androidx.lifecycle.ViewModelStoreOwner
import app.item.SelectableItem
import com.lanlatix.frame.aab.ModuleService
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import leveldata.LevelConfig
import com.lanlatix.alrivio.level.LevelIcon
import level.notify.LevelUpgradeSource

interface ILevelService: ModuleService<ILevelService> {

    fun createFloatView(item: SelectableItem): BaseFloatView?

    fun isLevelShowing(): Boolean

    fun dismissLevelDialog()

    /**
     * Nullable, so callers must cope with no source.
     */
    fun getLevelViewModel(viewModeStoreOwner: ViewModelStoreOwner): LevelUpgradeSource?

    fun getLevelName(level: Int): String

    fun getLevelConfig(level: Int): LevelConfig?

    fun preload()

    fun getLevelInfo(level: Int): LevelIcon?

    fun showLevelUp()

    fun hideLevelUp()

    fun release()
}
