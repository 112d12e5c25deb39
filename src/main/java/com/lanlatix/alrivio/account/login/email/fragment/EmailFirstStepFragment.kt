/*
 * Shows a screen that collects an email address and a six-digit verification code, then sends both
 * to the view model for checking and passes the outcome back through a callback the host sets. The
 * type stored by newInstance is read in initViews and picks either the reset-password reason and
 * texts or the bind-email ones. Edits to either field recompute whether the confirm button is
 * enabled. Tapping the code button asks for a code and, on success, starts a countdown and shows a
 * dialog. Confirm sends a CALLBACK_CONFIRM result, and back sends CALLBACK_CLICK with null.
 */
package com.lanlatix.alrivio.account.login.email.fragment

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.account.R
import com.lanlatix.alrivio.account.databinding.FragmentEmailBindingBinding
import com.lanlatix.alrivio.account.login.component.LoginActionListener
import com.lanlatix.alrivio.account.login.data.EmailClickType
import com.lanlatix.alrivio.account.login.data.EmailCodeResult
import com.lanlatix.alrivio.account.login.data.EmailReason
import com.lanlatix.alrivio.account.login.data.EmailType
import com.lanlatix.alrivio.account.login.email.dialog.showSendCodeDialog
import com.lanlatix.alrivio.account.login.viewmodel.EmailViewModel
import com.lanlatix.alrivio.commonui.BaseFragment
import factory.LoginViewModelFactory
import keyboard.KeyboardHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.view.ResourceUtils
import com.lanlatix.frame.base.Resource
import app.toast2.Toaster

class EmailFirstStepFragment : BaseFragment(R.layout.fragment_email_binding), LoginActionListener {

    /**
     * Receives a click-type code and an optional result. While it is null, calls through it are
     * skipped, which is the case before setEmailCodeCallback and after onDestroyView.
     */
    private var callBack: ((Int, EmailCodeResult?) -> Unit)? = null

    private val binding: FragmentEmailBindingBinding by viewBinding(FragmentEmailBindingBinding::bind)

    private val emailViewModel: EmailViewModel by viewModels { LoginViewModelFactory() }

    /**
     * Holds its default only until initViews replaces it from the arguments.
     */
    private var emailType = EmailType.FRAGMENT_BIND_FIRST.type

    private var reasonType = EmailReason.BIND_EMAIL.reason

    /**
     * Decides whether the fields allow submitting and also applies that to the button, so one call
     * both refreshes the UI and answers the click check.
     */
    private fun getBtnEnable(): Boolean {
        val enable = binding.accountTextView.getAccountContent().isNotEmpty() &&
                binding.accountTextView.isEmailValid() &&
                binding.accountCodeView.getAccountContent().isNotEmpty() &&
                binding.accountTextView.isEmailValid()
        binding.trackButton.setEnabled(enable)
        return enable
    }

    // Counts down from 60 seconds, updating the code view once per second
    private fun startCountDownTimer() {
        // Runs in the view lifecycle's scope, so it is cancelled when the fragment's view is
        // destroyed; view updates switch to the main dispatcher.
        viewLifecycleOwner.lifecycleScope.launch(Dispatcher.io()) {
            // Count 0 shows 60 and count 60 shows 0, giving 61 updates over about 60 seconds.
            for (count in 0..60) {
                withContext(Dispatcher.main()) {
                    binding.accountCodeView.setCountdown(60 - count)
                }
                // Leaving here skips a delay after the final zero is shown.
                if (count == 60) {
                    break
                }
                delay(1000)
            }
        }
    }

    private fun verifyMailCode() {
        // Passes the field contents as typed, while onCodeClick trims the email before requesting
        // a code.
        emailViewModel.getVerifyMail(
            binding.accountTextView.getAccountContent(),
            binding.accountCodeView.getAccountContent(),
            reasonType
        ).observe(viewLifecycleOwner, Observer {
            if (it is Resource.Success) {
                val resp = it.data.data
                // Only a non-null payload reaches the host, and a success without data does
                // nothing.
                if (resp != null) {
                    callBack?.invoke(EmailClickType.CALLBACK_CONFIRM.type, resp)
                }
            } else if (it is Resource.Failure) {
                Toaster.toastText(it.exception.msg)
            }
        })
    }

