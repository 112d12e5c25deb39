/*
 * Collects a new password twice, then either binds an email to the current user or resets the
 * email password, depending on an integer type passed in the arguments. newInstance puts that type
 * and a parcelable EmailCodeResult into the arguments, and initViews reads them back, sets the
 * title texts and wires the inputs and the confirm button. On confirm, the two fields are checked
 * against each other and against a pattern, then the view model call's LiveData is observed on the
 * view lifecycle. On success the host activity finishes.
 */
package com.lanlatix.alrivio.account.login.email.fragment

import android.os.Bundle
import android.text.Editable
import androidx.fragment.app.viewModels
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.account.R
import account.viewbinding.SetPasswordFieldsBinding as FragmentEmailPasswordBinding
import com.lanlatix.alrivio.account.login.component.LoginActionListener
import com.lanlatix.alrivio.account.login.data.EmailCodeResult
import com.lanlatix.alrivio.account.login.data.EmailType
import com.lanlatix.alrivio.account.login.viewmodel.EmailViewModel
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.set.SettingPref
import com.lanlatix.alrivio.set.data.EmailState
import factory.LoginViewModelFactory
import listener.PasswordInputListener
import keyboard.KeyboardHelper
import app.view.ResourceUtils
import com.lanlatix.frame.base.Resource
import app.toast2.Toaster
import java.util.regex.Pattern

class EmailPasswordFragment : BaseFragment(R.layout.fragment_email_password), LoginActionListener {
    private val binding by viewBinding(FragmentEmailPasswordBinding::bind)
    private val emailViewModel by viewModels<EmailViewModel> { LoginViewModelFactory() }

    private var emailCodeInfo: EmailCodeResult? = null

    /**
     * The default only holds until initViews, which overwrites it from the arguments, or with 0
     * when there are none.
     */
    private var pwdType = EmailType.FRAGMENT_BIND_FIRST.getType()

    companion object {
        // These argument keys must match the ones read back in initViews, or the type falls back
        // to 0 and the result to null.
        fun newInstance(type: Int, result: EmailCodeResult?): EmailPasswordFragment =
            EmailPasswordFragment().apply {
                arguments = Bundle().apply {
                    putInt("account_email_set_password", type)
                    putParcelable("account_email_bind_temp_token", result)
                }
            }
    }

