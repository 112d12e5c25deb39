/*
 * Lets the user choose a password for a phone number, then either binds the phone or finishes the
 * login. phone, countryCode, verifyCode, loginResult and source are public so a router binder can
 * assign them from launch extras, and Router.bind runs in onPreCreate. onPreInit builds the header
 * and password components, and onInitViews labels the button from source and wires the click. A
 * click validates the input and picks bindPhone or setPassword from source. Both show a loading
 * dialog while the request runs and dismiss it when a result arrives.
 */
package com.lanlatix.alrivio.account.login.password

import android.content.Intent
import androidx.activity.viewModels
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.PhoneFormatUtil
import com.lanlatix.frame.util.runOnUiThreadDelayed as postDelayedOnMain
import com.lanlatix.frame.util.removeCallbacks as removeFromMain
import com.lanlatix.alrivio.account.R
import com.lanlatix.alrivio.account.login.BaseLoginActivity
import com.lanlatix.alrivio.account.login.component.LoginHeaderComponent
import com.lanlatix.alrivio.account.login.component.PasswordComponent
import com.lanlatix.alrivio.account.login.data.LoginResult
import com.lanlatix.alrivio.account.login.data.ThirdType
import com.lanlatix.alrivio.account.login.viewmodel.LoginViewModel
import com.lanlatix.alrivio.account.stat.AccountLoginStatEvent
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.fastLazy
import account.viewbinding.SetPasswordBinding
import factory.LoginViewModelFactory
import app.log.Logger
import app.view.ResourceUtils
import statusbar.StatusBarUtil
import app.toast2.Toaster
import app.toast.ActivityToasts

class SetPasswordActivity : BaseLoginActivity() {

    /**
     * Created on first access in onPreInit, before setContentView in onInitViews; NONE skips
     * locking, so access must stay on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        SetPasswordBinding.inflate(layoutInflater)
    }
    private val loginViewModel by viewModels<LoginViewModel> { LoginViewModelFactory() }

    /**
     * Assigned in onPreInit; submitPassword reads it, so a click before that would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var passwordInputComp: PasswordComponent

    /**
     * All stay null until assigned externally; submitPassword rejects a null or empty phone or
     * countryCode, while verifyCode is passed on even when null.
     */
    var phone: String? = null
    var countryCode: String? = null
    var verifyCode: String? = null
    var loginResult: LoginResult? = null
    var source: AccountLoginStatEvent.Source? = null

    // Opens the settings page once the phone has been bound
    private val goSettingRunnable by fastLazy {
        // Held as one lazily created instance so the same object that is posted in bindPhone can
        // be removed in onDestroy.
        Runnable {
            Router.navigate(this@SetPasswordActivity, "/setting")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .start()
        }
    }

    override fun onPreCreate() {
        super.onPreCreate()
        Router.bind(this)
    }

    override fun onPreInit() {
        LoginHeaderComponent(this, binding.loginTitle).create()
        passwordInputComp = PasswordComponent(this, binding.layoutPasswordInput, binding.nextButton).also {
            it.create()
        }
    }

    override fun onInitViews() {
        StatusBarUtil.makeTransparent(this)
        setContentView(binding.root)

        // A null source falls into the else branch and gets the "next" label.
        when (source) {
            AccountLoginStatEvent.Source.BIND_PHONE -> {
                binding.nextButton.setText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_confirm))
            }
            else -> {
                binding.nextButton.setText(ResourceUtils.getString(R.string.account_next))
            }
        }
        binding.nextButton.setOnClickListener {
            submitPassword()
        }
    }

    private fun setPassword(phone: String, countryCode: String, password: String) {
        showLoadingDialog()
        loginViewModel.setPhonePassword(PhoneFormatUtil.format(phone, countryCode), password)
            .observe(this) {
                dismissLoadingDialog()
                when (it) {
                    is Resource.Success -> {
                        // With a null loginResult a successful response does nothing further
                        // beyond closing the dialog.
                        loginResult?.let { result ->
                            handleLoginResult(result, ThirdType.PHONE, source ?: loginSource)
                        }
                    }
                    is Resource.Failure -> {
                        Toaster.toastIfFailed(it)
                    }
                }
            }
    }

    private fun submitPassword() {
        // Local copies let the isNullOrEmpty checks smart-cast to non-null String for the calls
        // below.
        val phone = phone
        val countryCode = countryCode
        if (phone.isNullOrEmpty()) {
            Logger.e("tag_account_login_phone", "set password, phone is null")
            return
        }
        if (countryCode.isNullOrEmpty()) {
            Logger.e("tag_account_login_phone", "set password, country code is null")
            return
        }
        val password = passwordInputComp.getPassword()
        // An invalid password only logs and returns, so nothing is sent and no stat event fires.
        if (!passwordInputComp.isValidPassword(password)) {
            Logger.e("tag_account_login_phone", "set password, password invalid")
            return
        }
        // BIND_PHONE sends the verify code along with the password; every other source, including
        // null, only sets the password.
        if (source == AccountLoginStatEvent.Source.BIND_PHONE) {
            bindPhone(phone, countryCode, verifyCode, password)
        } else {
            setPassword(phone, countryCode, password)
        }

        // Sent as soon as a request is started, before its result; the source value recorded is
        // loginSource, not the source field.
        AccountLoginStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            type.setValue(AccountLoginStatEvent.Type.PHONE)
            btn.setValue(AccountLoginStatEvent.Btn.SET_PASSWORD)
            this.phone.setValue(this@SetPasswordActivity.phone)
            this.countryCode.setValue(this@SetPasswordActivity.countryCode)
            source.setValue(loginSource)
        }.send()
    }

    private fun bindPhone(phone: String, countryCode: String, verifyCode: String?, password: String) {
        showLoadingDialog()
        loginViewModel.bindPhone(PhoneFormatUtil.format(phone, countryCode), verifyCode, password)
            .observe(this) {
                dismissLoadingDialog()
                when (it) {
                    is Resource.Success -> {
                        ActivityToasts.showSuccessTick(this, R.string.account_password_set_success)
                        // The 1500 ms delay keeps the success tick visible before navigating;
                        // CLEAR_TOP with SINGLE_TOP returns to an existing settings screen in the
                        // stack instead of stacking a new one.
                        postDelayedOnMain(goSettingRunnable, 1500L)
                    }
                    is Resource.Failure -> {
                        ActivityToasts.showRequestError(this, it)
                    }
                }
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a still-pending navigation so it cannot run after this activity is destroyed.
        goSettingRunnable.removeFromMain()
    }

}
