/*
 * Runs the sign-in screen. The lifecycle hooks inherited from BaseLoginActivity fix the order of
 * work: onPreCreate reads intent extras, onPreInit attaches the phone/email login component,
 * onPreSetup reports the dispatch entry and shows any kick notice, onInitViews builds the layout,
 * and onPostSetup starts observing the view model. The Facebook and Google buttons go through
 * doThirdPartyLogin. That method records a stat, shows a loading dialog and hands the flow to
 * LoginViewModel. Activity results are forwarded back to the view model. The loading dialog closes
 * when countDown emits or when the activity restarts.
 */
package com.lanlatix.alrivio.account.login

import account.viewbinding.LoginBinding
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.OptIn
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.util.UnstableApi
import app.view.ResourceUtils
import app.webconfig.WebUrlConfig
import app.AppHolder
import com.lanlatix.frame.effect.video.controller.VideoScalingMode
import com.lanlatix.frame.effect.video.controller.VideoViewResizeMode
import com.lanlatix.frame.effect.video.ext.setMute
import com.lanlatix.frame.ext.SpannableExt
import com.lanlatix.frame.ext.clicks
import com.lanlatix.frame.ext.throttleFirst
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.account.R
import com.lanlatix.alrivio.account.ban.banManager
import com.lanlatix.alrivio.account.login.component.LoginWayComp
import com.lanlatix.alrivio.account.login.data.ThirdType
import com.lanlatix.alrivio.account.login.viewmodel.LoginViewModel
import com.lanlatix.alrivio.account.stat.AccountLoginStatEvent
import com.lanlatix.alrivio.account.stat.getLoginTypeStatValue
import com.lanlatix.alrivio.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.alrivio.commonui.widget.ColorClickableSpan
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.debug.DebugConfig
import com.lanlatix.alrivio.module.account.data.UserKickReason
import com.lanlatix.alrivio.push.NotificationUtil
import com.lanlatix.frame.storage.sp.AppPref
import factory.LoginViewModelFactory
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch
import stat.events.reportEnterApp
import statusbar.StatusBarUtil

class LoginActivity : BaseLoginActivity() {

    /**
     * The binding is created on first access, so onPreInit and onInitViews share the same instance
     * whichever reaches it first. NONE skips locking, so it must only be touched from the main
     * thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { LoginBinding.inflate(layoutInflater) }

    /**
     * The factory builds the view model on first access, and the same instance survives
     * configuration changes.
     */
    private val viewModel: LoginViewModel by viewModels {
        LoginViewModelFactory()
    }

    /**
     * Nothing in this class assigns these three fields; showKickDialog only reads them.
     * lastLoginType picks the label in the multipoint message, kickReason chooses the dialog, and
     * banReason is passed to the ban tip.
     */
    var lastLoginType: String? = null
    var kickReason: Long? = null
    var banReason: String? = null

    override fun onPreCreate() {
        super.onPreCreate()
        Router.inject(this)
        // The uid comes from the "msgtype" extra and is 0 when the extra is absent.
        this.loginUid = intent.getLongExtra("msgtype", 0L)
    }

    /**
     * The enter-app event is reported with false only when the dispatch path extra is present and
     * non-empty; a null or "" path reports nothing.
     */
    private fun handleDispatchPath() {
        val path = intent.getStringExtra("key_dispatch_path")
        if (!path.isNullOrEmpty()) {
            reportEnterApp(false)
        }
    }

    /**
     * A null kickReason shows nothing, and so does any code other than the three matched here. The
     * dialogs are non-cancelable, so back and outside taps do not close them.
     */
    private fun showKickDialog() {
        kickReason?.let {
            if (it == UserKickReason.REASON_KICK_ONLINE_BY_MULTIPOINT_LOGIN.value) {
                val type = getThirdTypeLabel(lastLoginType)
                // 填入上次登录的账号类型
                val content = ResourceUtils.getString(R.string.account_kick_off,type,type)
                CommonDialog.CommonDialogBuilder()
                    .setMessage(content)
                    .setCancelable(false)
                    .build().show(supportFragmentManager)
            } else if (it == UserKickReason.REASON_LOCAL_KICK_BLOCK.value) {
                banManager.showBannerAccountTip(banReason)
            } else if (it == UserKickReason.REASON_LOCAL_KICK_TOKEN_EXPIRE.value) {
                CommonDialog.CommonDialogBuilder()
                    .setMessage(ResourceUtils.getString(R.string.account_token_expire))
                    .setCancelable(false)
                    .build().show(supportFragmentManager)
            }
        }
    }

    /**
     * A null type, or any type not listed such as EMAIL, yields "". In that case both placeholders
     * in the kick message are filled with an empty label.
     */
    private fun getThirdTypeLabel(type : String?) : String{
        return when(type){
            ThirdType.FB.value -> {
                ResourceUtils.getString(R.string.account_fb)
            }
            ThirdType.GOOGLE.value -> {
                ResourceUtils.getString(R.string.account_google)
            }
            ThirdType.PHONE.value -> {
                ResourceUtils.getString(R.string.account_phone)
            }
            else -> {
                ""
            }
        }
    }

