/*
 * Sends the SMS-retrieved broadcast that Play services would send and checks that the open code
 * page takes the code out of the message.
 */
package com.lanlatix.alrivio.account.login.manager

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import account.viewbinding.VerifyCodeBinding
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.lanlatix.alrivio.JobRoutes
import com.lanlatix.alrivio.account.login.verifycode.VerifyCodeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SMSBroadcastReceiverTest {

    @Test
    fun `the code of a retrieved SMS fills the open code page`() {
        // The code page must be open first, with its phone extras, for the broadcast to have
        // somewhere to put the code.
        val page = JobRoutes.open("/account/phone/verify_code", VerifyCodeActivity::class.java) {
            withString("key_country_code", "49").withString("key_phone", "15112345678")
        }
        // As Play services broadcast a retrieved SMS to the manifest's receiver.
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> Your code is 482913. FA+9qCX9VSu"))
        // Idling delivers the broadcast to its receiver and runs whatever the receiver posts to
        // the main thread.
        shadowOf(Looper.getMainLooper()).idle()
        val binding = VerifyCodeBinding.bind(page.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        // Only the six digits reach the field; the rest of the message text is dropped.
        assertEquals("482913", binding.verifyCodeEdit.text.toString())
    }
}
