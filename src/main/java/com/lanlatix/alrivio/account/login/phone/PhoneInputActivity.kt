/*
 * Runs the phone-number entry step of login: it picks a region, checks the typed number against
 * it, confirms it with the user, then sends them to password login or to code verification. The
 * countryCode field is the shared state. Only realChangeCountryCode writes it, and that method
 * also refreshes the area-code label, the flag and the button's enabled state. Country data lives
 * in countrySelectViewModel. Observers set up in onPostSetup re-apply the region when the user
 * picks one or when the list loads. A login click runs submitLogin, then the confirm dialog, then
 * checkPhoneRegistered, which routes on the server's answer.
 */
package com.lanlatix.alrivio.account.login.phone

import android.Manifest
import android.content.Intent
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import factory.LoginViewModelFactory
import account.viewbinding.PhoneInputBinding
import country.CountryProvider
import app.log.Logger
import com.lanlatix.frame.base.Resource
import app.toast2.Toaster
import keyboard.KeyboardHelper
import statusbar.StatusBarUtil
import app.view.ResourceUtils
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.PhoneFormatUtil
import com.lanlatix.alrivio.account.R
import com.lanlatix.alrivio.account.login.BaseLoginActivity
import com.lanlatix.alrivio.account.login.component.LoginHeaderComponent
import com.lanlatix.alrivio.account.login.component.LoginWayComp
import com.lanlatix.alrivio.account.login.countryselect.CountrySelectFragment
import com.lanlatix.alrivio.account.login.countryselect.viewmodel.CountrySelectViewModel
import com.lanlatix.alrivio.account.login.data.GetVerifyCodeReason
import com.lanlatix.alrivio.account.login.data.ThirdType
import com.lanlatix.alrivio.account.login.viewmodel.LoginViewModel
import com.lanlatix.alrivio.account.stat.AccountLoginStatEvent
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.network.data.ServerCode
import com.lanlatix.alrivio.permission.PermissionUtils
import com.google.i18n.phonenumbers.PhoneNumberUtil

class PhoneInputActivity : BaseLoginActivity() {

    /**
     * Inflated on first access, which can happen in onPreSetup through realChangeCountryCode,
     * before setContentView in onInitViews. NONE skips locking, so the binding must only be
     * touched from the main thread.
     */
    private val binding: PhoneInputBinding by lazy(LazyThreadSafetyMode.NONE) {
        PhoneInputBinding.inflate(layoutInflater)
    }
    private val loginViewModel by viewModels<LoginViewModel> { LoginViewModelFactory() }

    /**
     * Region code, as passed to getCountryCodeForRegion and the PhoneFormatUtil helpers. Null
     * means no region is chosen yet.
     */
    private var countryCode: String? = null
    private val countrySelectViewModel: CountrySelectViewModel by viewModels { defaultViewModelProviderFactory }

    private lateinit var loginWayComp: LoginWayComp

