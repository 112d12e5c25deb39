package com.lanlatix.alrivio.room.level

import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.alrivio.level.data.LevelUpgradeNotify
import lib.core.feature.level.LevelManager
import lib.core.feature.level.LevelUpgradeDialogBuilder
import lib.core.feature.room.databinding.RoomLevelBinding
import com.lanlatix.frame.base.fastLazy

class LevelComp(lifecycleOwner: LifecycleOwner, private val binding: RoomLevelBinding) :
    ViewComponent(lifecycleOwner) {

    val levelViewModel by fastLazy {
        LevelManager.createLevelViewModel(getViewModelStoreOwner())
    }

    override fun onCreate() {
        super.onCreate()
        // Runs before observeLevelUpgrade, whose first read of levelViewModel creates it lazily.
        LevelManager.prepare()
        observeLevelUpgrade()
    }

    private fun showDialog(notify: LevelUpgradeNotify) {
        // When build() returns null, nothing is shown.
        LevelUpgradeDialogBuilder().setNotify(notify).build()?.showDialog(getFragmentManager())
    }

    fun observeLevelUpgrade() {
        // If the view model or its notify source is null, no observer is added and no upgrade
        // dialog appears.
        levelViewModel?.levelUpgradeNotify?.let {
            it.observe(getViewLifecycleOwner()) { notify ->
                showDialog(notify)
            }
        }
    }
}
