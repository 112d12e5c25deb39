/*
 * Drives a bound password field as a lifecycle-aware view component. onCreate attaches the eye
 * toggle and a text watcher, then asks KeyboardHelper to show the keyboard after a delay of 200.
 * The eye toggle switches between plain and masked display and keeps the caret at the end. The
 * watcher enables the optional submit button once the text has at least six characters.
 * isValidPassword is a separate check for the 6 to 12 length range, and the watcher does not use
 * it.
 */
package com.lanlatix.alrivio.account.login.component

import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.alrivio.account.R
import keyboard.KeyboardHelper
import account.viewbinding.PasswordInputBinding
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

class PasswordComponent(
    lifecycleOwner: LifecycleOwner,
    private val binding: PasswordInputBinding,
    val submitButton: View?
) : ViewComponent(lifecycleOwner) {

    companion object

    /**
     * The first tap on the eye sets this to true, so the first toggle shows the text as plain.
     */
    private var passwordVisible = false

    override fun onCreate() {
        super.onCreate()
        binding.eyeIcon.setOnClickListener { onEyeClick(it) }

        binding.passwordEdit.addTextChangedListener(PasswordTextWatcher(this))
        KeyboardHelper.showKeyboardDelayed(binding.passwordEdit, 200)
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
        // Puts the caret after the last character once the transformation has changed; for "abc12"
        // the selection becomes 5.
        binding.passwordEdit.setSelection(binding.passwordEdit.text.toString().length)
    }


    fun getPassword() = binding.passwordEdit.text.toString()

    fun isValidPassword(password: String): Boolean {
        // Both bounds are inclusive: lengths 6 and 12 pass, while 5 and 13 fail.
        return password.length in 6..12
    }


    /**
     * Forwards the before and on-change callbacks to a proxy whose handler does nothing, so only
     * afterTextChanged has an effect.
     */
    class PasswordTextWatcher(private val component: PasswordComponent) : TextWatcher {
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
        override fun afterTextChanged(s: Editable) {
            // Only the lower bound is checked here: a 13-character entry still enables the button,
            // and deleting down to 5 characters disables it again.
            component.submitButton?.isEnabled = s.length >= 6
        }
    }
}
