/*
 * Wraps an account text field with a clear icon, a throttled send-code button with a countdown,
 * and an expand/collapse icon, all inflated from LayoutAccountInputBinding. Each edit pushes the
 * trimmed text to an optional content callback, and clicks go to a LoginActionListener. The host
 * drives the rest: it calls setCountdown on each tick, and setGoogleAccountOpen after handling
 * onEmailAccountExpand. That second call matters because the expand click sends the negation of
 * googleAccountOpen, which only that setter changes.
 */
package com.lanlatix.alrivio.account.login.component

import account.viewbinding.LayoutAccountInputBinding
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.view.ResourceUtils
import com.lanlatix.frame.util.setOnDebounceClickListener as setOnThrottleClickListener
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.invisible
import com.lanlatix.alrivio.commonui.ext.show
import java.util.regex.Pattern
import androidx.constraintlayout.widget.ConstraintLayout

class AccountInputLayout(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    /**
     * Inflated with attachToParent true, so the layout's views become direct children of this
     * ConstraintLayout.
     */
    val binding = LayoutAccountInputBinding.inflate(LayoutInflater.from(context), this, true)
    private var accountContentCallback: ((String?) -> Unit)? = null
    private var listener: LoginActionListener? = null

    private var googleAccountOpen = false
    private var emailGoogleAccount = false

    init {
        initView()
    }

    private fun initView() {
        // Replaces the field's whole filter array, so any other InputFilter set earlier is
        // dropped.
        setInputLength(64)
        binding.etAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Fires on every edit, including the clear() done by the clear icon, before the
                // icon visibility updates.
                accountContentCallback?.invoke(getAccountContent())
                // Whitespace-only text counts as empty; here the icon is made invisible and keeps
                // its space, while losing focus makes it gone.
                if (s.toString().trim().isEmpty()) {
                    binding.ivClear.invisible()
                } else {
                    binding.ivClear.show()
                }
            }
        })
        binding.ivClear.setOnClickListener {
            binding.etAccount.text?.clear()
            listener?.onClearClick()
        }
        // Clicks within 1000 ms of the previous one are throttled by the imported extension.
        binding.tvSend.setOnThrottleClickListener(1000L) {
            listener?.onCodeClick()
        }
        binding.ivEmailCloseExpand.setOnClickListener {
            listener?.onEmailAccountExpand(!googleAccountOpen)
        }
        binding.etAccount.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus && getAccountContent().isNotEmpty()) {
                binding.ivClear.show()
            } else {
                binding.ivClear.gone()
            }
        }
        setInputLocal(false)
        binding.etAccount.maxEms = 64
    }

    fun setAccountContentCallback(callback: (String?) -> Unit) {
        accountContentCallback = callback
        // Invoked at once so a new caller gets the current text without waiting for an edit.
        accountContentCallback?.invoke(getAccountContent())
    }

    fun isAccountLengthValid(): Boolean {
        // Checks the untrimmed length: "abcde " has length 6 and passes, though getAccountContent
        // returns "abcde". Null text gives false.
        return binding.etAccount.text?.length in 6..64
    }

    fun getAccountContent(): String {
        return "${binding.etAccount.text}".trim()
    }

    fun isEmailValid(): Boolean {
        // Compiled on every call from the mutable emailRegex, so a reassigned pattern applies to
        // the next check.
        val pattern = Pattern.compile(emailRegex)
        val matcher = pattern.matcher(getAccountContent())
        return matcher.matches()
    }

    fun setAccountInputListener(listener: LoginActionListener?) {
        this.listener = listener
    }

    fun setCountdown(countdown: Int) {
        // The countdown text is shown for every value; at zero it is overwritten below with the
        // resend label.
        binding.tvSend.text =
            ResourceUtils.getString(com.lanlatix.alrivio.account.R.string.account_login_email_code_count, countdown)
        if (countdown == 0) {
            binding.tvSend.isEnabled = true
            binding.tvSend.text = ResourceUtils.getString(com.lanlatix.alrivio.account.R.string.account_resend)
            // Re-enables the button and restores the full colour; a non-zero tick only disables it
            // and leaves the colour unchanged.
            setCodeTextColor(true)
        } else {
            binding.tvSend.isEnabled = false
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The callback is not restored on reattach, so edits stay unreported until
        // setAccountContentCallback is called again.
        accountContentCallback = null
    }

    /**
     * 是否支持验证码
     */
    fun setCodeEnable(enable: Boolean = false) {
        if (enable) {
            // maxEms limits the field's width in ems, not how many characters it accepts; the
            // 64-character filter still applies.
            binding.etAccount.maxEms = 6
            binding.tvSend.show()
        } else {
            binding.etAccount.maxEms = 64
            binding.tvSend.gone()
        }
    }

    fun setCodeTextColor(enable: Boolean = false) {
        // Enabled state and colour always change together here.
        binding.tvSend.isEnabled = enable
        if (enable) {
            binding.tvSend.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FF00CAC1))
        } else {
            binding.tvSend.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_6400CAC1))
        }
    }

    fun setEmailGoogleAccount(isEmailGoogleAccount: Boolean) {
        emailGoogleAccount = isEmailGoogleAccount
        if (emailGoogleAccount) {
            binding.ivEmailCloseExpand.show()
        } else {
            binding.ivEmailCloseExpand.gone()
        }
    }

    /**
     * openFlag展开状态
     */
    fun setGoogleAccountOpen(openFlag: Boolean) {
        googleAccountOpen = openFlag
        if (googleAccountOpen) {
            binding.ivEmailCloseExpand.setImageResource(com.lanlatix.alrivio.account.R.drawable.account_email_list_close_ic)
        } else {
            binding.ivEmailCloseExpand.setImageResource(com.lanlatix.alrivio.account.R.drawable.account_email_list_open_ic)
        }
    }

    fun setHint(hintStr: String) {
        binding.etAccount.hint = hintStr
    }

    fun setInputLength(length: Int) {
        val lengthFilter = InputFilter.LengthFilter(length)
        binding.etAccount.filters = arrayOf(lengthFilter)
    }

    fun setInputLocal(isRTL: Boolean = false) {
        if (isRTL) {
            // The locale decides direction, so right-to-left locales lay out text from the right.
            binding.etAccount.textDirection = View.TEXT_DIRECTION_LOCALE
            binding.etAccount.textAlignment = View.TEXT_ALIGNMENT_GRAVITY
        } else {
            binding.etAccount.textDirection = View.TEXT_DIRECTION_LTR
            binding.etAccount.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        }
    }

    /**
     * Without an argument the field switches to numeric input.
     */
    fun setInputType(inputType: Int = InputType.TYPE_CLASS_NUMBER) {
        binding.etAccount.inputType = inputType
    }

    fun setSendTextColor(color: Int) {
        binding.tvSend.setTextColor(ResourceUtils.getColor(color))
    }

    companion object {
        @JvmField
        var emailRegex =
            "^[a-zA-Z0-9_+&*-]+(?:\\.[a-zA-Z0-9_+&*-]+)*@[a-zA-Z0-9-]+(?:\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z]{2,7}$"
    }
}
