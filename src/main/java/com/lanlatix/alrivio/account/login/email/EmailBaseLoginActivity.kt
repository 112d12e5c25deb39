/*
 * Base screen for email login: loginWithEmail checks its inputs, shows a loading dialog and asks
 * EmailViewModel for either a code login or a password login, depending on thirdType.
 * observeViewModel handles each loginResult. On success it hands the data to the shared login
 * handling and hides the keyboard. On failure it vibrates, brings back the subclass's email field
 * with the keyboard, and shows an error dialog or a toast. The vibrator is looked up lazily and
 * cancelled when the activity is destroyed.
 */
package com.lanlatix.alrivio.account.login.email

import android.content.Context
import android.os.Vibrator
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.account.login.BaseLoginActivity
import com.lanlatix.alrivio.account.login.data.ThirdType
import com.lanlatix.alrivio.account.login.viewmodel.EmailViewModel
import com.lanlatix.alrivio.account.stat.AccountLoginStatEvent
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.network.data.ServerCode
import com.lanlatix.frame.base.Resource
import factory.LoginViewModelFactory
import app.log.Logger
import app.view.res2String
import app.toast2.toastIfFailed
import keyboard.KeyboardHelper

/**
 * thirdType is fixed per subclass and decides which view model call loginWithEmail makes.
 */
open class EmailBaseLoginActivity(val thirdType: ThirdType) : BaseLoginActivity() {
    val emailViewModel: EmailViewModel by viewModels {
        LoginViewModelFactory()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The loading dialog is dismissed on every emission, before the kind of result is checked.
        emailViewModel.loginResult.observe(this) {
            dismissLoadingDialog()
            if (it is Resource.Success) {
                // Success is always reported as EMAIL with the LOGIN source, whatever thirdType
                // is.
                handleLoginResult(it.data, ThirdType.EMAIL, AccountLoginStatEvent.Source.LOGIN)
                // 隐藏键盘
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                // If nothing has focus, a null token is passed.
                imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
            } else if (it is Resource.Failure) {
                vibrate()
                // Subclasses that keep the default null field skip these steps. Otherwise the
                // field is made visible and the keyboard is reopened on it, passing 100 to
                // KeyboardHelper, so the user can retry.
                emailInputView?.visible()
                emailInputView?.let { view ->
                    KeyboardHelper.showKeyboard(view, 100)
                }
                showErrorCodeDialog(it)
            }
        }
    }

    open val emailInputView: AppCompatEditText?
        get() = null

    /**
     * canGoNext is the caller's verdict on the password. The field name checks stay here, but
     * password validation happens elsewhere.
     */
    open fun loginWithEmail(emailStr: String, emailPwd: String, canGoNext: Boolean) {
        if (emailStr.isEmpty()) {
            Logger.e("tag_account_login_phone", "email login, login, email is null")
            return
        }
        if (!canGoNext) {
            Logger.e("tag_account_login_email", "email login, login, password invalid")
            return
        }

        // The dialog is shown only after both checks pass, and the loginResult observer dismisses
        // it.
        showLoadingDialog()
        // GOOGLE routes to the code-based login, and every other type uses the email/password
        // login.
        if (thirdType.value == ThirdType.GOOGLE.value) {
            emailViewModel.emailCodeLogin(emailStr, emailPwd)
        } else {
            emailViewModel.emailLogin(emailStr, emailPwd)
        }
    }

    /**
     * Three server codes map to a dialog message, and any other code gets a toast and no dialog.
     */
    fun showErrorCodeDialog(failed: Resource.Failure) {
        var msg: CharSequence = ""
        when (failed.error.serverCode) {
            ServerCode.USER_BANNED.code -> {
                msg = failed.error.msg
            }
            ServerCode.ACCOUNT_DELETE.code -> {
                msg = com.lanlatix.alrivio.account.R.string.account_email_deRegister.res2String()
            }
            ServerCode.EMAIL_UNREGISTER.code -> {
                msg = com.lanlatix.alrivio.account.R.string.account_email_unregister.res2String()
            }
            else -> toastIfFailed(failed)
        }
        // An empty message skips the dialog, for example a banned-user error whose server message
        // is empty.
        if (msg.isEmpty()) return
        CommonDialog.CommonDialogBuilder()
            .message(msg)
            .onConfirm { }
            .cancelable(true)
            .show(supportFragmentManager)
    }

    /**
     * The result is nullable, so a missing service leaves vibrate and cancelVibration as no-ops.
     */
    private val vibrator: Vibrator? by lazy { AppUtil.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator? }

    override fun onDestroy() {
        super.onDestroy()
        cancelVibration()
    }

    private fun cancelVibration(){
        try {
            vibrator?.cancel()
        } catch (_: Exception) {
        }
    }

    ///弹框时震动一下
    private fun vibrate(){
        try {
            if (vibrator?.hasVibrator() == true) {
                // A 50 ms pulse, sent only when the device reports a vibrator. Any exception is
                // swallowed.
                vibrator?.vibrate(50)
            }
        } catch (_: Exception) {
        }
    }
}
