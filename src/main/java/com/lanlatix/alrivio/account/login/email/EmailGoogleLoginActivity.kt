/*
 * Runs a Google-account email login screen in which the user picks or types an email, requests a
 * verification code and signs in with both. On setup it asks the view model for the device's
 * Google accounts, and the emailList observer caches them and pre-fills the first one. Input
 * callbacks from the two account views drive the confirm button's enabled state, and a throttled
 * confirm flow passes the email and code to the base class's loginWithEmail. A code request starts
 * a 60-second countdown on the code field only after the server reports success.
 */
package com.lanlatix.alrivio.account.login.email

import android.text.InputType
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.lifecycleScope
import app.view.ResourceUtils
import account.viewbinding.EmailGoogleLoginBinding
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.ext.clicks
import com.lanlatix.frame.ext.throttleFirst
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.account.R
import com.lanlatix.alrivio.account.login.component.LoginActionListener
import com.lanlatix.alrivio.account.login.data.EmailReason
import com.lanlatix.alrivio.account.login.data.EmailType
import com.lanlatix.alrivio.account.login.data.ThirdType
import com.lanlatix.alrivio.account.login.email.dialog.EmailAccountPopup
import com.lanlatix.alrivio.account.login.email.dialog.showSendCodeDialog
import com.lanlatix.alrivio.commonui.ext.gone
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import keyboard.KeyboardHelper
import statusbar.StatusBarUtil
import com.lanlatix.frame.base.Resource

// 谷歌邮箱登录
class EmailGoogleLoginActivity : EmailBaseLoginActivity(ThirdType.GOOGLE), LoginActionListener {

    /**
     * Inflated on first access, at the latest by setContentView in onInitViews, and not
     * synchronized because the shown code reads it only from lifecycle callbacks and
     * lifecycleScope.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { EmailGoogleLoginBinding.inflate(layoutInflater) }

    /**
     * Stays null until the emailList observer fires and is overwritten on every emission,
     * including with null or empty lists.
     */
    private var accounts: List<String>? = null

    override fun onPreCreate() {
        super.onPreCreate()
        Router.inject(this)
    }

    override fun onPreSetup() {
        super.onPreSetup()
        // The fetch can start before the observer is registered in onPostSetup, because LiveData
        // hands the latest value to a new observer.
        emailViewModel.getEmailGoogleAccount()
    }

    override fun onPostSetup() {
        super.onPostSetup()
        emailViewModel.emailList.observe(this) {
            accounts = it
            // Only a non-empty list pre-fills the first account and switches the input to
            // Google-account mode with its dropdown closed.
            if (!it.isNullOrEmpty()) {
                fillEmail(it.first())
                binding.evEmailInput.setEmailGoogleAccount(true)
                binding.evEmailInput.setGoogleAccountOpen(false)
            }
        }
    }

    override fun onInitViews() {
        super.onInitViews()
        StatusBarUtil.setTransparent(this)
        setContentView(binding.root)
        // The prompt string is formatted with the app name taken from the app module's resources,
        // not from the account module's R.
        binding.codePrompt.text = ResourceUtils.getString(R.string.account_login_email_code_prompt, ResourceUtils.getString(com.lanlatix.alrivio.R.string.app_name))

        binding.evEmailInput.apply {
            setCodeEnable(false)
            setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
            setHint(ResourceUtils.getString(R.string.account_login_email_account_google_hint))
            setAccountInputListener(this@EmailGoogleLoginActivity)
        }

        binding.inputCode.apply {
            setHint(ResourceUtils.getString(R.string.account_email_verify_code_hint))
            setCodeEnable(true)
            setInputLength(6)
            setAccountInputListener(this@EmailGoogleLoginActivity)
            setInputType(InputType.TYPE_CLASS_NUMBER)
        }

        lifecycleScope.launch {
            // throttleFirst(1500) keeps the first tap and drops any further taps within the next
            // 1.5 seconds, so one login is sent per burst of taps.
            binding.confirmButton.clicks().throttleFirst(1500).collect {
                KeyboardHelper.hide(binding.root)
                val email = binding.evEmailInput.getAccountContent()
                val code = binding.inputCode.getAccountContent()
                // Recomputes validity at tap time, and refreshes the button as a side effect, so
                // the login call sees the current state of both fields.
                loginWithEmail(email, code, updateConfirmEnabled())
            }
        }

        binding.thirdLoginGroup.emailLoginIcon.setOnClickListener {
            Router.build(this@EmailGoogleLoginActivity, "/account/email/login")
                .withInt("email_fragment_type", EmailType.FRAGMENT_BIND_SECOND.type)
                .start()
        }

        binding.thirdLoginGroup.phoneLogin.gone()

        binding.evEmailInput.setAccountContentCallback {
            // The code field's text colour follows whether the email is valid on every email edit.
            binding.inputCode.setCodeTextColor(binding.evEmailInput.isEmailValid())
            updateConfirmEnabled()
        }

        binding.inputCode.setAccountContentCallback {
            updateConfirmEnabled()
        }
    }

