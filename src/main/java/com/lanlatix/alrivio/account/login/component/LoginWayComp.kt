/*
 * Shows a login-options panel whose provider buttons are visible only for the types in loginWays.
 * Facebook and Google taps start third-party auth through a LoginViewModel, while phone and email
 * taps open their own screens. The authResult observer dismisses the loading dialog that
 * loginWithThirdType showed. It then either passes a success to the hosting BaseLoginActivity or
 * sorts the failure into silent, redirected or generically handled cases. The host must forward
 * onActivityResult so the view model can finish flows that return through an activity result.
 */
package com.lanlatix.alrivio.account.login.component

import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.lanlatix.frame.ext.clicks
import com.lanlatix.frame.ext.throttleFirst
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.isNetworkAvailable
import com.lanlatix.alrivio.account.constant.AccountFBSelectUserError
import com.lanlatix.alrivio.account.constant.AccountLoginAuthCancelError
import com.lanlatix.alrivio.account.constant.AccountLoginAuthError
import com.lanlatix.alrivio.account.login.BaseLoginActivity
import com.lanlatix.alrivio.account.login.data.ThirdType
import com.lanlatix.alrivio.account.login.viewmodel.LoginViewModel
import com.lanlatix.alrivio.account.stat.AccountLoginStatEvent
import com.lanlatix.alrivio.account.stat.getLoginTypeStatValue
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.network.data.ServerCode
import errorhandling.handle
import kotlinx.coroutines.launch
import com.lanlatix.frame.base.Resource
import account.viewbinding.LoginWayBinding
import factory.LoginViewModelFactory

class LoginWayComp(lifecycleOwner: LifecycleOwner, val binding: LoginWayBinding, private val loginWays: Set<ThirdType>) : ViewComponent(lifecycleOwner) {

    /**
     * Uses the component's view model store owner when there is one, otherwise the activity's
     * store, so the view model is shared with anything else using that store. The !! throws if
     * neither exists.
     */
    private val loginViewModel by createViewModelLazy(
        LoginViewModel::class,
        { (this@LoginWayComp.getViewModelStoreOwner() ?: this@LoginWayComp.getActivity()!!).viewModelStore },
        { LoginViewModelFactory() }
    )

    private fun initViews() {
        binding.apply {
            fbLogin.isVisible = loginWays.contains(ThirdType.FB)
            googleLogin.isVisible = loginWays.contains(ThirdType.GOOGLE)
            phoneLogin.isVisible = loginWays.contains(ThirdType.PHONE)
            emailLoginIcon.isVisible = loginWays.contains(ThirdType.EMAIL)

            // Each collector runs in lifecycleScope with throttleFirst(1000), so rapid repeated
            // taps do not start several auth flows at once.
            lifecycleScope.launch {
                fbLogin.clicks().throttleFirst(1000).collect {
                    loginWithThirdType(ThirdType.FB)
                }
            }

            lifecycleScope.launch {
                googleLogin.clicks().throttleFirst(1000).collect {
                    loginWithThirdType(ThirdType.GOOGLE)
                }
            }

            // Phone and email taps only navigate, so they use plain listeners without throttling.
            phoneLogin.setOnClickListener { v -> onPhoneLoginClick(v) }

            emailLoginIcon.setOnClickListener { v -> onEmailLoginClick(v) }
        }
    }

    private fun onPhoneLoginClick(view: View) {
        getActivity()?.let { context ->
            Router.route(
                context,
                "/account/phone/input"
            ).start()
        }
    }

    private fun onEmailLoginClick(view: View) {
        getActivity()?.let { context ->
            Router.route(
                context,
                "/account/email/login"
            ).start()
        }
    }

    private fun loginWithThirdType(thirdType: ThirdType) {
        // Does nothing when no activity is attached. The stat source is null when the host is not
        // a BaseLoginActivity, and the loading dialog only appears for a BaseActivity host.
        getActivity()?.let { context ->
            AccountLoginStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                loginParams.setValue(getLoginTypeStatValue(thirdType))
                statParams.setValue((getActivity() as? BaseLoginActivity)?.loginSource)
            }.report()
            (context as? BaseActivity)?.showLoadingDialog()
            loginViewModel.startThirdAuth(thirdType, context)
        }
    }

    private fun observeViewModel() {
        // Every result, success or failure, first dismisses the loading dialog.
        loginViewModel.authResult.observe(getLifecycleOwner()) { (clientType, result, token) ->
            (getActivity() as? BaseActivity)?.dismissLoadingDialog()
            when (result) {
                is Resource.Success -> {
                    (getActivity() as? BaseLoginActivity)?.handleLoginResult(result.data, clientType, token)
                }

                is Resource.Failure -> {
                    // User cancellation and the Facebook select-user error end silently, with no
                    // generic error handling.
                    if (result.error is AccountLoginAuthCancelError) return@observe
                    if (result.error is AccountFBSelectUserError) return@observe
                    // This server code redirects to the email-based Google login whatever the
                    // clientType.
                    if (result.error.serverCode == ServerCode.GOOGLE_AUTHOR_FAILED.code) {
                        getActivity()?.let { context -> Router.route(context, "/account/email/google/login").start() }
                        return@observe
                    }

                    // Any Google auth error while the network is up returns here, so handle()
                    // never runs for it. For example, statusCode 12 redirects, while 7 or 0 does
                    // nothing. Without a network, the error falls through to handle().
                    if (clientType == ThirdType.GOOGLE && result.error is AccountLoginAuthError && isNetworkAvailable()) {
                        // Status codes 7 and 0 do not fall back to the email based Google login
                        val statusCode = result.error.statusCode
                        if (statusCode != 7 && statusCode != 0) {
                            getActivity()?.let { context -> Router.route(context, "/account/email/google/login").start() }
                        }
                        return@observe
                    }

                    // Every remaining failure goes to the shared error handler.
                    result.handle()
                }
            }
        }
    }

    /**
     * Handle activity result
     * @param reqCode Request code
     * @param resultCode Result code
     * @param data The intent result data
     */
    fun onActivityResult(reqCode: Int, resultCode: Int, data: Intent?) {
        // The host activity must call this for the view model to receive third-party auth results.
        loginViewModel.handleActivityResult(reqCode, resultCode, data)
    }

    override fun onCreate() {
        super.onCreate()
        // Views and click collectors are set up before the observer is attached.
        initViews()
        observeViewModel()
    }
}
