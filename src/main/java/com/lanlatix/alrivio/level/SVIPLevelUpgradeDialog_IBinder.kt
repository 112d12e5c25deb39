/*
 * Sets upgradeData on SVIPLevelUpgradeDialog from the "extra_upgrade_data" parcelable argument.
 * Without arguments the current value stays; with arguments but no such entry, it becomes null.
 */
package com.lanlatix.alrivio.level

import com.lanlatix.frame.router.RouterBinder
import com.lanlatix.alrivio.module.level.data.SVIPLevelChangeNotify

class SVIPLevelUpgradeDialog_IBinder : RouterBinder {
    override fun bind(target: Any) {
        val t = target as SVIPLevelUpgradeDialog
        t.upgradeData = if (t.arguments == null) {
            t.upgradeData
        } else {
            t.arguments?.getParcelable<SVIPLevelChangeNotify>("extra_upgrade_data") as? SVIPLevelChangeNotify
        }
    }
}
