package com.lanlatix.frame.googleservice

import android.content.Context
import app.log.Logger
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.util.AppUtil
import kotlinx.coroutines.withContext

/** Told when the Google account has been signed out of the app. */
interface GoogleSignOutCallback {
    fun onSignOut()
}

/**
 * What the app takes from Google Play services: the install's referrer source (the channel), the
 * advertising id, and the signed-in Google account.
 */
class GoogleService internal constructor(private val signOutCallback: GoogleSignOutCallback) {

    private val context: Context get() = AppUtil.getContext()

    /** Reads the Play install referrer once per install and keeps its utm_source as the channel. */
    fun init() {
        if (GooglePref.gpReferrerSource.isNotEmpty()) return
        val client = InstallReferrerClient.newBuilder(context).build()
        client.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                try {
                    if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                        val referrer = client.installReferrer.installReferrer.orEmpty()
                        GooglePref.gpReferrerSource = sourceOf(referrer)
                        Logger.i(TAG, "install referrer: $referrer")
                    }
                } catch (e: Exception) {
                    Logger.e(TAG, "install referrer", e)
                } finally {
                    client.endConnection()
                }
            }

            override fun onInstallReferrerServiceDisconnected() = Unit
        })
    }

    /** The channel the app was installed from (the referrer's utm_source); empty when unknown. */
    fun getChannel(): String = GooglePref.gpReferrerSource

    /** The advertising id, empty when the user limited ad tracking or Play services are missing. */
    suspend fun getAdvertisingId(): String = withContext(Dispatcher.io()) {
        try {
            AdvertisingIdClient.getAdvertisingIdInfo(context).takeIf { !it.isLimitAdTrackingEnabled }?.id.orEmpty()
        } catch (e: Exception) {
            Logger.w(TAG, "advertising id", e)
            ""
        }
    }

    fun getAccountName(): String = GoogleSignIn.getLastSignedInAccount(context)?.email.orEmpty()

    fun getGoogleUserId(): String = GoogleSignIn.getLastSignedInAccount(context)?.id.orEmpty()

    /** Signs the Google account out of the app, then tells the app's callback. */
    fun signOut() {
        GoogleSignIn.getClient(context, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut()
            .addOnCompleteListener { signOutCallback.onSignOut() }
    }

    companion object {
        private const val TAG = "tag_google"

        internal fun sourceOf(referrer: String): String =
            referrer.split('&').firstOrNull { it.startsWith("utm_source=") }?.substringAfter('=').orEmpty()
    }
}

object GoogleServiceFactory {
    fun create(signOutCallback: GoogleSignOutCallback): GoogleService = GoogleService(signOutCallback)
}