    override fun onPreInit() {
        super.onPreInit()
        // Only PHONE and EMAIL are handed to the component that renders into layoutLoginWay;
        // Facebook and Google use their own buttons below.
        val loginWays = hashSetOf<ThirdType>(ThirdType.PHONE, ThirdType.EMAIL)
        val component = LoginWayComp(this, binding.layoutLoginWay, loginWays)
        component.attach()
    }

    /**
     * Builds one sentence from a template with four policy phrases and makes each phrase a white
     * clickable span that opens its URL full screen. Each span covers the first occurrence of its
     * phrase: if "Terms" starts at index 9, the span runs from 9 to 14.
     */
    private fun setupTermsText() {
        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpan.onClick.
        binding.userAgreementTv.movementMethod = LinkMovementMethod.getInstance()
        val terms = ResourceUtils.getString(R.string.account_terms_and_conditions)
        val privacy = ResourceUtils.getString(R.string.account_privacy_agreement)
        val child =
            ResourceUtils.getString(R.string.account_child_policy)
        val esign =
            ResourceUtils.getString(R.string.account_e_signature_agreement)

        val allText =
            ResourceUtils.getString(R.string.account_user_agreement_tips, terms, privacy, child, esign)
        val spannableString = SpannableStringBuilder(allText)

        // Offsets are searched in the formatted text, since the phrases' positions depend on the
        // localized template.
        val startIndexTerms = allText.indexOf(terms)
        val startIndexPrivacy = allText.indexOf(privacy)
        val startIndexChild = allText.indexOf(child)
        val startIndexESign = allText.indexOf(esign)

        // INCLUSIVE_EXCLUSIVE means text inserted at a span's start joins the span, while text
        // inserted at its end does not.
        SpannableExt.setSpanSafely(
            spannableString,
            object : ColorClickableSpan(com.lanlatix.alrivio.R.color.white) {
                override fun onClick(widget: View) {
                    super.onClick(widget)
                    Router.build(this@LoginActivity, "/web/full_screen")
                        .withString("extra_url", WebUrlConfig.termsUrl)
                        .start()
                }
            },
            startIndexTerms,
            startIndexTerms + terms.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // 隐私协议
        SpannableExt.setSpanSafely(
            spannableString,
            object : ColorClickableSpan(com.lanlatix.alrivio.R.color.white) {
                override fun onClick(widget: View) {
                    super.onClick(widget)
                    Router.build(this@LoginActivity, "/web/full_screen")
                        .withString("extra_url", WebUrlConfig.privacyUrl)
                        .start()
                }
            },
            startIndexPrivacy,
            startIndexPrivacy + privacy.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // 儿童政策
        SpannableExt.setSpanSafely(
            spannableString,
            object : ColorClickableSpan(com.lanlatix.alrivio.R.color.white) {
                override fun onClick(widget: View) {
                    super.onClick(widget)
                    Router.build(this@LoginActivity, "/web/full_screen")
                        .withString("extra_url", WebUrlConfig.childPolicyUrl)
                        .start()
                }
            },
            startIndexChild,
            startIndexChild + child.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // 电子签名协议
        SpannableExt.setSpanSafely(
            spannableString,
            object : ColorClickableSpan(com.lanlatix.alrivio.R.color.white) {
                override fun onClick(widget: View) {
                    super.onClick(widget)
                    Router.build(this@LoginActivity, "/web/full_screen")
                        .withString("extra_url", WebUrlConfig.eSignatureUrl)
                        .start()
                }
            },
            startIndexESign,
            startIndexESign + esign.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // The text is assigned only after all four spans are attached.
        binding.userAgreementTv.text = spannableString
    }

    override fun onPreSetup() {
        super.onPreSetup()
        // The dispatch report runs before the kick dialog is shown.
        handleDispatchPath()
        showKickDialog()
    }

    override fun onPostSetup() {
        super.onPostSetup()
        // Any emitted value, whatever it is, closes the loading dialog and opens the email/google
        // login route. The observer is bound to this activity, so it only fires while the activity
        // is started.
        viewModel.countDown.observe(this, Observer<Int> {
            dismissLoadingDialog()
            val router = Router.build(this, "/account/email/google/login")
            router.start()
        })
    }

    override fun initCrashlytics() {
        super.initCrashlytics()
        // The notification permission is requested only if AppPref records that it has not been
        // asked before.
        if (!AppPref.hasAskedNotificationPermission()) {
            NotificationUtil.requestPostNotificationPermission(this)
        }
    }

    override fun onInitViews() {
        super.onInitViews()
        // The layout is drawn behind the status bar, so the feedback label's top margin adds the
        // bar height to 12dp. For example, a 72px bar plus 36px (12dp at 3x density) gives 108px.
        StatusBarUtil.setImmersive(this)
        setContentView(binding.root)
        setNavigationBarColor2(com.lanlatix.alrivio.R.color.black)

        val feedbackParams = binding.tvFeedback.layoutParams as ConstraintLayout.LayoutParams
        feedbackParams.topMargin =
            StatusBarUtil.getStatusBarHeight(this) + ScreenUtils.dp2px(12f)
        binding.tvFeedback.layoutParams = feedbackParams

        setupTermsText()

        val fbDrawable = DrawableBuilder()
            .rectangle()
            .solidColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FF0F79FC))
            .cornerRadius(ScreenUtils.dp2px(24f))
            .build()
        binding.fbLoginBtn.background = fbDrawable
        // throttleFirst passes the first tap in each 1000ms window and drops the rest, so rapid
        // taps cannot start several auth flows. Collection is cancelled when lifecycleScope ends.
        lifecycleScope.launch {
            binding.fbLoginBtn.clicks().throttleFirst(1000L).collect {
                doThirdPartyLogin(ThirdType.FB)
            }
        }

        val googleDrawable = DrawableBuilder()
            .rectangle()
            .solidColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white))
            .cornerRadius(ScreenUtils.dp2px(24f))
            .build()
        binding.googleLoginBtn.background = googleDrawable
        lifecycleScope.launch {
            binding.googleLoginBtn.clicks().throttleFirst(1000L)
                .collect {
                    doThirdPartyLogin(ThirdType.GOOGLE)
                }
        }

        // The test button shares the Google background drawable object and shows only when
        // DebugConfig enables test login. Its click calls authLogin directly, skipping
        // startThirdAuth and the click stat.
        binding.cnTestLoginBtn.background = googleDrawable
        binding.cnTestLoginBtn.visibility = if (DebugConfig.isTestLoginEnabled()) View.VISIBLE else View.GONE
        binding.cnTestLoginBtn.setOnClickListener { onFbLoginClick(it) }

        binding.tvFeedback.setOnClickListener { onFeedbackClick(it) }
        // Release builds hide the debug entry and attach no listener to it.
        if (AppHolder.isRelease()) {
            binding.tvDebug.visibility = View.GONE
        } else {
            binding.tvDebug.visibility = View.VISIBLE
            binding.tvDebug.setOnClickListener { onDebugClick(it) }
        }

        setupVideoBackground()
    }

