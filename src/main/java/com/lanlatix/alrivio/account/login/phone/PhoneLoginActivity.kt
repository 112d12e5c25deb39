/*
 * Runs a password sign-in screen for a phone number that arrives as route extras, and sends the
 * login request through LoginViewModel. Router.inject fills countryCode, phone and supportSms,
 * which decide whether the forgot-password link shows and what number is displayed. The throttled
 * login button checks the input, shows a loading dialog and calls phonePasswordLogin.
 * observeViewModel closes that dialog when a login result or countdown event arrives. Each login
 * or forgot-password click also reports an AccountLoginStatEvent with the current phone, country
 * code and login source.
 */
package com.lanlatix.alrivio.account.login.phone

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import account.viewbinding.PhoneLoginBinding
import app.log.Logger
import app.toast2.Toaster
import com.lanlatix.frame.ext.clicks
import com.lanlatix.frame.ext.throttleFirst
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.PhoneFormatUtil
import com.lanlatix.alrivio.account.login.BaseLoginActivity
import com.lanlatix.alrivio.account.login.component.LoginHeaderComponent
import com.lanlatix.alrivio.account.login.component.PasswordComponent
import com.lanlatix.alrivio.account.login.data.GetVerifyCodeReason
import com.lanlatix.alrivio.account.login.data.ThirdType
import com.lanlatix.alrivio.account.login.viewmodel.LoginViewModel
import com.lanlatix.alrivio.account.stat.AccountLoginStatEvent
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import kotlinx.coroutines.launch
import com.lanlatix.frame.base.Resource
import statusbar.StatusBarUtil
import factory.LoginViewModelFactory

internal class PhoneLoginActivity : BaseLoginActivity() {

    // 这里使用延时加载
    val binding by lazy(LazyThreadSafetyMode.NONE) { PhoneLoginBinding.inflate(layoutInflater) }

    /**
     * The factory builds LoginViewModel once, and viewModels keeps that instance across
     * configuration changes.
     */
    private val loginViewModel by viewModels<LoginViewModel> {
        LoginViewModelFactory()
    }

    /**
     * Assigned in onPreInit; attemptLogin reads it, so it must be set before any login click is
     * handled.
     */
    private lateinit var passwordInputComp: PasswordComponent

    var countryCode: String? = null

    var phone: String? = null

    /**
     * Nullable so a missing extra can be told apart from false; onInitViews treats null as false.
     */
    var supportSms: Boolean? = null

    override fun onPreCreate() {
        super.onPreCreate()
        // Injecting here fills the route fields before onInitViews reads supportSms and formats the
        // phone.
        Router.inject(this)
    }

    override fun onPreInit() {
        LoginHeaderComponent(this, binding.loginTitle).create()
        passwordInputComp = PasswordComponent(this, binding.layoutPasswordInput, binding.loginButton).apply {
            create()
        }
    }

    override fun onInitViews() {
        StatusBarUtil.setTransparent(this)
        setContentView(binding.root)

        // The collection runs in lifecycleScope, so it stops when the activity is destroyed.
        lifecycleScope.launch {
            // Login clicks are throttled to one per second
            binding.loginButton.clicks()
                .throttleFirst(1000L)
                .collect {
                    // The stat event below is reported even when attemptLogin returns early
                    // because of missing phone data or an invalid password.
                    attemptLogin()
                    val statEvent = AccountLoginStatEvent(CommonEventValue.Action.BTN_CLICK)
                    statEvent.type().set(AccountLoginStatEvent.Type.PHONE)
                    statEvent.btn().set(AccountLoginStatEvent.Btn.LOG_IN)
                    statEvent.phone().set(phone)
                    statEvent.countryCode().set(countryCode)
                    statEvent.loginSource().set(loginSource)
                    statEvent.report()
                }
        }

        // Only an explicit true shows the link; null and false both hide it.
        val supportSmsVal = supportSms == true
        if (supportSmsVal) {
            binding.forgetPassword.show()
            binding.forgetPassword.setOnClickListener {
                navigateToVerifyCode()
                val statEvent = AccountLoginStatEvent(CommonEventValue.Action.BTN_CLICK)
                statEvent.type().set(AccountLoginStatEvent.Type.PHONE)
                statEvent.btn().set(AccountLoginStatEvent.Btn.FORGET_PASSWORD)
                statEvent.phone().set(phone)
                statEvent.countryCode().set(countryCode)
                statEvent.loginSource().set(loginSource)
                statEvent.report()
            }
        } else {
            binding.forgetPassword.hide()
        }

        showFormattedPhone()
    }

    override fun observeViewModel() {
        loginViewModel.passwordLoginResult.observe(this) { res ->
            dismissLoadingDialog()
            if (res is Resource.Success) {
                handleLoginResult(res.data, ThirdType.PHONE, AccountLoginStatEvent.Source.LOGIN)
            } else if (res is Resource.Failure) {
                Toaster.toastIfFailed(res)
            }
        }

        // Any countDown emission closes the dialog and opens the email login route; the emitted
        // value itself is ignored.
        loginViewModel.countDown.observe(this) {
            dismissLoadingDialog()
            Router.open(this, "/account/email/google/login").navigate()
        }
    }

    fun navigateToVerifyCode() {
        // Passes the current phone and country code, even if null, with RESET_PASSWORD as the
        // reason.
        Router.open(this, "/account/phone/verify_code")
            .withString("key_country_code", countryCode)
            .withString("key_phone", phone)
            .withExtra(
                "key_get_verify_code_reason", GetVerifyCodeReason.RESET_PASSWORD
            ).navigate()
    }

    /**
     * Checks run in order: phone, country code, then password. The first failure logs and returns
     * before the loading dialog, so no request is sent.
     */
    fun attemptLogin() {
        val phoneVal = phone
        if (phoneVal.isNullOrEmpty()) {
            Logger.e("tag_account_login_phone", "phone login, login, phone is null")
            return
        }
        val countryCodeVal = countryCode
        if (countryCodeVal.isNullOrEmpty()) {
            Logger.e("tag_account_login_phone", "phone login, login, country code is null")
            return
        }
        val password = passwordInputComp.getPassword()
        if (!passwordInputComp.isValidPassword(password)) {
            Logger.e("tag_account_login_phone", "phone login, login, password invalid")
            return
        }

        showLoadingDialog()
        // The full number comes from PhoneFormatUtil.toFullPhone, which combines phone and country
        // code; the country code is also passed on its own.
        loginViewModel.phonePasswordLogin(PhoneFormatUtil.toFullPhone(phoneVal, countryCodeVal), password, countryCodeVal)
    }

    fun showFormattedPhone() {
        val phoneVal = phone
        if (phoneVal.isNullOrEmpty()) {
            Logger.e("tag_account_login_phone", "phone login, show phone, phone is null")
            return
        }
        val countryCodeVal = countryCode
        if (countryCodeVal.isNullOrEmpty()) {
            Logger.e("tag_account_login_phone", "phone login, show phone, country code is null")
            return
        }
        // If formatting returns null or empty, the phone field keeps its previous text and only a
        // log entry is written.
        val formatPhone = PhoneFormatUtil.formatPhone(phoneVal, countryCodeVal)
        if (!formatPhone.isNullOrEmpty()) {
            binding.phone.setText(formatPhone)
        } else {
            Logger.e("tag_account_login_phone", "phone login, show phone, format phone is null, phone:$phone, countryCode:$countryCode")
        }
    }

}
