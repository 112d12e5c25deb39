/*
 * Collects an SMS verification code for a phone number and submits it according to reason: binding
 * a phone, changing the bound phone, or registration for any other reason. Phone, country code,
 * reason and old password are never assigned in this class, so they must be set from outside
 * before the hooks read them. requestVerifyCode disables the send button and asks the view model
 * for a code. On success it starts ResendCountDownTimer, which calls back into showResendLeftTime
 * and resetSendButton. When the pin field reports a finished entry, submitVerifyCode picks the
 * request, and each result leads to navigation or an error toast.
 */
package com.lanlatix.alrivio.account.login.verifycode

import account.viewbinding.VerifyCodeBinding
import android.content.Intent
import android.os.SystemClock
import androidx.activity.viewModels
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.createLazy
import app.log.Logger
import app.toast.ActivityToasts
import app.toast2.Toaster
import keyboard.KeyboardHelper
import statusbar.StatusBarUtil
import app.view.ResourceUtils
import factory.LoginViewModelFactory
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.PhoneFormatUtil
import com.lanlatix.frame.util.postDelayed
import com.lanlatix.frame.util.removeCallbacks
import com.lanlatix.alrivio.account.R
import com.lanlatix.alrivio.account.login.BaseLoginActivity
import com.lanlatix.alrivio.account.login.component.LoginHeaderComponent
import com.lanlatix.alrivio.account.login.data.GetVerifyCodeReason
import com.lanlatix.alrivio.account.login.data.LoginResult
import com.lanlatix.alrivio.account.login.viewmodel.LoginViewModel
import com.lanlatix.alrivio.account.stat.AccountLoginStatEvent
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.alrivio.commonui.widget.pinedittext.PinField

class VerifyCodeActivity : BaseLoginActivity() {

    /**
     * Inflated on first access with no locking; whichever hook touches it first creates it, and
     * onInitViews sets its root as the content view.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        VerifyCodeBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to this activity and built by LoginViewModelFactory; its verifyCode and
     * registerResult streams are observed in onPostSetup.
     */
    private val loginViewModel: LoginViewModel by viewModels {
        LoginViewModelFactory()
    }

    /**
     * Created on first use, by a successful code request or by onDestroy, which cancels it.
     */
    private val countDownTimer by createLazy { ResendCountDownTimer(this) }

    /**
     * Reason drives the automatic code request, the title shown, the submit route and the stat
     * values.
     */
    var countryCode: String? = null

    var phone: String? = null

    var reason: GetVerifyCodeReason? = null

    /**
     * Only changeBindPhone reads it; a null or empty value stops the change request with a log
     * entry.
     */
    var oldPassword: String? = null

    /**
     * Latest text from the pin field, updated on every input event, whether the entry is complete
     * or not.
     */
    private var verifyCode: String? = null

    /**
     * Both are elapsedRealtime stamps that registerWithPhone subtracts to report durations;
     * sendCodeStartTime stays 0 until a code request passes the phone and reason checks.
     */
    private var pageStartTime: Long = 0

    private var sendCodeStartTime: Long = 0

    /**
     * Posted by changeBindPhone after a successful change and withdrawn in onDestroy; CLEAR_TOP
     * with SINGLE_TOP makes Android reuse a settings activity already in the task and drop the
     * screens above it.
     */
    private val goSettingRunnable by createLazy {
        Runnable {
            Router.build(this@VerifyCodeActivity, "/setting")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .start()
        }
    }

    override fun onPreSetup() {
        // REGISTER, BIND_PHONE and CHANGE_BIND_PHONE request a code at once; any other reason,
        // null included, only enables the button with the initial send label so the user starts
        // the request.
        when (reason) {
            GetVerifyCodeReason.REGISTER, GetVerifyCodeReason.BIND_PHONE, GetVerifyCodeReason.CHANGE_BIND_PHONE -> requestVerifyCode()
            else -> {
                binding.sendButton.isEnabled = true
                binding.sendButton.text = ResourceUtils.getString(R.string.account_send)
            }
        }
    }