    /**
     * The click stat is sent first, then the loading dialog is shown, and then the view model
     * starts auth with this activity. The dialog stays up until countDown emits or onRestart runs.
     */
    private fun doThirdPartyLogin(type: ThirdType) {
        AccountLoginStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            loginType.set(getLoginTypeStatValue(type))
            source.set(loginSource)
        }.send()

        showLoadingDialog()
        viewModel.startThirdAuth(type, this)
    }

    /**
     * Media3 APIs marked unstable need the OptIn to compile. The asset video fills the view by
     * zooming and cropping, plays automatically and has sound on.
     */
    @OptIn(UnstableApi::class)
    private fun setupVideoBackground() {
        binding.videoBg.setResizeMode(VideoViewResizeMode.Zoom)
        binding.videoBg.setVideoScalingMode(VideoScalingMode.ScaleToFitWithCropping)
        binding.videoBg.setLoopCount(-1)
        binding.videoBg.setAutoPlay(true)
        binding.videoBg.setMute(false)
        binding.videoBg.setUri("asset://login_bg.mp4")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded, whatever its request code; the view model decides which codes
        // it handles.
        viewModel.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onRestart() {
        super.onRestart()
        // Returning from another screen, such as an auth page or a policy page, clears any loading
        // dialog still showing.
        dismissLoadingDialog()
    }

    override fun onResume() {
        super.onResume()
        // The SHOW stat is sent on every resume, so returning to this screen counts again.
        AccountLoginStatEvent(CommonEventValue.Action.SHOW).apply {
            page.set(AccountLoginStatEvent.Page.SIGN_UP_LOG_IN)
            source.set(loginSource)
        }.send()
    }

    override fun onHandleIntent(intent: Intent?) {
        super.onHandleIntent(intent)
        // New extras are merged into the activity's stored intent, so later getIntent reads see
        // them. Existing keys are overwritten and other keys are kept; a null intent or missing
        // extras changes nothing.
        intent?.extras?.let {
            getIntent().putExtras(it)
        }
    }

    private fun onFbLoginClick(view: View) {
        showLoadingDialog()
        viewModel.authLogin(ThirdType.FB, "")
    }

    private fun onFeedbackClick(view: View) {
        Router.build(this, "/feedback").start()
    }

    private fun onDebugClick(view: View) {
        Router.build(this, "/debug").start()
    }
}
