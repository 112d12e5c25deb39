/*
 * Lets the user enter a phone number to bind, or to replace a bound one when changingPhone is set.
 * A country code must come first, either from CountryProvider or from the country-select dialog,
 * whose selected country is observed and written into countryCode. The "next" button is enabled
 * only for a number that is valid for that code. Pressing it shows a confirm dialog and then a
 * registration check, and only a NOT_REGISTER failure moves on. From there the flow goes to the
 * verify-code screen, the set-password screen, or a direct bindPhone call with oldPassword.
 */
package com.lanlatix.alrivio.account.login.phone

import viewbinding.ActivityBindPhoneNumberBinding
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.PhoneFormatUtil
import com.lanlatix.frame.util.removeCallbacks
import com.lanlatix.frame.util.postDelayed
import com.lanlatix.alrivio.account.R
import com.lanlatix.alrivio.account.login.countryselect.CountrySelectFragment
import com.lanlatix.alrivio.account.login.countryselect.viewmodel.CountrySelectViewModel
import com.lanlatix.alrivio.account.login.data.GetVerifyCodeReason
import com.lanlatix.alrivio.account.login.viewmodel.LoginViewModel
import com.lanlatix.alrivio.account.stat.AccountLoginStatEvent
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.network.data.ServerCode
import com.google.i18n.phonenumbers.PhoneNumberUtil
import app.log.Logger
import app.toast.ActivityToasts
import app.toast2.Toaster
import app.view.ResourceUtils
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import keyboard.KeyboardHelper
import statusbar.StatusBarUtil
import com.lanlatix.frame.base.LazyFactory
import com.lanlatix.frame.base.Resource
import factory.LoginViewModelFactory
import country.CountryProvider

/**
 * 绑定电话号码
 */
class BindPhoneNumberActivity : BaseActivity() {

    /**
     * 是否在更换手机
     */
    var changingPhone = false

    /**
     * 更换手机号码时需要的旧密码
     */
    var oldPassword: String? = null

    /**
     * Router.inject runs here, in onPreCreate, so anything it injects is already set when
     * onPreSetup and the click handlers run.
     */
    override fun onPreCreate() {
        super.onPreCreate()
        Router.inject(this)
    }

    override fun onPreSetup() {
        super.onPreSetup()
        // ifEmpty turns an empty provider value into null, so an empty code opens the selection
        // dialog instead of being kept as a blank country.
        setCountryCode(CountryProvider.getCountry().ifEmpty { null })
        val countryCodeVal = countryCode
        if (countryCodeVal == null) {
            showCountrySelectDialog()
        } else {
            countrySelectViewModel.loadCountries()
        }
    }

    override fun onPostSetup() {
        // Each country picked in the dialog replaces countryCode, which also refreshes the area
        // code text, the flag and the next button.
        countrySelectViewModel.selectedCountry.observe(this) {
            setCountryCode(it.countryCode)
        }
    }

    /**
     * NONE skips locking, which is enough while binding is only read from lifecycle and view
     * callbacks on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBindPhoneNumberBinding.inflate(layoutInflater)
    }

    override fun onInitViews() {
        super.onInitViews()
        binding.countryLayout.setOnClickListener {
            showCountrySelectDialog()
        }
        binding.nextButton.setOnClickListener {
            showPhoneConfirmDialog()
        }
        binding.phoneInput.addTextChangedListener(PhoneTextWatcher(this@BindPhoneNumberActivity))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setupStatusBar(this)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending goSettingRunnable, so the delayed jump to settings cannot fire after the
        // activity is gone.
        removeCallbacks(goSettingRunnable)
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an existing settings activity and finishes everything above
     * it, this screen included.
     */
    private val goSettingRunnable by LazyFactory.create {
        Runnable {
            Router.navigate(this, "/setting")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .start()
        }
    }

    private var countryCode: String? = null

    private val loginViewModel: LoginViewModel by viewModels { LoginViewModelFactory() }

