/*
 * Two Robolectric tests of how the anchor manager handles wealth level and jackpot rank messages.
 * The first fills the user decoration cache through a LocalApi, hands on a wealth level change,
 * and counts the getUserConfig requests for every decoration type, expecting a second one even
 * though the cache is filled. The second resets the manager's queue of pushed messages and its
 * handling flag, pushes an empty-bodied rank message and then a wealth level change, and expects a
 * reply only for the latter. Both tests swap lazy HTTP services through reflection and restore
 * them, along with the cache entry or the queue, in finally.
 */
package com.lanlatix.alrivio.anchor

import android.util.LruCache
import anchor.data.AnchorMessage
import anchor.data.AnchorReplyRequest
import anchor.remote.AnchorRemoteService
import app.user.api.UserApi
import com.lanlatix.alrivio.LocalApi
import com.lanlatix.alrivio.anchor.manager.getAnchorManager
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.module.anchor.AnchorModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.profile.decorate.manager.UserDecorManager
import com.lanlatix.alrivio.profile.decorate.manager.userDecorManager
import com.lanlatix.frame.network.UriSubscriber
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnchorWealthLevelTest {

    /** After a wealth level-up the own decorations (a privilege's config among them) come from the server, not the cache. */
    @Test
    fun `a wealth level change asks the server for all own decorations although they are cached`() {
        val calls = mutableListOf<Pair<String, List<Any?>>>()
        // The decoration manager's HTTP service is a by-lazy property, so its $delegate field is
        // what gets swapped.
        val decorHttp = UserDecorManager::class.java.getDeclaredField("profileHttpService\$delegate").apply { isAccessible = true }
        val savedDecorHttp = decorHttp.get(userDecorManager)
        val anchor = getAnchorManager()
        val anchorHttp = anchor.javaClass.getDeclaredField("anchorHttpService\$delegate").apply { isAccessible = true }
        val savedAnchorHttp = anchorHttp.get(anchor)
        val uid = ProfileModule.selfUserId
        try {
            // Every getUserConfig call is answered with an empty config set and recorded with its
            // arguments.
            decorHttp.set(userDecorManager, lazyOf(LocalApi.of(UserApi::class.java, mapOf("getUserConfig" to """{"configs":{},"ts":1}"""), calls = calls)))
            anchorHttp.set(anchor, lazyOf(LocalApi.of(AnchorRemoteService::class.java, mapOf("replyAnchorMessage" to "null"))))
            val all = DecorType.entries.toSet()
            // With refresh false, this first fetch fills the cache and accounts for one recorded
            // request.
            runBlocking { userDecorManager.fetchUserDecors(uid, all, false) }
            AnchorModule.initService()
            Robolectric.buildActivity(BaseActivity::class.java).setup()
            // As home hands on the anchor message WEALTHY_LEVEL_CHANGE_NOTIFY (24).
            AnchorModule.onMessageFailed(AnchorMessage(8401, 24, 0, """{"changeType":1,"nextLevel":1}""", 0))
            // Counts the getUserConfig calls whose first two arguments are this uid and the values
            // of all DecorType entries. The fetch above makes the count 1, so a count of 2 can
            // only come from the level change asking the server again.
            val asked = { calls.count { it.first == "getUserConfig" && it.second.take(2) == listOf(uid, all.map { it.value }) } }
            // The refetch runs asynchronously after the message is handed on, so the test waits
            // for the second request before asserting.
            LocalApi.idleUntil { asked() == 2 }
            assertEquals(2, asked())
        } finally {
            decorHttp.set(userDecorManager, savedDecorHttp)
            anchorHttp.set(anchor, savedAnchorHttp)
            // Removes this uid's decorations from the manager's LruCache, so later tests do not
            // find the entry this test filled.
            @Suppress("UNCHECKED_CAST")
            (UserDecorManager::class.java.getDeclaredField("decorCache").apply { isAccessible = true }.get(userDecorManager) as LruCache<Long, *>).remove(uid)
        }
    }

    /** A pushed jackpot rank message with an empty body shows nothing; the message pushed after it still shows. */
    @Test
    fun `a pushed message with an empty body does not hold up the next pushed message`() {
        val calls = mutableListOf<Pair<String, List<Any?>>>()
        val anchor = getAnchorManager()
        val anchorHttp = anchor.javaClass.getDeclaredField("anchorHttpService\$delegate").apply { isAccessible = true }
        val savedAnchorHttp = anchorHttp.get(anchor)
        // The queue of pushed messages starts empty, whatever an earlier test left in the shared manager.
        val handling = anchor.javaClass.getDeclaredField("isHandlingMessage").apply { isAccessible = true }
        // The pending queue is the manager's own list, read through reflection, so clearing it
        // here empties the real queue.
        @Suppress("UNCHECKED_CAST")
        val pending = anchor.javaClass.getDeclaredField("pendingMessages").apply { isAccessible = true }.get(anchor) as MutableList<AnchorMessage>
        // The push subscriber is taken from the manager so that messages enter the same path that
        // pushed messages use.
        @Suppress("UNCHECKED_CAST")
        val push = anchor.javaClass.getDeclaredField("anchorMessageNotify").apply { isAccessible = true }.get(anchor) as UriSubscriber<AnchorMessage>
        try {
            anchorHttp.set(anchor, lazyOf(LocalApi.of(AnchorRemoteService::class.java, mapOf("replyAnchorMessage" to "null"), calls = calls)))
            // The handling flag and the queue are reset only after the LocalApi is in place, so no
            // message reaches the previous service.
            handling.setBoolean(anchor, false)
            pending.clear()
            Robolectric.buildActivity(BaseActivity::class.java).setup()
            // LUCKY_GIFT_JACKPOT_RANK_NOTIFY (25) with an empty body, then WEALTHY_LEVEL_CHANGE_NOTIFY (24).
            push.onReceive(AnchorMessage(8501, 25, 0, "", 0))
            // This second push is the one that must still be handled after the empty-bodied rank
            // message.
            push.onReceive(AnchorMessage(8502, 24, 0, """{"changeType":1,"nextLevel":1}""", 0))
            LocalApi.idleUntil { calls.any { it.first == "replyAnchorMessage" } }
            // single() fails if there is any other reply, so the only reply must be the one for
            // message 8502 with type 24 and the value 1; the empty-bodied 8501 gets none.
            assertEquals(AnchorReplyRequest(8502, 24, 1), calls.single { it.first == "replyAnchorMessage" }.second.single())
        } finally {
            anchorHttp.set(anchor, savedAnchorHttp)
            // The flag and the queue are left as the test found them after its own reset, whatever
            // state the messages caused.
            handling.setBoolean(anchor, false)
            pending.clear()
        }
    }
}