    override fun onPostSetup() {
        // Any code the view model publishes is written into the pin field.
        loginViewModel.verifyCode.observe(this) {
            binding.verifyCodeEdit.setText(it)
        }
        // Outcome of the registration started by registerWithPhone; every emission closes the
        // loading dialog, success opens password setup with the login result, and failure goes to
        // Toaster.
        loginViewModel.registerResult.observe(this) {
            dismissLoadingDialog()
            when (it) {
                is Resource.Success -> {
                    navigateToSetPassword(it.data)
                }

                is Resource.Failure -> {
                    Toaster.toastIfFailed(it)
                }

                else -> {}
            }
        }
    }

    override fun onInitViews() {
        StatusBarUtil.setTransparentStatusBar(this)
        setContentView(binding.root)
        // Both phone-binding reasons show the bind title; every other reason shows the login
        // title, which onPreInit attached LoginHeaderComponent to.
        if (reason == GetVerifyCodeReason.BIND_PHONE || reason == GetVerifyCodeReason.CHANGE_BIND_PHONE) {
            binding.bindPhoneTitle.root.visible()
            binding.loginTitle.root.gone()
        } else {
            binding.bindPhoneTitle.root.gone()
            binding.loginTitle.root.visible()
        }
        binding.verifyCodeEdit.requestFocus()
        binding.verifyCodeEdit.setOnInputListener(object : PinField.OnPinInputListener {
            override fun onInput(isFinish: Boolean, enteredText: String) {
                verifyCode = enteredText
                // Only a finished entry is submitted; partial input just updates verifyCode.
                if (isFinish) {
                    submitVerifyCode()
                }
            }
        })
        binding.sendButton.setOnClickListener {
            requestVerifyCode()
        }
        showPhone()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Withdraws a settings navigation still pending from changeBindPhone and stops the
        // countdown so it no longer updates this activity's button.
        goSettingRunnable.removeCallbacks()
        countDownTimer.cancel()
    }

    override fun onPreInit() {
        LoginHeaderComponent(this, binding.loginTitle).attach()
    }

    override fun onPreCreate() {
        super.onPreCreate()
        Router.inject(this)
        // The page duration reported on registration counts from this stamp.
        pageStartTime = SystemClock.elapsedRealtime()
    }

    override fun onResume() {
        super.onResume()

        // Sent on every resume, so returning from another screen counts as another show.
        AccountLoginStatEvent(CommonEventValue.Action.SHOW).apply {
            page().set(AccountLoginStatEvent.Page.VERIFY_CODE)
            source().set(statSource())
            send()
        }
    }

    private fun requestVerifyCode() {
        // The click event is sent before any check, so it is recorded even when the request is
        // then dropped for a missing phone or reason.
        AccountLoginStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            type().set(AccountLoginStatEvent.Type.PHONE)
            btn().set(AccountLoginStatEvent.Btn.GET_VERIFY_CODE)
            phone().set(phone)
            countryCode().set(countryCode)
            reason().set(statReason())
            source().set(statSource())
            send()
        }