    private val countrySelectViewModel by viewModels<CountrySelectViewModel>()

    /**
     * The reason extra tells the verify-code screen whether this is a first bind or a change;
     * oldPassword is passed as is and may be null.
     */
    private fun navigateToVerifyCode(phone: String) {
        Router.navigate(this, "/account/phone/verify_code")
            .putString("key_country_code", countryCode)
            .putString("key_phone", phone)
            .putExtra(
                "key_get_verify_code_reason",
                if (changingPhone) GetVerifyCodeReason.CHANGE_BIND_PHONE else GetVerifyCodeReason.BIND_PHONE
            )
            .putString("key_old_password", oldPassword)
            .start()
    }

    /**
     * 在用户输入手机号码以后，会先检查该手机号码的注册情况
     * 如果此号码未被注册，那么接下来就需要根据该号码所在的国家是不是支持短信功能，来做接下来的逻辑处理
     */
    private fun checkPhoneRegistered(phone: String) {
        showLoadingDialog()
        // The !! relies on showPhoneConfirmDialog, the only caller, having already used
        // countryCode with !! before the dialog could confirm.
        val liveData = loginViewModel.checkPhoneRegistered(PhoneFormatUtil.toFullNumber(phone, countryCode!!))
        liveData.observe(this) {
            dismissLoadingDialog()
            // Success means the number already belongs to an account, so the flow stops with a
            // toast; any other failure is shown as an error.
            if (it is Resource.Success) {
                // 已注册
                Toaster.toastText(ResourceUtils.getString(R.string.account_phone_registed))
            } else if (it is Resource.Failure) {
                if (it.error.serverCode == ServerCode.NOT_REGISTER.code) {
                    // 未注册
                    navigateAfterPhoneCheck(phone)
                } else {
                    Toaster.toastIfFailed(it)
                }
            }
        }
    }

    private fun navigateAfterPhoneCheck(phone: String) {
        val country = countrySelectViewModel.countryInfo(countryCode)
        // The flow stops silently when the code is not in the view model's country list.
        if (country == null) {
            return
        }
        if (country.supportSms) {
            // 支持短信发送，那么进行发送短信验证码
            navigateToVerifyCode(phone)
        } else {
            // 不支持短信发送，如果当前不是在更换手机号码，那么用户需要自己设置密码
            if (!changingPhone) {
                Router.navigate(this, "/account/phone/set_password")
                    .putString("key_country_code", countryCode)
                    .putString("key_phone", phone)
                    .putExtra("key_stat_source", AccountLoginStatEvent.Source.BIND_PHONE)
                    .start()
            } else {
                changeBindPhone(phone)
            }
        }
    }

    /**
     * Reached only when changing phone in a country without SMS, so the bind is sent directly with
     * the old password and no verify code step.
     */
    private fun changeBindPhone(phone: String) {
        val countryCode = this.countryCode
        if (countryCode.isNullOrEmpty()) {
            Logger.e("tag_account_login_phone", "changeBindPhone, country code is null")
            return
        }
        val oldPassword = this.oldPassword
        if (oldPassword.isNullOrEmpty()) {
            Logger.e("tag_account_login_phone", "changeBindPhone, oldPassword is null")
            return
        }
        showLoadingDialog()
        val liveData = loginViewModel.bindPhone(
            PhoneFormatUtil.toFullNumber(phone, countryCode),
            null,
            oldPassword = oldPassword
        )
        liveData.observe(this) {
            dismissLoadingDialog()
            if (it is Resource.Success) {
                ActivityToasts.showSuccessTick(this, R.string.account_change_phone_number_success)
                // The 1500 ms delay keeps the success tick visible before leaving; onDestroy
                // cancels it if the screen closes first.
                postDelayed(goSettingRunnable, 1500L)
            } else if (it is Resource.Failure) {
                ActivityToasts.showRequestError(this, it)
            }
        }
    }

