/*
 * Runs Facebook and Google sign-in for a login screen and reports each outcome to the listener;
 * when the listener is null, outcomes are dropped. startAuth starts the provider flow from the
 * host activity. The host must then pass its own onActivityResult calls here. Request code
 * REQUEST_GOOGLE_SIGN_IN goes to the Google result handling, and every other code goes to the
 * Facebook callback manager. Google sign-in and sign-out both build their options through
 * googleOptions.
 */
package com.lanlatix.alrivio.account.login.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.lanlatix.alrivio.account.login.data.ThirdType

/**
 * Third-party sign-in for login: Facebook Login (the access token) and Google Sign-In (the ID
 * token, requested for the app's server client id, the `default_web_client_id` string that the
 * google-services config adds). The outcome goes to [listener]; the host activity hands its
 * results on through [onActivityResult].
 */
class ThirdAuthManager(private val listener: AuthListener?) {

    /**
     * Created on first use and kept for this object's life, so the callback registered in
     * startAuth and the results passed to onActivityResult meet in the same manager.
     */
    private val callbackManager: CallbackManager by lazy { CallbackManager.Factory.create() }

    fun startAuth(type: ThirdType, activity: Activity) {
        when (type) {
            ThirdType.FB -> {
                // Registered before the login is launched below, so the result that comes back
                // through onActivityResult finds this callback.
                LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                    override fun onSuccess(result: LoginResult) {
                        listener?.onSuccess(type, result.accessToken.token)
                    }

                    override fun onCancel() {
                        listener?.onCancel(type)
                    }

                    override fun onError(error: FacebookException) {
                        // Facebook errors carry no status code, so the code is null, and a null
                        // message becomes an empty string.
                        listener?.onFailure(type, error.message.orEmpty(), null)
                    }
                })
                LoginManager.getInstance().logInWithReadPermissions(activity, listOf("public_profile", "email"))
            }
            ThirdType.GOOGLE -> {
                activity.startActivityForResult(GoogleSignIn.getClient(activity, googleOptions(activity)).signInIntent, REQUEST_GOOGLE_SIGN_IN)
            }
            else -> listener?.onFailure(type, "no third-party sign-in for $type", null)
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_GOOGLE_SIGN_IN) {
            callbackManager.onActivityResult(requestCode, resultCode, data)
            return
        }
        try {
            // getResult throws ApiException when sign-in did not succeed, which moves control to
            // the catch below. A success with a null or empty ID token is reported as a failure
            // with no code.
            val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
            val token = account?.idToken
            if (token.isNullOrEmpty()) {
                listener?.onFailure(ThirdType.GOOGLE, "no id token", null)
            } else {
                listener?.onSuccess(ThirdType.GOOGLE, token)
            }
        } catch (e: ApiException) {
            // Only a user cancel becomes onCancel; every other status goes to onFailure with its
            // code.
            if (e.statusCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                listener?.onCancel(ThirdType.GOOGLE)
            } else {
                listener?.onFailure(ThirdType.GOOGLE, e.message.orEmpty(), e.statusCode)
            }
        }
    }

    /** Signs out of the provider of [loginType] (a ThirdType value), so the next login asks again. */
    fun logout(loginType: String?, activity: Activity) {
        // A null or unknown type value matches no branch, so nothing is signed out.
        when (loginType) {
            ThirdType.FB.value -> LoginManager.getInstance().logOut()
            ThirdType.GOOGLE.value -> GoogleSignIn.getClient(activity, googleOptions(activity)).signOut()
        }
    }

    private fun googleOptions(context: Context): GoogleSignInOptions {
        val builder = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail()
        // The string is looked up by name at run time, and id is 0 when it does not exist. In that
        // case no ID token is requested.
        val id = context.resources.getIdentifier("default_web_client_id", "string", context.packageName)
        if (id != 0) builder.requestIdToken(context.getString(id))
        return builder.build()
    }

    companion object {
        private const val REQUEST_GOOGLE_SIGN_IN = 9001
    }
}