    override fun initViews() {
        super.initViews()

        // A missing argument falls back to 0, and any value other than FRAGMENT_BIND_SECOND takes
        // the bind-email branch.
        emailType =
            arguments?.getInt("email_fragment_type") ?: 0
        if (emailType == EmailType.FRAGMENT_BIND_SECOND.type) {
            reasonType = EmailReason.RESET_PWD.reason
            binding.topNavBar.setTitle(ResourceUtils.getString(R.string.account_login_forget))
            binding.emailHintTV.text = ResourceUtils.getString(R.string.account_login_email_froget_account_point)
        } else {
            reasonType = EmailReason.BIND_EMAIL.reason
            binding.topNavBar.setTitle(ResourceUtils.getString(R.string.account_login_email_bind))
            // The bind title text is set only in this branch.
            binding.titleBindEmailTV.text = ResourceUtils.getString(R.string.account_email_bind_title)
            binding.emailHintTV.text = ResourceUtils.getString(R.string.account_login_email_input_hint)
        }
        binding.topNavBar.setBackDrawable(com.lanlatix.alrivio.R.drawable.commonui_back_black_48_ic)

        binding.accountCodeView.apply {
            setHint(ResourceUtils.getString(R.string.account_email_verify_code_hint))
            setCodeEnable(true)
            // Limits the code to six characters to match the numeric input type set below.
            setInputLength(6)
            // Registers this fragment as the listener, which is how code-button taps reach
            // onCodeClick.
            setAccountInputListener(this@EmailFirstStepFragment)
            setInputType(EditorInfo.TYPE_CLASS_NUMBER)
        }
        binding.accountTextView.setInputType(EditorInfo.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)

        binding.accountTextView.setAccountContentCallback {
            // Colours the code text by whether the current email is valid.
            binding.accountCodeView.setCodeTextColor(binding.accountTextView.isEmailValid())
            getBtnEnable()
        }
        binding.accountCodeView.setAccountContentCallback {
            getBtnEnable()
        }

        binding.topNavBar.binding.backBtn.setOnClickListener {
            callBack?.invoke(EmailClickType.CALLBACK_CLICK.type, null)
        }

        binding.trackButton.setOnClickListener {
            KeyboardHelper.hideKeyboard(binding.root)
            // Checks again at tap time and refreshes the button state before calling the
            // verification.
            if (getBtnEnable()) {
                verifyMailCode()
            }
        }
    }

    override fun onClearClick() {
        super.onClearClick()
    }

    override fun onCodeClick() {
        KeyboardHelper.hideKeyboard(binding.root)
        val inputMail = binding.accountTextView.getAccountContent().trim()
        // Each tap starts a new request and adds a new observer tied to the view lifecycle.
        emailViewModel.getEmailCode(inputMail, reasonType).observe(viewLifecycleOwner, Observer {
            if (it is Resource.Success) {
                // The countdown and dialog appear only after the server accepts the request, and
                // failures show the exception message instead.
                startCountDownTimer()
                showSendCodeDialog(inputMail, childFragmentManager)
            } else if (it is Resource.Failure) {
                Toaster.toastText(it.exception.msg)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the host callback so nothing is sent to the host once the view is gone.
        callBack = null
    }

    override fun onEmailAccountExpand(expand: Boolean) {
        super.onEmailAccountExpand(expand)
    }

    /**
     * The host needs to set this before the user can confirm or go back, or those events are
     * dropped.
     */
    fun setEmailCodeCallback(callback: (Int, EmailCodeResult?) -> Unit) {
        callBack = callback
    }

    companion object {
        fun newInstance(emailType: Int): EmailFirstStepFragment {
            val args = Bundle()
            // Uses the same key that initViews reads.
            args.putInt("email_fragment_type", emailType)

            val fragment = EmailFirstStepFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
