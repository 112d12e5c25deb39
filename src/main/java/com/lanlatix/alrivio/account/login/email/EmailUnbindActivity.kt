/*
 * Screen holding a single row for unbinding the user's email. Tapping the row opens a confirmation
 * dialog, and confirming asks EmailViewModel to unbind the current user's email. On success the
 * locally stored email is cleared and the screen closes. On failure the error message is toasted.
 */
package com.lanlatix.alrivio.account.login.email

import account.viewbinding.EmailUnbindBinding
import android.os.Bundle
import androidx.activity.viewModels
import app.toast2.Toaster
import app.view.ResourceUtils
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.account.R
import com.lanlatix.alrivio.account.login.viewmodel.EmailViewModel
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.set.SettingPref
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView
import factory.LoginViewModelFactory
import com.lanlatix.frame.base.Resource
import statusbar.StatusBarUtil

class EmailUnbindActivity : BaseActivity() {
    val binding by lazy(LazyThreadSafetyMode.NONE) { EmailUnbindBinding.inflate(layoutInflater) }

    /**
     * The view model is built by LoginViewModelFactory and scoped to this activity.
     */
    private val viewModel by viewModels<EmailViewModel> { LoginViewModelFactory() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarLightMode(this)
        setContentView(binding.root)
    }

    override fun onInitViews() {
        super.onInitViews()

        // The row height is 48 dp, converted to pixels for the current screen density.
        val itemHeight = ScreenUtils.dp2px(48f)
        val unbindItem = binding.groupListView
            .createItemView(null, ResourceUtils.getString(R.string.account_email_unbinding), null, 1, 1, itemHeight)
        // The section gets no title and no title spacing. Its only row's click handler opens the
        // unbind dialog.
        QMUIGroupListView.newSection(this).addItemView(unbindItem) { showUnbindDialog() }.setUseTitleViewForSectionSpace(false).setUseDefaultTitleIfNone(false).addTo(binding.groupListView)
    }

    fun showUnbindDialog() {
        CommonDialog.CommonDialogBuilder()
            .setContent(ResourceUtils.getString(R.string.account_email_dialog_unbind_tips))
            .setOnConfirm {
                unbindEmail()
            }
            .setShowCancel(true).build().run {
                // The dialog is shown through the fragment manager under the tag EMAIL_UNBIND.
                show(supportFragmentManager, "EMAIL_UNBIND")
            }
    }

    fun unbindEmail() {
        // Observed with this activity as lifecycle owner. Only Success and Failure are handled;
        // any other Resource state is ignored.
        viewModel.unbindEmail(ProfileModule.instance.getSelfUserId()).observe(this) {
            if (it is Resource.Success) {
                // The stored email is cleared before finish(), so the local value no longer holds
                // the unbound address.
                SettingPref.emailStr = ""

                finish()
            } else if (it is Resource.Failure) {
                Toaster.toastText(it.error.msg)
            }
        }
    }
}