    private fun showPhoneConfirmDialog() {
        // This check goes first, so unsupported or missing country codes never reach the !! below.
        if (!countrySelectViewModel.isCountrySupported(countryCode)) {
            Toaster.toastResource(R.string.account_country_not_support)
            return
        }
        val phone = binding.phoneInput.text.toString()
        // The normalized number is what gets checked and bound; formatNumber only builds the
        // display text, and an empty result aborts without a dialog.
        val formatNumber = PhoneFormatUtil.normalizeNumber(phone, countryCode!!)
        val formatNationMobile = PhoneFormatUtil.formatNumber(formatNumber, countryCode!!)
        if (formatNationMobile.isNullOrEmpty()) {
            Logger.e("tag_account_login_phone_binding", "phone input, show phone confirm dialog, format phone is null, phone:$formatNumber, currentCountryCode:$countryCode")
            return
        }
        val confirmDialog = CommonDialog.Builder()
            .message(ResourceUtils.getString(R.string.account_confirm_phone_right, formatNationMobile))
            .positiveText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_confirm))
            .onPositive {
                checkPhoneRegistered(formatNumber)
            }
            .negativeText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_edit))
            .onNegative {
                // 显示输入法
                KeyboardHelper.showSoftKeyboard(binding.phoneInput, 0)
            }.build()
        val tag = "PhoneConfirmDialog"
        confirmDialog.show(supportFragmentManager, tag)
    }

    private fun showCountrySelectDialog() {
        // The fragment has no arguments; its choice comes back through
        // countrySelectViewModel.selectedCountry.
        val fragment = CountrySelectFragment::class.java.newInstance()
        fragment.arguments = null
        fragment.show(supportFragmentManager)
    }

    private fun setCountryCode(countryCode: String?) {
        this.countryCode = countryCode
        // libphonenumber returns 0 for a null or unknown region, which becomes a blank area code;
        // for example, "GB" gives 44.
        val ccc = PhoneNumberUtil.getInstance().getCountryCodeForRegion(countryCode)
        val countryCodeText = if (ccc == 0) "" else ccc.toString()
        binding.areaCodeText.text =
            ResourceUtils.getString(R.string.account_area_code, countryCodeText)
        // countryInfo can return null before the country list is loaded, in which case a null flag
        // URL is passed.
        if (countryCode != null) {
            val country = countrySelectViewModel.countryInfo(countryCode)
            binding.nationalFlag.setImageUrl(country?.flag)
        }
        updateNextButton()
    }

    /**
     * Only afterTextChanged does any work here; the other two callbacks forward to a proxy that
     * ignores them.
     */
    private class PhoneTextWatcher(private val activity: BindPhoneNumberActivity) : TextWatcher {
        private object NoOpInvocationHandler : InvocationHandler {
            /**
             * Every call on the proxy lands here and is dropped; both forwarded methods return
             * void, so nothing needs returning.
             */
            override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?) {
                // do nothing
            }
        }

        private val proxy: TextWatcher = Proxy.newProxyInstance(
            TextWatcher::class.java.classLoader,
            arrayOf(TextWatcher::class.java),
            NoOpInvocationHandler
        ) as TextWatcher

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            proxy.beforeTextChanged(p0, p1, p2, p3)
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            proxy.onTextChanged(p0, p1, p2, p3)
        }

        /**
         * This runs after every edit, so the button state always matches the current text.
         */
        override fun afterTextChanged(s: Editable) {
            activity.updateNextButton()
        }
    }

    /**
     * 手机号码输入或国家码变化时，更新"下一步"按钮的可用状态
     */
    private fun updateNextButton() {
        val countryCode = this.countryCode
        // With no country code the number cannot be checked, so the button stays disabled.
        if (countryCode.isNullOrEmpty()) {
            binding.nextButton.isEnabled = false
            return
        }
        val phone = binding.phoneInput.text.toString()
        // Validity depends on the country; the same digits can pass for one code and fail for
        // another.
        val valid = PhoneFormatUtil.isValidNumber(phone, countryCode)
        binding.nextButton.isEnabled = valid
    }
}