    override fun onPreSetup() {
        // An empty provider result is turned into null so the picker opens instead of using a
        // blank region.
        val currentCountry = CountryProvider.getCountry().ifEmpty { null }
        realChangeCountryCode(currentCountry)
        // With no known region the user must pick one. Otherwise the list is loaded so the flag
        // lookup and the support check have data.
        if (countryCode == null) showCountrySelectDialog() else countrySelectViewModel.loadCountries()

        // From API 26 the device number is guarded by READ_PHONE_NUMBERS, and earlier by
        // READ_PHONE_STATE. Both branches prefill the field only when the permission is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PermissionUtils.request(this).permission(Manifest.permission.READ_PHONE_NUMBERS)
                .callback {
                    if (it) {
                        val phone = PhoneFormatUtil.getDevicePhoneNumber()
                        fillPhoneNumber(phone)
                    }
                }
        } else {
            PermissionUtils.request(this).permission(Manifest.permission.READ_PHONE_STATE)
                .callback {
                    if (it) {
                        val phone = PhoneFormatUtil.getDevicePhoneNumber()
                        fillPhoneNumber(phone)
                    }
                }
        }
    }

    override fun onPostSetup() {
        countrySelectViewModel.selectedCountry.observe(this) {
            val countryCode = it.countryCode
            realChangeCountryCode(countryCode)
        }

        // countryInfo looks up the loaded list, so the flag may be missing until the list arrives.
        // Re-applying the current code then fills it in.
        countrySelectViewModel.countries.observe(this) {
            realChangeCountryCode(countryCode)
        }
    }

    override fun onPreInit() {
        LoginHeaderComponent(this, binding.loginTitle).create()
        // Offers Facebook, Google and email as other ways in. The component is kept so
        // onActivityResult can forward results to it.
        LoginWayComp(this, binding.layoutLoginWay, hashSetOf(ThirdType.FB, ThirdType.GOOGLE, ThirdType.EMAIL)).apply {
            loginWayComp = this
            create()
        }
    }

    override fun onInitViews() {
        StatusBarUtil.setTransparentStatusBar(this)
        setContentView(binding.root)
        binding.areaCodeLayout.setOnClickListener {
            showCountrySelectDialog()
        }

        binding.loginButton.setOnClickListener {
            val self = this@PhoneInputActivity
            // A count of zero means the list is not loaded. Submission waits for a successful
            // load. A failure shows a toast, and other states are ignored.
            if (countrySelectViewModel.countryCount() != 0) {
                self.submitLogin()
            } else {
                countrySelectViewModel.loadCountries().observe(self) {
                    when (it) {
                        is Resource.Success<*> -> {
                            self.submitLogin()
                        }

                        is Resource.Failure -> Toaster.toastIfFailed(it)
                        else -> Unit
                    }
                }
            }
        }

        binding.phoneEdit.addTextChangedListener(PhoneTextWatcher(this))
        binding.layoutLoginWay.emailLoginIcon.setImageResource(R.drawable.account_email_phone_ic)
    }

    private fun submitLogin() {
        // An unsupported region stops the flow here, before the confirm dialog and the statistics
        // event.
        if (!countrySelectViewModel.isCountrySupported(countryCode)) {
            Toaster.toastResource(R.string.account_country_not_support)
            return
        }
        showPhoneConfirmDialog()
        // The click event is sent as soon as the dialog is requested, whatever the user later
        // answers.
        AccountLoginStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            type.setValue(AccountLoginStatEvent.Type.PHONE)
            btn.setValue(AccountLoginStatEvent.Btn.SIGN_UP_LOG_IN)
            phone.setValue(binding.phoneEdit.text.toString())
            countryCode.setValue(this@PhoneInputActivity.countryCode)
            loginSource.setValue(this@PhoneInputActivity.loginSource)
        }.send()
    }

    private fun showCountrySelectDialog() {
        // Opened with no arguments. The chosen country comes back through selectedCountry, which
        // is observed in onPostSetup.
        CountrySelectFragment::class.java.newInstance().apply { arguments = null }.show(supportFragmentManager)
    }

    /**
     * Prefill gives up, with a log entry, when the number is empty, no region is set, or the
     * number is not valid for that region. If formatting fails, the raw number is shown.
     */
    private fun fillPhoneNumber(phoneNumber: String?) {
        if (phoneNumber.isNullOrEmpty()) {
            Logger.e("tag_account_login_phone", "phone input, show phone, phone number is null")
            return
        }
        val currentCountryCode = countryCode
        if (currentCountryCode.isNullOrEmpty()) {
            Logger.e("tag_account_login_phone", "phone input, show phone, country code is null")
            return
        }

        if (!PhoneFormatUtil.isValidPhone(phoneNumber, currentCountryCode)) {
            Logger.e("tag_account_login_phone", "phone input, show phone, phone valid, phoneNumber:$phoneNumber, currentCountryCode:$currentCountryCode")
            return
        }
        val numberText = PhoneFormatUtil.formatPhone(phoneNumber, currentCountryCode) ?: phoneNumber

        binding.phoneEdit.setText(numberText)
        // Puts the cursor at the end of the inserted number.
        binding.phoneEdit.setSelection(numberText.length)
    }

    /**
     * The number passed in is the normalized national number from the confirm dialog. It is
     * combined with countryCode into the full number the server checks.
     */
    private fun checkPhoneRegistered(phone: String) {
        showLoadingDialog()
        loginViewModel.checkPhoneRegistered(PhoneFormatUtil.buildFullPhone(phone, countryCode!!)).observe(this) {
            dismissLoadingDialog()
            // Success means the number is registered, so the user goes to password login. A
            // NOT_REGISTER failure starts registration by verification code. Any other failure
            // shows a toast, and non-final states are ignored.
            if (it is Resource.Success) {
                navigateToPhoneLogin(phone)
            } else if (it is Resource.Failure) {
                if (it.error.serverCode == ServerCode.NOT_REGISTER.code) {
                    navigateToVerifyCode(phone)
                } else {
                    Toaster.toastIfFailed(it)
                }
            }
        }
    }

    private fun navigateToPhoneLogin(phone: String) {
        // An unknown region counts as not supporting SMS.
        val supportSms = countrySelectViewModel.countryInfo(countryCode)?.supportSms ?: false
        Router.navigate(this, "/account/phone/login")
            .putString("key_country_code", countryCode)
            .putString("key_phone", phone)
            .withBoolean("key_support_sms", supportSms)
            .start()
    }

    private fun navigateToVerifyCode(phone: String) {
        Router.navigate(this, "/account/phone/verify_code")
            .putString("key_country_code", countryCode)
            .putString("key_phone", phone)
            .putExtra("key_get_verify_code_reason", GetVerifyCodeReason.REGISTER)
            .start()
    }

    /**
     * Normalizes the typed text, then builds a display form for the prompt. If either step yields
     * nothing, the click ends silently apart from a log entry.
     */
    private fun showPhoneConfirmDialog() {
        val currentCountryCode = countryCode
        if (currentCountryCode.isNullOrEmpty()) {
            return
        }
        val phoneNumber = PhoneFormatUtil.normalizePhone(binding.phoneEdit.text.toString(), currentCountryCode)
        val formatPhone = PhoneFormatUtil.formatDisplayPhone(phoneNumber, currentCountryCode)
        if (formatPhone.isNullOrEmpty()) {
            Logger.e("tag_account_login_phone", "phone input, show phone confirm dialog, format phone is null, phone:$phoneNumber, currentCountryCode:$countryCode")
            return
        }

        CommonDialog.CommonDialogBuilder()
            .message(ResourceUtils.getString(R.string.account_confirm_phone_right, formatPhone))
            .positiveText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_confirm))
            .onPositive {
                // The normalized number, not the displayed text, goes to the registration check.
                checkPhoneRegistered(phoneNumber)
            }
            .negativeText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_edit))
            .onNegative {
                // Choosing edit reopens the keyboard on the phone field so the user can correct
                // the number.
                KeyboardHelper.showKeyboard(binding.phoneEdit, 0)
            }
            .build()
            .show(supportFragmentManager, "PhoneConfirmDialog")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded so the third-party sign-in flows started by the login-way component receive
        // their results.
        loginWayComp.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The button is enabled only when a region is set and the typed text is a valid number for it.
     * This runs on every text change and every region change.
     */
    private fun updateSubmitEnabled() {
        val currentCountryCode = countryCode
        if (currentCountryCode.isNullOrEmpty()) {
            binding.loginButton.isEnabled = false
            return
        }
        val phone = binding.phoneEdit.text.toString()
        binding.loginButton.isEnabled = PhoneFormatUtil.isValidPhone(phone, currentCountryCode)
    }

    private fun realChangeCountryCode(newCode: String?) {
        countryCode = newCode
        // libphonenumber returns 0 for a null or unknown region, which leaves the area code blank.
        // For example, "US" gives 1.
        val code = PhoneNumberUtil.getInstance().getCountryCodeForRegion(newCode)
        binding.areaCode.text = ResourceUtils.getString(R.string.account_area_code, if (code == 0) "" else code.toString())
        // A null code leaves the previous flag in place.
        if (newCode != null) {
            val countryInfo = countrySelectViewModel.countryInfo(newCode)
            binding.nationalFlag.setImageUrl(countryInfo?.flag)
        }
        updateSubmitEnabled()
    }

    /**
     * Delegates every TextWatcher method to the no-op proxy, so only afterTextChanged needs a
     * body.
     */
    private class PhoneTextWatcher(private val activity: PhoneInputActivity) : TextWatcher by noOpTextWatcher() {
        override fun afterTextChanged(s: Editable) {
            activity.updateSubmitEnabled()
        }
    }
}
