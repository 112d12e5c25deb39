/*
 * Fills a TortaRoDialog's reward list, dialog config and style config from its fragment arguments
 * during router binding.
 */
package com.lanlatix.alrivio.operation.tortaro

import com.lanlatix.frame.router.RouterBinder

public class TortaRoDialog_IBinder : RouterBinder {
  override fun bind(target: Any) {
    val targetT = (target as com.lanlatix.alrivio.operation.tortaro.TortaRoDialog)
    // Unlike the two configs below, this field becomes null when arguments are missing.
    targetT.tortaRoRewardList = targetT.arguments?.getParcelableArrayList<com.lanlatix.alrivio.module.operation.tortaro.data.RewardPackage>("key_reward_list")
    // With no arguments the existing config is kept, but a missing key still yields null.
    targetT.dialogConfigs =  if (targetT.arguments == null) targetT.dialogConfigs else targetT.arguments?.getParcelable<com.lanlatix.alrivio.module.operation.tortaro.data.TortaRoDialogConfigs>("key_dialog_config")
    targetT.styleConfigs =  if (targetT.arguments == null) targetT.styleConfigs else targetT.arguments?.getParcelable<com.lanlatix.alrivio.module.operation.tortaro.data.TortaRoDialogStyleGlobalConfig>("key_style_config_list")
  }
}