    /**
     * Checks that the two fields are equal before the pattern. On success it saves an EmailState
     * marked true with mailAccount as JSON in SettingPref, or an empty string if toJson yields
     * null, and then finishes the activity.
     */
    private fun bindEmail(result: EmailCodeResult) {
        val pwd = binding.firstPasswordInput.getPassword()
        val confirmPwd = binding.secondPasswordInput.getPassword()
        if (pwd != confirmPwd) {
            Toaster.toastText(ResourceUtils.getString(R.string.account_phone_password_confirm_password_no_valid))
            return
        }
        if (!pwdRegularValidation(pwd) || !pwdRegularValidation(confirmPwd)) {
            Toaster.toastText(ResourceUtils.getString(R.string.account_login_email_set_password_warn))
            return
        }
        val liveData =
            emailViewModel.bindEmail(result, pwd, ProfileModule.instance.getSelfUserId().toString())
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed; each
        // tap starts a new call with its own LiveData and observer.
        liveData.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Failure -> {
                    Toaster.toastText(it.error.msg)
                }
                is Resource.Success -> {
                    val state = EmailState(true, result.mailAccount)
                    SettingPref.emailStr = toJson(state) ?: ""
                    Toaster.toastText(ResourceUtils.getString(R.string.account_email_bind_success))
                    activity?.finish()
                }
            }
        }
    }

    /**
     * Only length is checked here, so the button can be enabled for a password that the pattern
     * later rejects on tap.
     */
    private fun getBtnEnable() {
        binding.confirmButton.isEnabled =
            (binding.firstPasswordInput.isPasswordLengthValid() && binding.secondPasswordInput.isPasswordLengthValid())
    }

    // At least 6 characters, containing at least one letter and one digit
    private var regex: String = "^(?=.*[A-Za-z])(?=.*\\d).{6,}$"
    /**
     * A fresh Pattern is compiled on every call. For example, "abc123" matches (six characters, a
     * letter and a digit), "abcdef" fails for lack of a digit and "a1b2c" fails at five
     * characters.
     */
    private fun pwdRegularValidation(s: String): Boolean {
        var isSuccess = false
        Pattern.compile(regex).apply {
            isSuccess = this.matcher(s).matches()
        }
        return isSuccess
    }

    /**
     * Runs the pattern check before the equality check, the reverse of bindEmail, so which warning
     * shows first differs between the two flows. Success finishes the activity without writing to
     * SettingPref.
     */
    private fun resetEmailPwd(result: EmailCodeResult) {
        val pwd = binding.firstPasswordInput.getPassword()
        val confirmPwd = binding.secondPasswordInput.getPassword()
        if (!pwdRegularValidation(pwd) || !pwdRegularValidation(confirmPwd)) {
            Toaster.toastText(ResourceUtils.getString(R.string.account_login_email_set_password_warn))
            return
        }
        if (pwd != confirmPwd) {
            Toaster.toastText(ResourceUtils.getString(R.string.account_phone_password_confirm_password_no_valid))
            return
        }
        // Only the first field's value is sent; it equals the second one after the checks above.
        val liveData = emailViewModel.resetEmailPwd(result, binding.firstPasswordInput.getPassword())
        liveData.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Failure -> {
                    Toaster.toastText(it.error.msg)
                }
                is Resource.Success -> {
                    activity?.finish()
                }
            }
        }
    }

    override fun initViews() {
        super.initViews()
        pwdType = arguments?.getInt("account_email_set_password") ?: 0
        emailCodeInfo = arguments?.getParcelable("account_email_bind_temp_token")

        binding.topBar.setBackDrawable(com.lanlatix.alrivio.R.drawable.commonui_back_black_48_ic)
        // Any other type keeps the layout's default title and texts.
        when (pwdType) {
            EmailType.FRAGMENT_BIND_SECOND.getType() -> {
                binding.topBar.setTitle(ResourceUtils.getString(R.string.account_login_forget))
            }
            EmailType.FRAGMENT_BIND_FIRST.getType() -> {
                binding.topBar.setTitle(ResourceUtils.getString(R.string.account_login_email_bind))
                binding.tvSetPwdPoint1.setText(ResourceUtils.getString(R.string.account_email_password_title))
                binding.confirmButton.setText(ResourceUtils.getString(R.string.account_email_bind_state_bind))
            }
            else -> {
            }
        }
        // An empty listener still makes the root clickable, so taps on blank space are consumed by
        // it.
        binding.root.setOnClickListener {
        }
        binding.confirmButton.setOnClickListener { _ ->
            KeyboardHelper.hideKeyboard(binding.root)
            // If no EmailCodeResult was passed, a tap only hides the keyboard; every type other
            // than the first bind type takes the reset path.
            emailCodeInfo?.run {
                if (pwdType == EmailType.FRAGMENT_BIND_FIRST.getType()) {
                    bindEmail(this)
                } else {
                    resetEmailPwd(this)
                }
            }
        }
        // Both fields re-run the enable check on every edit, since the button depends on both.
        binding.firstPasswordInput.inputListener = object : PasswordInputListener {
            override fun onInputChanged(s: Editable) {
                getBtnEnable()
            }
        }
        binding.secondPasswordInput.inputListener = object : PasswordInputListener {
            override fun onInputChanged(s: Editable) {
                getBtnEnable()
            }
        }
        binding.firstPasswordInput.requestFocus()
        // Sets the button's starting state from the fields' current contents before the user types
        // anything.
        getBtnEnable()
    }
}
