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
 * own work here.
 */
class LevelServiceImpl : ILevelService {
    override fun getService(): ILevelService {
        return this
    }

    override fun preload() {
        levelManager.preload()
    }

    override fun getLevelConfig(level: Int): LevelConfig? {
        return levelManager.getLevelConfig(level)
    }

    override fun showLevelUp() {
        levelManager.showLevelUp()
    }

    override fun hideLevelUp() {
        levelManager.hideLevelUp()
    }

    override fun dismissLevelDialog() {
        levelManager.dismissLevelDialog()
    }

    override fun getLevelInfo(level: Int): LevelIcon? {
        return levelManager.getLevelInfo(level)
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
        return levelManager.isLevelShowing()
    }

    override fun release() {
        levelManager.release()
    }

    override fun createFloatView(data: SelectableItem): BaseFloatView? {
        return levelManager.createFloatView(data)
    }

    override fun onShareSuccess() {
        levelManager.onShareRoom()
    }
}
