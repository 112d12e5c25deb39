/*
 * Account security screen that shows whether an email and a phone number are bound, and routes to
 * the matching bind or unbind flow. Email state is cached as JSON in SettingPref.emailStr.
 * onResume asks the server only when that cache is empty, and the emailState observer writes the
 * reply back to the cache before rendering. reloadEmailState always renders from the cache, never
 * from the reply directly. The phone number is fetched on every onResume, and each success redraws
 * the email section as well, because the email risk icon depends on whether a phone is present.
 */
package com.lanlatix.alrivio.account.login.email

import androidx.activity.viewModels
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.account.R
import com.lanlatix.alrivio.account.login.data.BindState
import com.lanlatix.alrivio.account.login.data.EmailType
import com.lanlatix.alrivio.account.login.viewmodel.EmailViewModel
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.set.SettingPref
import com.lanlatix.alrivio.set.data.EmailState
import com.google.gson.reflect.TypeToken
import app.AppHolder
import com.lanlatix.frame.base.Resource
import account.viewbinding.EmailBindUnbindBinding
import factory.LoginViewModelFactory
import app.view.res2String
import statusbar.StatusBarUtil

class EmailBindActivity : BaseActivity() {

    private val emailViewModel: EmailViewModel by viewModels {
        LoginViewModelFactory()
    }

    /**
     * These three fields are derived only in reloadEmailState, and the click listener reads
     * bindState.
     */
    private var emailBound: Boolean = false

    private var mailAccount: String? = ""
    private var bindState: Int = BindState.EMAIL_UNBIND.state
    /**
     * Stays null until getBindPhoneNumber succeeds. Null and empty both count as no bound phone.
     */
    private var phoneNumber: String? = null

    /**
     * Inflated on first use without synchronization, and onInitViews installs it as the content
     * view.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        EmailBindUnbindBinding.inflate(layoutInflater)
    }

    /**
     * The subclass captures the EmailState type for Gson.
     */
    class EmailStateTypeToken : TypeToken<EmailState>() {}

    override fun observeViewModel() {
        super.observeViewModel()
        emailViewModel.emailState.observe(this) {
            // A null serialization is stored as an empty string, so the next onResume fetches from
            // the server again.
            SettingPref.emailStr = it.toJson() ?: ""
            reloadEmailState()
        }
    }

    override fun onPreCreate() {
        super.onPreCreate()
        Router.inject(this)
    }

    override fun onResume() {
        super.onResume()
        if (SettingPref.emailStr.isEmpty()) {
            emailViewModel.getUserMailStatus(ProfileModule.getSelfUserId())
        } else {
            reloadEmailState()
        }
        // A new observer is registered on each resume. Failures are ignored, leaving phoneNumber
        // unchanged.
        emailViewModel.getBindPhoneNumber().observe(this) {
            if (it is Resource.Success) {
                phoneNumber = it.data
                refreshPhoneText()
                // The email section is redrawn too, since its icon and hint change with the phone
                // state.
                reloadEmailState()
            } else if (it is Resource.Failure) {

            }
        }
    }


    override fun onInitViews() {
        StatusBarUtil.fitStatusBar(this)
        setContentView(binding.root)
        // The first render comes from the cache. With an empty cache it shows the unbound state
        // until the server reply arrives.
        reloadEmailState()
        binding.emailStateLayout.setOnClickListener {
            // Any state other than bound opens the first step of the bind flow, and a bound email
            // opens unbind.
            if (bindState != BindState.EMAIL_BIND.state) {
                Router.build(this, "/account/email/type")
                    .putExtra("email_fragment_type", EmailType.FRAGMENT_BIND_FIRST.type)
                    .start()
            } else {
                Router.build(this, "/account/email/unbind")
                    .start()
            }
        }

        binding.phoneStateLayout.setOnClickListener {
            // With no phone number this opens phone binding, otherwise account settings.
            if (phoneNumber.isNullOrEmpty()) {
                Router.build(this, "/account/phone/bind").start()
            } else {
                Router.build(this, "/account_setting").start()
            }
        }
    }

    private fun refreshPhoneText() {
        if (phoneNumber.isNullOrEmpty()) {
            binding.bindPhoneState.text = R.string.account_email_bind_state_no_bind.res2String()
            binding.phoneText.gone()
        } else {
            binding.bindPhoneState.text = ""
            binding.phoneText.text = phoneNumber
            binding.phoneText.visible()
        }
    }

    private fun reloadEmailState() {

        val jsonStr = SettingPref.emailStr

        // Unparsable JSON is logged and treated as null, which renders as unbound.
        val response: EmailState? = try {
            getGson().fromJson<EmailState>(jsonStr, EmailStateTypeToken().type)
        } catch (e: Exception) {
            AppHolder.log.e("tag_gson", "froJsonErrorNull, e:$e")
            null
        }
        // A missing response or status means not bound.
        emailBound = response?.status ?: false
        mailAccount = response?.mailAccount
        bindState = if (emailBound) {
            BindState.EMAIL_BIND.state
        } else {
            BindState.EMAIL_UNBIND.state
        }

        binding.topBar.setTitle(R.string.account_email_security.res2String())
        if (bindState == BindState.EMAIL_BIND.state) {
            if (emailBound) {
                // A bound email with no phone still shows the high-risk icon and the unbind hint.
                // Only email plus phone gets the low-risk look.
                if (phoneNumber.isNullOrEmpty()) {
                    binding.emailStateIcon.setImageResource(R.drawable.account_email_hight_risk_ic)
                    binding.emailBgView.setBackgroundResource(R.drawable.account_email_state_unbind_bg)
                    binding.accountReminderHint.text =
                        R.string.account_email_account_unbind_hint.res2String()
                } else {
                    binding.emailStateIcon.setImageResource(R.drawable.account_email_low_risk)
                    binding.emailBgView.setBackgroundResource(R.drawable.account_email_state_bind_bg)
                    binding.accountReminderHint.text =
                        R.string.account_email_account_bind_hint.res2String()
                }

            } else {
                binding.emailStateIcon.setImageResource(R.drawable.account_email_low_risk)
                binding.emailBgView.setBackgroundResource(R.drawable.account_email_state_bind_bg)
                binding.accountReminderHint.text =
                    R.string.account_email_account_bind_hint.res2String()
            }
            binding.emailText.visible()
            mailAccount =
                mailAccount?.replace("@", "\u200E@")
            binding.emailText.text = mailAccount
            binding.bindState.text = ""

        } else if (bindState == BindState.EMAIL_UNBIND.state) {
            binding.emailStateIcon.setImageResource(R.drawable.account_email_hight_risk_ic)
            binding.emailBgView.setBackgroundResource(R.drawable.account_email_state_unbind_bg)
            binding.accountReminderHint.text =
                R.string.account_email_account_unbind_hint.res2String()
            binding.emailText.gone()
            binding.bindState.text =
                R.string.account_email_bind_state_no_bind.res2String()
        }
    }

}
