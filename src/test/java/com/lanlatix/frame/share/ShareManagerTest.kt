/*
 * Checks ShareManager's two outputs. The first is a share link built from a ShareConfig, whose
 * query carries the deep link, the app details and the preview. The second is a channel share
 * started for result, whose outcome reaches the callback through onActivityResult. shareManager()
 * gives back the manager that still holds the shareText callback when the result arrives.
 */
package com.lanlatix.frame.share

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.share.data.DynamicLinkType
import com.lanlatix.frame.share.data.ShareChannel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShareManagerTest {

    @Test
    fun `a share link carries the deep link with its source, the apps and the preview`() {
        setShareConfig(object : ShareConfig {
            override val domain = "app.example"
            override val packageName = "com.example.app"
            override val appStoreId = "123"
            // INVITE links get their own prefix, so the link's host shows which prefix was used.
            override fun getDynamicLinkPrefix(dynamicLinkType: DynamicLinkType) =
                if (dynamicLinkType == DynamicLinkType.INVITE) "https://invite.app.example" else "https://link.app.example"
        })
        // Built without running its lifecycle; it only needs to start intents.
        val activity = Robolectric.buildActivity(Activity::class.java).get()

        val result = shareManager().createShareLink(activity, "room", "wenext://lama/room?room_id=7", "Come", "Join me", "https://img/x.png", dynamicLinkType = DynamicLinkType.INVITE)

        val link = Uri.parse((result as Resource.Success).data)
        assertEquals("invite.app.example", link.host)
        // The deep link gains source=room from the call, plus is_vertical=0.
        assertEquals("wenext://lama/room?room_id=7&source=room&is_vertical=0", link.getQueryParameter("link"))
        // apn carries the package name and sd the description.
        assertEquals("com.example.app", link.getQueryParameter("apn"))
        assertEquals("Join me", link.getQueryParameter("sd"))
    }

    @Test
    fun `a channel share opens the channel's app with the text and reports back through the activity result`() {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        val results = mutableListOf<ShareChannel>()
        val callback = object : ShareCallback {
            override fun onSuccess(channel: ShareChannel) { results += channel }
            override fun onFailure(channel: ShareChannel, errorCode: Int, errorMsg: String?) {}
            override fun onCancel() {}
        }

        shareManager().shareText(activity, ShareChannel.WHATSAPP, "Join me", callback)

        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ShareChannel.WHATSAPP.requestCode, started.requestCode)
        // Aimed at the channel's app package, with the shared text in EXTRA_TEXT.
        assertEquals("com.whatsapp", started.intent.`package`)
        assertEquals("Join me", started.intent.getStringExtra(Intent.EXTRA_TEXT))
        // A result for another channel's request code is ignored.
        shareManager().onActivityResult(ShareChannel.VK.requestCode, Activity.RESULT_CANCELED, null)
        // The pending WhatsApp share is reported as success even with RESULT_CANCELED.
        shareManager().onActivityResult(started.requestCode, Activity.RESULT_CANCELED, null)
        assertEquals(listOf(ShareChannel.WHATSAPP), results)
    }
}
