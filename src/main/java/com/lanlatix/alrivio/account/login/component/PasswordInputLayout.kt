/*
 * A custom ConstraintLayout that inflates a password input and configures it from XML attributes.
 * One attribute decides whether the keyboard pops up (default true), and another sets the hint,
 * falling back to a string resource. The eye icon toggles between masked and plain display and
 * keeps the caret at the end. Each edit is reported to an optional inputListener instead of
 * enabling a button. applyStyle and setPasswordPadding adjust the look after construction, and
 * getPassword and isPasswordLengthValid read the current text.
 */
package com.lanlatix.alrivio.account.login.component

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.alrivio.account.R
import com.lanlatix.alrivio.commonui.ext.styleDivider
import keyboard.KeyboardHelper
import listener.PasswordInputListener
import app.view.ResourceUtils
import unitconvert.scaleIntToInt
import account.viewbinding.PasswordInputBinding
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

class PasswordInputLayout constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    companion object

    /**
     * This is inflated and attached during property initialisation, which runs before the init
     * block below, so initView can already use binding.
     */
    val binding = PasswordInputBinding.inflate(LayoutInflater.from(context), this, true)
    private var passwordVisible = false
    /**
     * The watcher reads this on every change, so it may be assigned after construction; while it
     * is null, edits are not reported.
     */
    var inputListener: PasswordInputListener? = null
    private var showKeyBoard: Boolean = false
    private var passwordHint: String? = null

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PasswordInputLayout)
        showKeyBoard = typedArray.getBoolean(R.styleable.PasswordInputLayout_showKeyBoard, true)
        passwordHint = typedArray.getString(R.styleable.PasswordInputLayout_passwordHint)
        // Both attributes must be stored before initView runs, because initView reads them; the
        // typed array is recycled once they are read.
        typedArray.recycle()
        initView()
    }

    private fun initView() {
        binding.eyeIcon.setOnClickListener { onEyeClick(it) }
        // Only a missing attribute, which reads as null, falls back to the resource string.
        binding.passwordEdit.hint = if (passwordHint == null) ResourceUtils.getString(R.string.account_password) else passwordHint
        binding.passwordEdit.addTextChangedListener(PasswordTextWatcher(this))
        if (showKeyBoard) {
            KeyboardHelper.showKeyboardDelayed(binding.passwordEdit, 200)
        }
    }

    private fun onEyeClick(view: View) {
        passwordVisible = !passwordVisible
        if (passwordVisible) {
            binding.passwordEdit.transformationMethod = HideReturnsTransformationMethod.getInstance()
            binding.eyeIcon.setImageResource(R.drawable.account_eye_open_ic)
        } else {
            binding.passwordEdit.transformationMethod = PasswordTransformationMethod.getInstance()
            binding.eyeIcon.setImageResource(R.drawable.account_eye_close_ic)
        }
        // Keeps the caret at the end after the display mode changes.
        binding.passwordEdit.setSelection(binding.passwordEdit.text.toString().length)
    }

    fun applyStyle() {
        binding.root.setBackgroundResource(com.lanlatix.alrivio.R.drawable.common_f5f7fa_radius_16_bg)
        // Start, top and bottom padding become the scaled value of 12; end padding is cleared to
        // 0.
        binding.passwordEdit.setPaddingRelative(
            scaleIntToInt(12),
            scaleIntToInt(12),
            0,
            scaleIntToInt(12)
        )
        binding.passwordEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)

        binding.bottomLine.styleDivider()
    }

    /**
     * A null text gives a null length, which the range does not contain, so the result is false;
     * otherwise lengths 6 to 12 inclusive pass.
     */
    fun isPasswordLengthValid() = (6..12).contains(binding.passwordEdit.text?.length)

    fun getPassword() = binding.passwordEdit.text.toString()

    /**
     * Sets the top, end and bottom padding of the edit text and keeps its current start padding.
     * The defaults are 22 scaled units for top and bottom and 0 for end.
     */
    fun setPasswordPadding(
        index: Int = 0,//start
        top: Int = scaleIntToInt(22),
        end: Int = 0,
        bottom: Int = scaleIntToInt(22)
    ) {
        binding.passwordEdit.setPadding(
            binding.passwordEdit.paddingStart, // 默认不修改
            top,
            end,
            bottom
        )
    }

    /**
     * Same no-op proxy pattern as in PasswordComponent: only afterTextChanged does any work.
     */
    class PasswordTextWatcher(private val layout: PasswordInputLayout) : TextWatcher {
        // no-op delegate for the callbacks that are not handled here
        private val origin = Proxy.newProxyInstance(
            TextWatcher::class.java.classLoader,
            arrayOf<Class<*>>(TextWatcher::class.java),
            InvocationHandler { _, _, _ -> }
        ) as TextWatcher
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            origin.beforeTextChanged(s, start, count, after)
        }
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            origin.onTextChanged(s, start, before, count)
        }
        /**
         * Every edit notifies the listener with the field's live Editable, and no length check is
         * made here.
         */
        override fun afterTextChanged(s: Editable) {
            layout.inputListener?.onInputChanged(s)
        }
    }
}
