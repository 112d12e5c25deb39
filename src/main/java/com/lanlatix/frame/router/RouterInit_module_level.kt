/*
 * Maps fourteen level-related paths to the detail screen and to the upgrade, reward, medal and VIP
 * dialogs, exposed through IRouterInit's routes property. The keys mix styles: camel case such as
 * "/levelDetail", nested paths such as "/level/wealth_upgrade_dialog", and flat underscored names
 * such as "/vip_guide". Callers must therefore copy each string exactly.
 */
package com.lanlatix.frame.router

import com.lanlatix.alrivio.level.BirthdayBagDialog
import com.lanlatix.alrivio.level.LevelUpgradeDialog
import com.lanlatix.alrivio.level.LevelUpgradeDialogNew
import com.lanlatix.alrivio.level.LevelUpgradeRewardDialog
import com.lanlatix.alrivio.level.WealthLevelUpgradeDialog
import com.lanlatix.alrivio.level.LevelDetailActivity
import com.lanlatix.alrivio.level.LevelMedalPreviewDialog
import com.lanlatix.alrivio.level.LevelRewardPreviewDialog
import com.lanlatix.alrivio.level.SVIPDailyRewardDialog
import com.lanlatix.alrivio.level.dialog.LevelDetailRewardPreviewDialog
import com.lanlatix.alrivio.level.SVIPLevelUpgradeDialog
import com.lanlatix.alrivio.level.HighLevelUpgradeDialog
import com.lanlatix.alrivio.level.dialog.VipGuideDialog
import com.lanlatix.alrivio.level.dialog.VipMedalPreviewDialog

internal class RouterInit_module_level : IRouterInit {
    /**
     * LevelUpgradeDialog and LevelUpgradeDialogNew sit under separate keys, so both stay
     * reachable. "/anchor_level_upgrade" opens HighLevelUpgradeDialog, and the two
     * "/level/sivp_..." keys open the SVIP classes, so the wording of a key need not match its
     * class.
     */
    override val routes = hashMapOf(
        "/levelDetail" to LevelDetailActivity::class.java,
        "/level/sivp_daily_reward_dialog" to SVIPDailyRewardDialog::class.java,
        "/levelRewardPreviewDialog" to LevelRewardPreviewDialog::class.java,
        "/levelDetailRewardPreviewDialog" to LevelDetailRewardPreviewDialog::class.java,
        "/levelMedalPreviewDialog" to LevelMedalPreviewDialog::class.java,
        "/levelBirthdayBagDialog" to BirthdayBagDialog::class.java,
        "/levelUpgradeDialog" to LevelUpgradeDialog::class.java,
        "/levelUpgradeRewardDialog" to LevelUpgradeRewardDialog::class.java,
        "/levelUpgradeDialogNew" to LevelUpgradeDialogNew::class.java,
        "/level/wealth_upgrade_dialog" to WealthLevelUpgradeDialog::class.java,
        "/level/sivp_upgrade_dialog" to SVIPLevelUpgradeDialog::class.java,
        "/anchor_level_upgrade" to HighLevelUpgradeDialog::class.java,
        "/vip_medal_preview" to VipMedalPreviewDialog::class.java,
        "/vip_guide" to VipGuideDialog::class.java,
    )
}
