/*
 * Listens for pushes on the "NEW_USER_REWARD_NOTIFY" uri from the moment an instance is built, and
 * turns each non-null item into a reward dialog. A push passes the filter, reaches onReceive, is
 * posted to the UI thread and then reaches showRewardDialog. There the dialog fragment is fetched
 * through the router, given the reward list as an argument and queued on the current activity at
 * HIGH priority.
 */
package com.lanlatix.alrivio.operation.buynewuserreward.manager

import android.os.Bundle
import com.lanlatix.frame.network.UriSubscriber
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.runOnUiThread
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.dialogqueue.data.Priority
import com.lanlatix.alrivio.module.operation.buynewuserreward.data.BuyNewUserRewardItem
import com.lanlatix.alrivio.module.reward.data.RewardDetailData
import app.activity.config.ActivityApi

/**
 * 监听购买新人礼弹窗
 */
class BuyNewUserRewardManager : BuyNewUserRewardManagerApi {
    private val operationHttpServiceLazy = lazy { App.instance().networkService.createService(ActivityApi::class.java) }

    private val rewardNotifyListener = object : UriSubscriber<BuyNewUserRewardItem>() {
        override val uri: String = "NEW_USER_REWARD_NOTIFY"

        override fun onReceive(data: BuyNewUserRewardItem) {
            postShowDialog(data)
        }

        // Null items are rejected here, so onReceive always gets a non-null item.
        override fun filter(item: BuyNewUserRewardItem?): Boolean {
            return item != null
        }
    }

    init {
        // The subscription starts in the constructor and nothing shown removes it, so each
        // instance keeps listening for as long as it lives.
        App.instance().networkService.subscribe(rewardNotifyListener)
    }

    private fun postShowDialog(item: BuyNewUserRewardItem) {
        runOnUiThread { showRewardDialog(item) }
    }

    private val operationHttpService: ActivityApi
        get() = operationHttpServiceLazy.value

    companion object {
        private fun showRewardDialog(buyNewUserRewardItem: BuyNewUserRewardItem) {
            // If there is no current activity, or it is not a BaseActivity, the push is dropped
            // without a dialog.
            val activity = AppUtil.getCurrentActivity() as? BaseActivity ?: return
            val dialog = (Router.getFragment("/operation/buy_new_user_reward_dialog") as BaseDialogFragment?)?.let {
                it.arguments = Bundle().apply {
                    // A null or empty reward list is stored as null, not as an empty list. A
                    // non-empty list is copied into an ArrayList because putParcelableArrayList
                    // takes only that type.
                    putParcelableArrayList(
                        "key_reward_list",
                        buyNewUserRewardItem.rewardItems?.takeIf { list -> list.isNotEmpty() }
                            ?.let { list -> ArrayList<RewardDetailData>().apply { addAll(list) } }
                    )
                }
                it
            }
            // The dialog goes into the activity's dialog queue under this tag instead of being
            // shown directly.
            activity.offerDialog("BuyNewUserRewardDialog", Priority.HIGH, activity.supportFragmentManager, dialog)
        }
    }
}
