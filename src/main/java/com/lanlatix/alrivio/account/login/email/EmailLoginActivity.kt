/*
 * Email-and-password login screen. It fills its prompt texts with the app name and sends each
 * confirm tap, throttled, to loginWithEmail from the parent class. The email widget's content
 * callback and the password listener both re-run updateConfirmEnabled, so the confirm button's
 * enabled state follows every edit in either field.
 */
package com.lanlatix.alrivio.account.login.email

import account.viewbinding.EmailLoginBinding
import android.text.Editable
import android.text.InputType
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.lifecycleScope
import app.view.ResourceUtils
import com.lanlatix.frame.ext.clicks
import com.lanlatix.frame.ext.throttleFirst as throttle
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.account.R
import com.lanlatix.alrivio.account.login.data.EmailType
import com.lanlatix.alrivio.account.login.data.ThirdType
import kotlinx.coroutines.launch
import listener.PasswordInputListener
import keyboard.KeyboardHelper
import statusbar.StatusBarUtil

/**
 * 邮箱登录
 */
class EmailLoginActivity : EmailBaseLoginActivity(ThirdType.EMAIL) {
    /**
     * LazyThreadSafetyMode.NONE skips locking, so the binding must only be touched from one
     * thread. Inflation happens on first access, whether from setContentView or from
     * emailInputView.
     */
    val binding: EmailLoginBinding by lazy(LazyThreadSafetyMode.NONE) {
        EmailLoginBinding.inflate(layoutInflater)
    }

    override fun onPreCreate() {
        super.onPreCreate()
        Router.inject(this)
    }

    /**
     * Gives the parent class the EditText nested inside the email input widget, rather than the
     * widget itself.
     */
    override val emailInputView: AppCompatEditText
        get() = binding.emailInput.binding.etAccount

    /**
     * The button is enabled only when all three checks pass: for example, a well-formed email with
     * a too-short password leaves it disabled. The same flag is returned to the caller.
     */
    fun updateConfirmEnabled(): Boolean {
        val allValid = binding.emailInput.getAccountContent().isNotEmpty() && binding.emailInput.isEmailValid() && binding.passwordInput.isPasswordLengthValid()
        binding.confirmButton.isEnabled = allValid
        return allValid
    }

    override fun onInitViews() {
        super.onInitViews()
        StatusBarUtil.setStatusBarLightMode(this)
        setContentView(binding.root)

        binding.tvLoginPrompt.text = ResourceUtils.getString(
            R.string.account_login_email_prompt, ResourceUtils.getString(com.lanlatix.alrivio.R.string.app_name)
        )
        binding.tvAccountPrompt.text = ResourceUtils.getString(
            R.string.account_login_account_prompt, ResourceUtils.getString(com.lanlatix.alrivio.R.string.app_name)
        )
        binding.emailInput.apply {
            setHint(ResourceUtils.getString(R.string.account_login_email_account_hint, ResourceUtils.getString(com.lanlatix.alrivio.R.string.app_name)))
            setCodeEnable(false)
            setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        }

        binding.passwordInput.apply {
            setPasswordPadding(0)
        }

        // Collection runs in lifecycleScope, so it stops when the activity's lifecycle ends. With
        // throttleFirst, the first tap passes and further taps within 1500 ms are dropped, which
        // guards against duplicate login requests.
        lifecycleScope.launch {
            binding.confirmButton.clicks().throttle(1500L).collect {
                KeyboardHelper.hideKeyboard(binding.root)
                val email = binding.emailInput.getAccountContent()
                // The password is trimmed before it is sent. The length flag passed next is read
                // from the widget again, not computed from this trimmed string.
                val pwd = binding.passwordInput.getPassword().trim().toString()
                loginWithEmail(email, pwd, binding.passwordInput.isPasswordLengthValid())
            }
        }

        // The forgot-password link opens the email flow screen with FRAGMENT_BIND_SECOND as the
        // fragment type.
        binding.tvForgetPwd.setOnClickListener {
            Router.build(this, "/account/email/type")
                .putExtra("email_fragment_type", EmailType.FRAGMENT_BIND_SECOND.type)
                .start()
        }

        // Edits to either field re-validate the form, so the button never lags behind the input.
        binding.emailInput.setAccountContentCallback {
            updateConfirmEnabled()
        }

        binding.passwordInput.inputListener = object : PasswordInputListener {
            override fun onInputChanged(s: Editable) {
                updateConfirmEnabled()
            }
        }
    }
}