    fun updateConfirmEnabled(): Boolean {
        val isEnable = binding.evEmailInput.getAccountContent().isNotEmpty() && binding.inputCode.getAccountContent().isNotEmpty() && binding.evEmailInput.isEmailValid()
        binding.confirmButton.isEnabled = isEnable
        return isEnable
    }

    private fun fillEmail(account: String) {
        binding.evEmailInput.binding.etAccount.setText(account)
    }

    /**
     * status sets the input's open-state indicator before the popup is shown.
     */
    private fun showAccountPopup(status: Boolean) {
        // With no cached accounts it only starts a new fetch and opens nothing, so a later tap can
        // use the accounts the observer stores.
        if (accounts.isNullOrEmpty()) {
            emailViewModel.getEmailGoogleAccount()
            return
        }
        binding.evEmailInput.setGoogleAccountOpen(status)
        accounts?.let {
            EmailAccountPopup(
                this,
                binding.evEmailInput.getAccountContent(),
                it,
                { email ->
                    fillEmail(email)
                },
                {
                    // The popup's dismiss callback resets the dropdown indicator so it does not
                    // stay shown as open.
                    binding.evEmailInput.setGoogleAccountOpen(false)
                }
            ).show(binding.evEmailInput)
        }
    }

    override fun onClearClick() {
        super.onClearClick()
        showAccountPopup(true)
    }

    override fun onCodeClick() {
        super.onCodeClick()
        KeyboardHelper.hide(binding.root)
        val email = binding.evEmailInput.getAccountContent()
        emailViewModel.getEmailCode(email, EmailReason.GOOGLE_LOGIN.reason).observe(this) {
            when(it) {
                is Resource.Success -> {
                    binding.inputCode.setSendTextColor(com.lanlatix.alrivio.R.color.color_CCCCCC)
                    // The countdown starts only on a successful send, and a failure goes to the
                    // error dialog instead.
                    startCountDownTimer()

                    showSendCodeDialog(email, supportFragmentManager)
                }
                is Resource.Failure -> {
                    showErrorCodeDialog(it)
                }
                else -> {}
            }
        }
    }

    /**
     * Gives the base class the inner EditText of the email view, the same field that fillEmail
     * writes into.
     */
    override val emailInputView: AppCompatEditText get() = binding.evEmailInput.binding.etAccount

    override fun onEmailAccountExpand(expand: Boolean) {
        super.onEmailAccountExpand(expand)
        showAccountPopup(expand)
    }

    private fun startCountDownTimer() {
        lifecycleScope.launch(Dispatcher.main) {
            // repeat(61) shows the values 60 down to 0, with one second between each. It returns
            // at 0, so no extra delay follows the last update.
            repeat(61) { count ->
                val currentCount = 60 - count
                withContext(Dispatcher.main) {
                    binding.inputCode.setCountdown(currentCount)
                }
                if (currentCount == 0) {
                    return@launch
                }
                delay(1000L)
            }
        }
    }
}
