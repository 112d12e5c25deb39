/*
 * Reacts to server push notifies about account bans, function blocks and replaced user info for
 * the signed-in user, and shows matching dialogs. init subscribes three inner listeners to the
 * network service; each listener drops notifies whose uid differs from the current account and
 * hands the rest to a private handler. Account bans go to loginManager, while function blocks and
 * replaced-info notices show a one-button dialog on the top activity, launched on the UI
 * dispatcher. Other code can also call the service methods directly to show a function-block tip
 * with a formatted name and duration, or a ban dialog whose confirm button opens the appeal
 * screen. No notify is handled until init has run.
 */
package com.lanlatix.alrivio.account.ban

import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.network.UriSubscriber
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.account.login.manager.loginManager
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.setting.data.FeedBackIssueType
import format.FormatUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import account.model.BlockAccountNotify
import account.model.BlockFunctionNotify
import account.model.ReplaceUserInfoNotify
import app.view.ResourceUtils

class BanManager : BanService {

    private val accountBlockListener = BlockAccountListener()
    private val functionBlockListener = BlockFunctionListener()
    private val replaceUserInfoListener = ReplaceUserInfoListener()

    /**
     * Until this runs, none of the listeners below receives anything.
     */
    override fun init() {
        App.instance.networkService.subscribe(functionBlockListener)
        App.instance.networkService.subscribe(accountBlockListener)
        App.instance.networkService.subscribe(replaceUserInfoListener)
    }

    // Each listener only accepts notifies addressed to the current user.
    inner class BlockAccountListener : UriSubscriber<BlockAccountNotify>() {
        /**
         * A null notify compares null with the current uid, so it passes only when that uid is
         * null too.
         */
        override fun filter(notify: BlockAccountNotify?): Boolean {
            return notify?.getUid() == AccountModule.getUid()
        }

        override fun onReceive(data: BlockAccountNotify) {
            handleAccountBlock(data)
        }

        override val uri: String = "BG_BLOCK_ACCOUNT_NOTIFY"
    }

    inner class BlockFunctionListener : UriSubscriber<BlockFunctionNotify>() {
        override fun filter(notify: BlockFunctionNotify?): Boolean {
            return notify?.getUid() == AccountModule.getUid()
        }

        override fun onReceive(data: BlockFunctionNotify) {
            handleFunctionBlock(data)
        }

        override val uri: String = "BG_BLOCK_FUNCTION_NOTIFY"
    }

    inner class ReplaceUserInfoListener : UriSubscriber<ReplaceUserInfoNotify>() {
        override fun filter(notify: ReplaceUserInfoNotify?): Boolean {
            return notify?.uid == AccountModule.getUid()
        }

        override fun onReceive(data: ReplaceUserInfoNotify) {
            handleReplaceUserInfo(data)
        }

        override val uri: String = "BG_REPLACE_USERINFO_NOTIFY"
    }

    private fun handleAccountBlock(notify: BlockAccountNotify) {
        // No dialog is shown here; what happens on a ban is left to loginManager.
        loginManager.onUserBanned(notify.getContent())
    }

    private fun handleFunctionBlock(notify: BlockFunctionNotify) {
        onFunctionBlock(notify.getContent())
    }

    private fun handleReplaceUserInfo(notify: ReplaceUserInfoNotify) {
        // A new scope is created per notify and not kept, so the dialog coroutine cannot be
        // cancelled from here.
        CoroutineScope(Dispatcher.uiDispatcher()).launch {
            // If there is no top activity, or it is not a FragmentActivity, the notice is silently
            // dropped.
            val topActivity = AppUtil.getTopActivity() as? FragmentActivity ?: return@launch
            CommonDialog.CommonDialogBuilder()
                .message(notify.content.orEmpty())
                .showCancel(false)
                .build()
                .show(topActivity.supportFragmentManager)
        }
    }

    /**
     * Shared by function-block notifies and showFunctionBlockTip; null content shows an empty
     * message.
     */
    fun onFunctionBlock(tipContent: String?) {
        CoroutineScope(Dispatcher.uiDispatcher()).launch {
            val topActivity = AppUtil.getTopActivity() as? FragmentActivity ?: return@launch
            CommonDialog.CommonDialogBuilder()
                .message(tipContent.orEmpty())
                .showCancel(false)
                .build()
                .show(topActivity.supportFragmentManager)
        }
    }

    override fun showFunctionBlockTip(uid: String?, seconds: Long?) {
        val nick = FormatUtil.formatName(uid)
        // Null seconds count as zero; for example 90 seconds becomes 90000 ms before formatting.
        val time = FormatUtil.formatTime((seconds ?: 0L) * 1000L)
        // The formatted name and duration fill the two arguments of the block-tip string.
        onFunctionBlock(ResourceUtils.getString(R.string.common_function_block, nick, time))
    }

    override fun showBannerAccountTip(tipContent: String?) {
        CoroutineScope(Dispatcher.uiDispatcher()).launch {
            val topActivity = AppUtil.getTopActivity() as? FragmentActivity ?: return@launch
            CommonDialog.CommonDialogBuilder()
                .message(tipContent ?: ResourceUtils.getString(com.lanlatix.alrivio.account.R.string.account_banned))
                .onPositiveClick {
                    Router.build(topActivity, "/feedback")
                        .putExtra("extra_feedback_type", FeedBackIssueType.ACCOUNT_APPEAL.value)
                        .start()
                }
                .showCancel(true)
                .build()
                .show(topActivity.supportFragmentManager)
        }
    }
}
