/*
 * Lets the user replace the phone-login password, using an old password that arrives with the
 * launching intent. Router.bind is called in onPreCreate, before the views are set up. onInitViews
 * then enables the confirm button only while both new-password fields pass their length check. A
 * click runs changePassword, which checks the input, fetches the bound phone number and then
 * submits the update through LoginViewModel, chaining the two LiveData results. On success the
 * screen returns to /setting after a delay, and onDestroy cancels that pending jump.
 */
package com.lanlatix.alrivio.account.login.password

import android.content.Intent
import android.text.Editable
import androidx.activity.viewModels
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.postDelayed
import com.lanlatix.frame.util.removeCallbacks
import com.lanlatix.alrivio.account.R
import com.lanlatix.alrivio.account.login.viewmodel.LoginViewModel
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.lazyFactory
import account.viewbinding.ActivityChangePasswordBinding
import listener.PasswordInputListener
import app.log.Logger
import statusbar.StatusBarUtil
import app.toast.ActivityToasts
import app.toast2.Toaster
import factory.LoginViewModelFactory

class ChangePasswordActivity : BaseActivity() {
  private val binding by lazy(LazyThreadSafetyMode.NONE) {
    ActivityChangePasswordBinding.inflate(layoutInflater)
  }

  private val loginViewModel: LoginViewModel by viewModels<LoginViewModel> { LoginViewModelFactory() }

  /**
   * Set from the key_old_password extra by ChangePasswordActivity_IBinder; if it is null or empty,
   * changePassword only logs and shows the user nothing.
   */
  var oldPassword: String? = null

  override fun onPreCreate() {
    super.onPreCreate()
    Router.bind(this)
  }

  fun changePassword() {
    val oldPassword = this.oldPassword
    if (oldPassword.isNullOrEmpty()) {
      Logger.e("tag_account_login_phone_change_password", "change password, oldPassword is null")
      return
    }
    val newPassword = binding.newPasswordInput.getPassword()
    val confirmPassword = binding.confirmPasswordInput.getPassword()
    // Only equality is checked here; password length is enforced only through the confirm button's
    // enabled state.
    if (newPassword != confirmPassword) {
      Toaster.toastResource(R.string.account_phone_password_confirm_password_no_valid)
      Logger.e("tag_account_login_phone_change_password", "change password, confirm password not equal new password")
      return
    }
    showLoadingDialog()
    // The update needs the phone number, so it is requested from inside this observer. The dialog
    // is dismissed only on a Failure here or on a final Success or Failure; any other Resource
    // state leaves it showing.
    loginViewModel.getBindPhoneNumber().observe(this) {
      if (it is Resource.Success) {
        loginViewModel.updatePhoneLoginPassword(
          oldPassword,
          newPassword,
          it.data
        ).observe(this) { result ->
          dismissLoadingDialog()
          if (result is Resource.Success) {
            ActivityToasts.showSuccessTick(this, R.string.account_password_change_success)
            // The success tick stays visible for 1500 ms before goSettingRunnable navigates away.
            postDelayed(goSettingRunnable, 1500)
          } else if (result is Resource.Failure) {
            ActivityToasts.showRequestError(this, result)
          }
        }
      } else if (it is Resource.Failure) {
        dismissLoadingDialog()
        Toaster.toastIfFailed(it)
      }
    }
  }

  private val goSettingRunnable by lazyFactory {
    Runnable {
      // SINGLE_TOP with CLEAR_TOP reuses an existing /setting activity in the task and finishes
      // the activities above it, including this one.
      Router.navigate(
        this,
        "/setting"
      ).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP).start()
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Without this, the delayed navigation could still fire if the screen is closed within the
    // 1500 ms.
    removeCallbacks(goSettingRunnable)
  }

  override fun onInitViews() {
    StatusBarUtil.setup(this)
    setContentView(binding.root)
    binding.newPasswordInput.inputListener = object : PasswordInputListener {
      override fun onInputChanged(s: Editable) {
        // Both listeners apply the same rule, so the button reflects both fields whichever one
        // changed last.
        binding.confirmButton.isEnabled =
          binding.newPasswordInput.isPasswordLengthValid() && binding.confirmPasswordInput.isPasswordLengthValid()
      }
    }
    binding.confirmPasswordInput.inputListener = object : PasswordInputListener {
      override fun onInputChanged(s: Editable) {
        binding.confirmButton.isEnabled =
          binding.newPasswordInput.isPasswordLengthValid() && binding.confirmPasswordInput.isPasswordLengthValid()
      }
    }

    binding.confirmButton.setOnClickListener { changePassword() }
  }
}
