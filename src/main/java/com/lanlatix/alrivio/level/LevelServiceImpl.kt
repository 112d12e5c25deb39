package com.lanlatix.alrivio.level

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.alrivio.level.manager.levelManager
import com.lanlatix.alrivio.level.viewmodel.LevelViewModel
import com.lanlatix.alrivio.level.viewmodel.LevelViewModelFactory
import com.lanlatix.alrivio.module.level.ILevelService
import app.item.SelectableItem
import leveldata.LevelConfig
import com.lanlatix.alrivio.level.LevelIcon
import level.notify.LevelUpgradeSource
import app.view.ResourceUtils

/**
 * Forwards every call to levelManager, except getLevelName and getLevelViewModel, which do their
 * own work here, and hideLevelUp/dismissLevelDialog, which have nothing to forward to.
 */
class LevelServiceImpl : ILevelService {
    override fun getService(): ILevelService {
        return this
    }

    override fun preload() {
        // The module's preload (and the refresh after an anchor message is answered): VIP and
        // SVIP configs, then a waiting birthday bag among the anchor messages.
        levelManager.pullVipConfigs()
        levelManager.pullSVipConfigs()
        levelManager.checkBirthdayDay()
    }

    override fun getLevelConfig(level: Int): LevelConfig? {
        return levelManager.getLevelProgress(level)
    }

    override fun showLevelUp() {
        // Called after a room share: the daily share exp.
        levelManager.onShareRoom()
    }

    override fun hideLevelUp() {
        // The level manager keeps no level-up view of its own to hide (its dialogs and headline
        // close themselves), so there is nothing to do here.
    }

    override fun dismissLevelDialog() {
        // As hideLevelUp: no level dialog is held by the manager.
    }

    override fun getLevelInfo(level: Int): LevelIcon? {
        return levelManager.getLevelConfig(level)
    }

    override fun getLevelName(level: Int): String {
        val packageName = AppUtil.getContext().packageName
        val resources = AppUtil.getContext().resources

        // Level names live in the ".level" resource package as level_vip<N>_name.
        val stringId = resources.getIdentifier("level_vip${level}_name", "string", "$packageName.level")

        // getIdentifier returns 0 when no such resource exists, so the plain number is shown
        // instead; level 7 with no level_vip7_name gives "7".
        return if (stringId == 0) level.toString() else ResourceUtils.getString(stringId)
    }

    override fun getLevelViewModel(owner: ViewModelStoreOwner): LevelUpgradeSource {
        val factory = LevelViewModelFactory()
        // ViewModelProvider reuses the LevelViewModel already stored in this owner, so the factory
        // only builds it on the first call for that owner.
        val viewModel = ViewModelProvider(owner, factory)[LevelViewModel::class.java]

        return viewModel
    }

    override fun isLevelShowing(): Boolean {
        return levelManager.showBreakInvisibleDialog()
    }

    override fun release() {
        // Called after a room join: the daily enter-room exp.
        levelManager.onEnterRoom()
    }

    override fun createFloatView(data: SelectableItem): BaseFloatView? {
        return levelManager.createFloatView(data)
    }
}
