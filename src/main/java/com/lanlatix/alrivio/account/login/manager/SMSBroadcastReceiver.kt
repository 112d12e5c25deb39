/*
 * Receives SMS Retriever broadcasts and pulls a six-digit code out of a successful message. It
 * then passes that code to the login manager through fillVerifyCode. Broadcasts for any other
 * action, and any status that is not SUCCESS, are ignored.
 */
package com.lanlatix.alrivio.account.login.manager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class SMSBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras
            val status = extras?.get(SmsRetriever.EXTRA_STATUS) as? Status
            if (status?.statusCode == CommonStatusCodes.SUCCESS) {
                val message = extras?.get(SmsRetriever.EXTRA_SMS_MESSAGE) as? String
                message?.let {
                    // This takes the first run of six digits. For example, "code 1234567" gives
                    // "123456". A message with only five digits gives null, and nothing is filled.
                    val code = Regex("(\\d{6})").find(it)?.value
                    if (!code.isNullOrEmpty()) {
                        getLoginManager().fillVerifyCode(code)
                    }
                }
            }
        }
    }
}
