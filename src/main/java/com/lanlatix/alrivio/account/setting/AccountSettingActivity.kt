/*
 * Shows a settings list with two entries, modify phone number and change password, and each opens
 * a password dialog. On confirm, the entered password is checked through LoginViewModel. On
 * success the router opens the phone-bind or change-password screen and passes the password as
 * key_old_password. On failure a request-error toast is shown. The verifying flag is shared by
 * every dialog this activity opens.
 */
package com.lanlatix.alrivio.account.setting

import android.os.Bundle
import androidx.activity.viewModels
import account.viewbinding.AccountSettingBinding
import app.toast.ActivityToasts
import app.toast2.Toaster
import app.view.ResourceUtils
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.account.R
import com.lanlatix.alrivio.account.login.component.PasswordInputLayout
import com.lanlatix.alrivio.account.login.viewmodel.LoginViewModel
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView
import statusbar.StatusBarUtil
import com.lanlatix.frame.base.Resource
import factory.LoginViewModelFactory

class AccountSettingActivity : BaseActivity() {
    /**
     * Carried into the dialog so the success branch knows which screen to open.
     */
    enum class NextAction {
        ModifyPhoneNumber,
        ChangePassword
    }

    /**
     * Inflated on first access from onCreate on the main thread, so the lazy needs no locking.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        AccountSettingBinding.inflate(layoutInflater)
    }

    private val loginViewModel by viewModels<LoginViewModel> { LoginViewModelFactory() }

    // Set while a password check is in flight, so repeated confirm clicks send no second request
    private var verifying: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setupStatusBar(this)
        setContentView(binding.root)
    }

    override fun onInitViews() {
        super.onInitViews()

        // Converted to pixels once and used as the height of both rows.
        val height = ScreenUtils.dpToPx(48f)
        val modifyPhoneNumberItem = binding.groupList.createItemView(null, ResourceUtils.getString(R.string.account_modify_phone_number), null, QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON, height)
        val changePasswordItem = binding.groupList.createItemView(null, ResourceUtils.getString(R.string.account_change_password), null, QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON, height)
        // Each row's click lambda passes its own NextAction. Section titles and title spacing are
        // turned off.
        QMUIGroupListView.newSection(this)
            .addItemView(modifyPhoneNumberItem) {
                showVerifyPasswordDialog(NextAction.ModifyPhoneNumber)
            }
            .addItemView(changePasswordItem) {
                showVerifyPasswordDialog(NextAction.ChangePassword)
            }
            .setUseTitleViewForSectionSpace(false)
            .setUseDefaultTitleIfNone(false)
            .addTo(binding.groupList)
    }

    fun showVerifyPasswordDialog(action: NextAction) {
        val contentViewLayout = PasswordInputLayout(this)
        contentViewLayout.applyStyle()
        val dialog = CommonDialog.CommonDialogBuilder()
            .title(ResourceUtils.getString(R.string.account_password))
            .contentView(contentViewLayout)
            .positiveText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_confirm))
            .onPositiveClick {
                // The length check runs before the busy check, so a too-short password shows the
                // tip and never sets verifying.
                if (!contentViewLayout.isPasswordLengthValid()) {
                    Toaster.toastResource(R.string.account_password_input_number_tip)
                    return@onPositiveClick
                }
                if (verifying) return@onPositiveClick
                // Cleared on the first emission, whatever the result, so a failed check allows
                // another try.
                verifying = true
                // Each accepted click starts a new check. Observing with the activity as owner
                // stops delivery once it is destroyed.
                loginViewModel.checkPhonePassword(contentViewLayout.getPassword()).observe(this) {
                    verifying = false
                    when (it) {
                        is Resource.Success -> {
                            when (action) {
                                NextAction.ModifyPhoneNumber -> {
                                    // The password is read from the layout again here, when the
                                    // result arrives.
                                    Router.open(this, "/account/phone/bind")
                                        .withBoolean("key_is_change_phone", true)
                                        .withString("key_old_password", contentViewLayout.getPassword())
                                        .navigate()
                                }
                                NextAction.ChangePassword -> {
                                    Router.open(this, "/account/phone/change_password")
                                        .withString("key_old_password", contentViewLayout.getPassword())
                                        .navigate()
                                }
                            }
                        }
                        is Resource.Failure -> {
                            // The Failure value is passed to the shared request-error toast
                            // helper.
                            ActivityToasts.showRequestError(this, it)
                        }
                    }
                }
            }
            .cancelable(false)
            .cancelOnTouchOutside(true)
            .build()
        // The dialog is shown through the activity's fragment manager.
        dialog.show(supportFragmentManager)
    }
}
