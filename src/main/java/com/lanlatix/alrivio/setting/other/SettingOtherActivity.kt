/*
 * Builds the account settings screen from one group list section holding a single delete-account
 * item. Tapping the item opens a cancelable confirmation dialog whose positive button calls
 * loginManager.clearSession().
 */
package com.lanlatix.alrivio.setting.other

import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.account.login.manager.loginManager
import com.lanlatix.alrivio.setting.R
import setting.binding.AccountOtherBinding
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView
import app.view.ResourceUtils
import statusbar.StatusBarUtil

class SettingOtherActivity : BaseActivity() {
    private val binding: AccountOtherBinding by lazy(LazyThreadSafetyMode.NONE) { AccountOtherBinding.inflate(layoutInflater) }

    override fun onInitViews() {
        super.onInitViews()
        StatusBarUtil.setup(this)
        setContentView(binding.root)

        // Values are converted from dp to pixels: 48dp is the item height passed to
        // createItemView, and 24dp is the separator inset on each side.
        val size = ScreenUtils.dp2px(48f)
        val rightSpace = ScreenUtils.dp2px(24f)
        // 注销账号按钮
        val deleteAccount = binding.accountGroupListView.createItemView(
            ResourceUtils.getDrawable(R.drawable.setting_delete_account),
            ResourceUtils.getString(R.string.setting_delete_account),
            null,
            1,
            1, size
        )
        // 注销账号布局
        QMUIGroupListView.newSection(this)
            .setMiddleSeparatorInset(rightSpace, rightSpace)
            .addItemView(deleteAccount) {
                // Confirming deletes the account (user/delUser, then logout). The dialog is cancelable, so it can
                // be dismissed without any action.
                val dialog = CommonDialog.CommonDialogBuilder()
                    .message(ResourceUtils.getString(R.string.setting_delete_account_tip))
                    .positiveClick { loginManager.clearSession() }
                    .cancelable(true)
                    .build()
                // The dialog is attached through the activity's fragment manager, so it is shown
                // over this screen.
                dialog.show(supportFragmentManager)
            }
            .addTo(binding.accountGroupListView)
    }

}
