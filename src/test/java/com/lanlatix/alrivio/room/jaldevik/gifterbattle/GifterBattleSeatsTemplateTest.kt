/*
 * Robolectric tests for GifterBattleSeatsTemplate on a bare activity, with a room SDK built by
 * quiet that answers each call with an empty value. The template's battle state is reached through
 * PKModule.getPkViewModel on the host. Updates are fed straight into that GifterBattleViewModel,
 * and the main looper is advanced by fixed amounts of virtual time before views or LiveData are
 * read.
 */
package com.lanlatix.alrivio.room.jaldevik.gifterbattle

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.module.pk.PKModule
import com.lanlatix.alrivio.pk.gifterbattle.viewModel.GifterBattleViewModel
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.room.sdk.service.RoomSdkService
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import pkdata.CloseGiftPkResult
import pkdata.GiftPkUserInfo
import pkdata.GifterBattleTrackInfo
import pkdata.GifterBattleUserPkInfo

@RunWith(RobolectricTestRunner::class)
class GifterBattleSeatsTemplateTest {

    /** A quiet room: an implementation of [type] whose calls answer empty values (interfaces: such a room part again). */
    private fun quiet(type: Class<*>): Any? = when {
        // A dynamic proxy whose methods recurse on their own return type, so a chain such as
        // getX().getY() yields another quiet object instead of null. equals, hashCode and toString
        // get fixed answers.
        type.isInterface -> Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
            when (method.name) {
                "equals" -> false
                "hashCode" -> 0
                "toString" -> type.name
                else -> quiet(method.returnType)
            }
        }
        // Primitives get their zero, because a proxy that returns null for a primitive return type
        // throws.
        type == java.lang.Boolean.TYPE -> false
        type == Integer.TYPE -> 0
        type == java.lang.Long.TYPE -> 0L
        type == String::class.java -> ""
        // An enum answers with its first constant.
        type.isEnum -> type.enumConstants.first()
        // Collections come back empty rather than null, so callers that loop over them do nothing.
        type == List::class.java || type == Collection::class.java -> emptyList<Any>()
        type == Set::class.java -> emptySet<Any>()
        type == Map::class.java -> emptyMap<Any, Any>()
        else -> null
    }

    @Test
    fun `the battle's close waits for the leader on the first track to drive off, though the last track has none`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // Installed before the template is added, so whatever it asks of the SDK while attaching
        // gets quiet answers.
        RoomSdkService.install(quiet(RoomSdkService::class.java) as RoomSdkService)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, GifterBattleSeatsTemplate()).commitNow()
        // Gives the template's start-up work 100 ms of main looper time before the view model is
        // fetched.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        // The cast fails the test if the host yields any other PK view model.
        val battle = PKModule.getPkViewModel(host) as GifterBattleViewModel

        // Frames wait for the clock, so the leader's drive-off takes its second.
        ShadowChoreographer.setPaused(true)
        // Pausing happens just before this try, so the finally block always undoes it.
        try {
            // Two tracks with one sender each. The following 1 000 ms idle lets them settle before
            // the close arrives.
            battle.onPkMembers(listOf(
                GifterBattleTrackInfo(1, listOf(GifterBattleUserPkInfo(UserInfo(uid = 7L, name = "Ann"), 300L, 1, 1))),
                GifterBattleTrackInfo(2, listOf(GifterBattleUserPkInfo(UserInfo(uid = 9L, name = "Omar"), 100L, 2, 2)))))
            ShadowLooper.idleMainLooper(1_000, TimeUnit.MILLISECONDS)
            val close = CloseGiftPkResult(hasWinner = true)
            // The close is sent while frames are still paused.
            battle.onPkUpdate(close)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            // 100 ms after the close the config is still null, because the close is held back
            // while the drive-off runs.
            assertNull(battle.getBattleConfig().value)
            ShadowLooper.idleMainLooper(2_000, TimeUnit.MILLISECONDS)
            // After two more seconds, the same close object has been passed on to the battle
            // config.
            assertEquals(close, battle.getBattleConfig().value)
        } finally {
            // Unpausing in finally keeps a failed assertion from leaving frames paused for later
            // tests.
            ShadowChoreographer.setPaused(false)
        }
    }

    @Test
    fun `a rank snapshot with one sender fewer empties the avatar slot it no longer fills`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        RoomSdkService.install(quiet(RoomSdkService::class.java) as RoomSdkService)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val template = GifterBattleSeatsTemplate()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, template).commitNow()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        val battle = PKModule.getPkViewModel(host) as GifterBattleViewModel
        // Both views are looked up once, before any update, so every check reads the same
        // instances.
        val secondAvatar = template.requireView().findViewById<View>(com.lanlatix.alrivio.room.R.id.iv_avatar_top2)
        val secondFrame = template.requireView().findViewById<View>(com.lanlatix.alrivio.room.R.id.iv_avatar_frame_top2)

        // Two senders fill the first two slots, so the second avatar shows.
        battle.onPkInfo(GiftPkUserInfo(300L, listOf(UserInfo(uid = 7L, name = "Ann"), UserInfo(uid = 9L, name = "Omar"))))
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertEquals(View.VISIBLE, secondAvatar.visibility)
        // With one sender left, the second avatar hides while its frame stays visible, so only the
        // picture is cleared.
        battle.onPkInfo(GiftPkUserInfo(400L, listOf(UserInfo(uid = 7L, name = "Ann"))))
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertEquals(View.GONE, secondAvatar.visibility)
        assertEquals(View.VISIBLE, secondFrame.visibility)
    }
}
