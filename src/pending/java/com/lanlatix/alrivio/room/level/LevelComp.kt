/*
 * Shows a level-upgrade dialog each time the level view model emits an upgrade notification. On
 * creation it preloads the level module and then subscribes to the upgrade stream, tied to the
 * view lifecycle. The view model is resolved lazily from the component's view model store owner.
 */
package com.lanlatix.alrivio.room.level

import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.alrivio.level.data.LevelUpgradeNotify
import com.lanlatix.alrivio.module.level.LevelModule as LevelManager
import level.dialog.LevelUpgradeDialogBuilder
import lib.core.feature.room.databinding.RoomLevelBinding
import com.lanlatix.frame.base.fastLazy

class LevelComp(lifecycleOwner: LifecycleOwner, private val binding: RoomLevelBinding) :
    ViewComponent(lifecycleOwner) {

    val levelViewModel by fastLazy {
        LevelManager.getLevelViewModel(getViewModelStoreOwner())
    }

    override fun onCreate() {
        super.onCreate()
        LevelManager.preload()
        observeLevelUpgrade()
    }

    private fun showDialog(notify: LevelUpgradeNotify) {
        LevelUpgradeDialogBuilder().setNotify(notify).build()?.showDialog(getFragmentManager())
    }

    fun observeLevelUpgrade() {
        // If the view model or its stream is null, nothing is observed.
        levelViewModel?.observeLevelUpgrade()?.let {
            it.observe(getViewLifecycleOwner()) { notify ->
                showDialog(notify)
            }
        }
    }
}
