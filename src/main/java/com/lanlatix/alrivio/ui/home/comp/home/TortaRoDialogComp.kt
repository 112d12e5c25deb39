package com.lanlatix.alrivio.ui.home.comp.home

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.dialogqueue.data.Priority
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.config.getGlobalConfigManager
import com.lanlatix.alrivio.module.operation.OperationModule
import com.lanlatix.alrivio.module.operation.tortaro.data.TortaRoDialogStyleGlobalConfig
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.router.Router
import kotlinx.coroutines.launch

/**
 * Home's recharge-gift activity offer (TortaRoDialog, route /operation/new_year_recharge_gift_dialog).
 * [show] reads the global config GLOBAL_NEW_YEAR_RECHARGE_GIFT_DIALOG, takes the activity of the
 * user's region, asks the operation module for its reward packages (the view model answers a failure
 * outside the activity's dates) and, when there are rewards, queues the dialog with the config, the
 * style and the rewards. No config, no activity for the region, no operation module or no rewards:
 * nothing is shown.
 */
class TortaRoDialogComp(private val fragment: Fragment) {

    fun show() {
        fragment.lifecycleScope.launch {
            val style = getGlobalConfigManager().getConfigValue(
                GlobalConfigType.GLOBAL_NEW_YEAR_RECHARGE_GIFT_DIALOG,
                TortaRoDialogStyleGlobalConfig::class.java
            ) ?: return@launch
            val region = ProfileModule.getSelfUserInfo()?.region ?: return@launch
            val dialogConfig = style.dialogConfigs.firstOrNull { it.region == region } ?: return@launch
            val activity = fragment.activity ?: return@launch
            val viewModel = OperationModule.getDialogViewModel(activity) ?: return@launch
            viewModel.getRewardConfig(region, dialogConfig.activityConfigId).observe(fragment) { result ->
                val rewards = (result as? Resource.Success)?.data
                if (rewards.isNullOrEmpty()) return@observe
                val dialog = Router.createFragment("/operation/new_year_recharge_gift_dialog") as BaseDialogFragment?
                    ?: return@observe
                dialog.arguments = Bundle().apply {
                    putParcelableArrayList("key_reward_list", ArrayList(rewards))
                    putParcelable("key_dialog_config", dialogConfig)
                    putParcelable("key_style_config_list", style)
                }
                (fragment.activity as? BaseActivity)?.offerDialog(
                    "TortaRoDialog", Priority.NORMAL, fragment.childFragmentManager, dialog
                )
            }
        }
    }
}