        if (!phone.isNullOrEmpty()) {
            // The local copy allows the null check to smart-cast; the later this.reason!! reads
            // the same field.
            val reason = reason
            if (reason == null) {
                Logger.e("tag_account_login_phone", "verify code, get verify code, getVerifyCodeReason is null")
                return
            }
            sendCodeStartTime = SystemClock.elapsedRealtime()
            loginViewModel.startSmsRetriever(this)
            // Stays disabled until the request resolves: failure re-enables it at once, while
            // success leaves that to the countdown's resetSendButton.
            binding.sendButton.isEnabled = false
            val phone = phone!!
            val countryCode = countryCode!!
            val data = loginViewModel.phoneVerifyCode(
                PhoneFormatUtil.getFullPhone(phone, countryCode),
                this.reason!!
            )
            // Each call observes a new LiveData tied to this activity's lifecycle.
            data.observe(this) {
                when(it) {
                    is Resource.Success<*> -> {
                        countDownTimer.start()
                        KeyboardHelper.showKeyboard(binding.verifyCodeEdit, 0)
                    }

                    is Resource.Failure -> {
                        binding.sendButton.isEnabled = true
                    }

                    else -> {}
                }
                // Every emitted value, success, failure or otherwise, is also handed to
                // Toaster.toastResult.
                Toaster.toastResult(it)
            }
        } else {
            Logger.e("tag_account_login_phone", "verify code, get verify code, phone is null")
        }
    }

    private fun submitVerifyCode() {
        // Fields are copied to locals so each emptiness check smart-casts; a missing phone, code
        // or country code logs and sends nothing.
        val phone = phone
        val verifyCode = verifyCode
        val countryCode = countryCode
        if (!phone.isNullOrEmpty()) {
            if (!verifyCode.isNullOrEmpty()) {
                if (!countryCode.isNullOrEmpty()) {
                    // BIND_PHONE checks the code and goes on to password setup, CHANGE_BIND_PHONE
                    // binds the new number using the old password, and any other reason registers.
                    when (reason) {
                        GetVerifyCodeReason.BIND_PHONE -> {
                            checkVerifyCodeForPassword(phone, countryCode, verifyCode)
                        }
                        GetVerifyCodeReason.CHANGE_BIND_PHONE -> {
                            changeBindPhone(phone, countryCode, verifyCode)
                        }
                        else -> {
                            registerWithPhone(phone, verifyCode, countryCode, statReason())
                        }
                    }
                } else {
                    Logger.e("tag_account_login_phone", "verify code, login, country code is null")
                }
            } else {
                Logger.e("tag_account_login_phone", "verify code, login, verify code is null")
            }
        } else {
            Logger.e("tag_account_login_phone", "verify code, login, phone is null")
        }
    }

    private fun registerWithPhone(
        phone: String,
        verifyCode: String,
        countryCode: String,
        reason: AccountLoginStatEvent.Reason
    ) {
        // The dialog is closed by the registerResult observer in onPostSetup, where this request's
        // outcome arrives.
        showLoadingDialog()
        // One timestamp feeds both durations: a page start of 10_000, a code sent at 30_000 and a
        // submit at 42_000 give 32_000 ms on the page and 12_000 ms since the code request.
        val now = SystemClock.elapsedRealtime()
        loginViewModel.phoneVerifyCodeRegister(
            PhoneFormatUtil.getFullPhone(phone, countryCode),
            verifyCode,
            countryCode,
            reason,
            now - pageStartTime,
            now - sendCodeStartTime
        )
    }

    private fun checkVerifyCodeForPassword(
        phone: String,
        countryCode: String,
        verifyCode: String
    ) {
        showLoadingDialog()
        // On success the checked code goes to the set-password screen with the phone, country code
        // and stat source; a null reason is sent as 0.
        val data = loginViewModel.checkVerifyCode(
            PhoneFormatUtil.getFullPhone(phone, countryCode),
            verifyCode,
            reason?.value ?: 0
        )
        data.observe(this) {
            dismissLoadingDialog()
            when(it) {
                is Resource.Success<*> -> {
                    Router.build(this@VerifyCodeActivity, "/account/phone/set_password")
                        .withString("key_country_code", countryCode)
                        .withString("key_phone", phone)
                        .withSerializable("key_stat_source", statSource())
                        .withString("key_verify_code", verifyCode)
                        .start()
                }

                is Resource.Failure -> {
                    ActivityToasts.showRequestError(this@VerifyCodeActivity, it)
                }

                else -> {}
            }
        }
    }

    private fun changeBindPhone(
        phone: String,
        countryCode: String,
        verifyCode: String
    ) {
        val oldPassword = oldPassword
        if (!oldPassword.isNullOrEmpty()) {
            showLoadingDialog()
            val data = loginViewModel.bindPhone(
                PhoneFormatUtil.getFullPhone(phone, countryCode),
                verifyCode,
                oldPassword = oldPassword
            )
            data.observe(this) {
                dismissLoadingDialog()
                when(it) {
                    is Resource.Success<*> -> {
                        ActivityToasts.showSuccessTick(this@VerifyCodeActivity, R.string.account_change_phone_number_success)
                        // Success shows a tick toast and posts goSettingRunnable 1500 ms later, so
                        // navigation follows the toast after a pause.
                        postDelayed(goSettingRunnable, 1500L)
                    }

                    is Resource.Failure -> {
                        ActivityToasts.showRequestError(this@VerifyCodeActivity, it)
                    }

                    else -> {}
                }
            }
        } else {
            Logger.e("tag_account_login_phone", "verify code, changeBindPhone, oldPassword is null")
        }
    }

    /**
     * Registration counterpart of the BIND_PHONE route: same destination, but it passes the
     * LoginResult instead of the verify code.
     */
    private fun navigateToSetPassword(loginResult: LoginResult) {
        Router.build(this@VerifyCodeActivity, "/account/phone/set_password")
            .withString("key_country_code", countryCode)
            .withString("key_phone", phone)
            .withParcelable("key_login_result", loginResult)
            .withSerializable("key_stat_source", statSource())
            .start()
    }

    internal fun resetSendButton() {
        // Called from the timer's onFinish; the resend label sets it apart from the initial send
        // label shown in onPreSetup.
        binding.sendButton.isEnabled = true
        binding.sendButton.text = ResourceUtils.getString(R.string.account_resend)
    }

    private fun showPhone() {
        // Each missing or unformattable value logs and leaves the phone text as it was.
        if (phone.isNullOrEmpty()) {
            Logger.e("tag_account_login_phone", "verify code, show phone, phone is null")
            return
        }
        if (countryCode.isNullOrEmpty()) {
            Logger.e("tag_account_login_phone", "verify code, show phone, country code is null")
            return
        }
        val phoneText = PhoneFormatUtil.formatPhone(phone!!, countryCode!!)
        // The formatted result is checked as well; a null or empty one is logged with both inputs.
        if (phoneText.isNullOrEmpty()) {
            Logger.e(
                "tag_account_login_phone",
                "verify code, show phone, format phone is null, phone:$phone, countryCode:$countryCode"
            )
            return
        }
        binding.phone.setText(phoneText)
    }

    private fun statReason(): AccountLoginStatEvent.Reason {
        // Only REGISTER maps to the register reason; every other value, including null and both
        // binding reasons, is reported as RESET_PASSWORD.
        return if (reason == GetVerifyCodeReason.REGISTER) {
            AccountLoginStatEvent.Reason.REGISTER
        } else {
            AccountLoginStatEvent.Reason.RESET_PASSWORD
        }
    }

    private fun statSource(): AccountLoginStatEvent.Source {
        // Binding flows report their own source; everything else falls back to the inherited
        // loginSource.
        return when(reason) {
            GetVerifyCodeReason.BIND_PHONE -> {
                AccountLoginStatEvent.Source.BIND_PHONE
            }

            GetVerifyCodeReason.CHANGE_BIND_PHONE -> {
                AccountLoginStatEvent.Source.CHANGE_BIND_PHONE
            }

            else -> {
                loginSource
            }
        }
    }

    internal fun showResendLeftTime(leftTimeMillis: Long) {
        // Integer division truncates, so 59_400 ms left shows as 59 seconds.
        binding.sendButton.text = ResourceUtils.getString(R.string.account_resend_left_time, (leftTimeMillis / 1000))
    }
}
