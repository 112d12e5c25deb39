/*
 * Tests the rocket reward dialog in three ways: opened on its own with its arguments, opened
 * inside a joined room, and through the level reward request for a room id past Int's range. The
 * last two tests swap the rocket manager's lazy HTTP delegate for lazyOf over a LocalApi that
 * answers with canned JSON. They put the saved delegate back in finally, because rocketService()
 * hands out the same manager to every test. The last test also replaces RoomModule.service for its
 * room id and restores it afterwards.
 */
package com.lanlatix.alrivio.game.rocket

import android.os.Looper
import androidx.core.os.bundleOf
import app.game.binding.LimitTimeGiftBinding
import app.game.binding.RewardDialogBinding
import com.lanlatix.alrivio.JobRoutes
import com.lanlatix.alrivio.LocalApi
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.game.rocket.dialog.RocketLimitTimeGiftDialog
import com.lanlatix.alrivio.game.rocket.dialog.RocketUserRewardDialog
import com.lanlatix.alrivio.game.rocket.manager.RocketManager
import com.lanlatix.alrivio.game.rocket.manager.rocketService
import com.lanlatix.alrivio.module.game.rocket.RocketLevel
import com.lanlatix.alrivio.module.game.rocket.RewardInfo
import com.lanlatix.alrivio.module.game.rocket.RocketRankUserInfo
import com.lanlatix.alrivio.module.room.IRoomService
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.room.chatroom.JoinedChatRoom
import com.lanlatix.alrivio.room.roomwidget.RoomWidgetView
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.router.Router
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rocket2.RocketApi

@RunWith(RobolectricTestRunner::class)
class RocketRewardPopupTest {

    @Test
    fun `a level-4 rocket reward pop-up lists the reward and, once received, leads on to the limited-time gift`() {
        // As RoomRocketComp opens it after a launch: the level, the user's rewards, the top three (second, first, third).
        val top = arrayListOf(RocketRankUserInfo(2, 0, 5L, "", ""), RocketRankUserInfo(1, 0, 7L, "", ""), RocketRankUserInfo(3, 0, 0L, "", ""))
        // The route's bundle supplies the level, the reward list and the rank list under these
        // keys, and the dialog reads them as its arguments.
        val reward = JobRoutes.show("/game/rocket/user_reward", RocketUserRewardDialog::class.java, bundleOf(
            "extra_reward_level" to 4,
            "extra_reward_info" to arrayListOf(RewardInfo(name = "Rocket frame", num = 1)),
            "extra_rank_info" to top,
        ))
        val binding = RewardDialogBinding.bind(reward.requireView())
        // The description text is built from extra_reward_level 4.
        assertEquals("Rocket reward: 4", binding.descTv.text.toString())
        // One RewardInfo gives one reward row; the three rank entries give the three rows checked
        // next.
        assertEquals(1, binding.rewardRv.adapter!!.itemCount)
        assertEquals(3, binding.rankRv.adapter!!.itemCount)

        val host = reward.requireActivity().supportFragmentManager
        // The click starts a fragment transaction, and draining the looper commits it, so exactly
        // one limited-time gift dialog then sits on the activity's fragment manager.
        binding.receiveBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, host.fragments.filterIsInstance<RocketLimitTimeGiftDialog>().size)
    }

    @Test
    fun `in a room, the level-4 reward pop-up leads on to the limited-time gift of the rocket the room's widget loaded`() {
        // The app's server is not here: room 77's rocket, whose level 4 gives the room a limited-time gift.
        val api = LocalApi.of(RocketApi::class.java, mapOf("getRocketInfo" to """{"currLevel":4,"currValue":0,
            "isShow":true,"levelInfo":[],"rewardInfo":[{"level":4,"rankInfo":[],"activityGiftInfos":[{"giftId":5,"giftName":"Comet",
            "giftDesc":"Free for a day","previewUrl":""}]}]}"""))
        // rocketHttpService$delegate is the backing field of a by-lazy property; setting it to
        // lazyOf(api) makes every later read of the property return the local API.
        val http = RocketManager::class.java.getDeclaredField("rocketHttpService\$delegate").apply { isAccessible = true }
        val saved = http.get(rocketService())
        http.set(rocketService(), lazyOf(api))
        // The room is joined here, so the room widget loads the rocket through the local API, and
        // its level-4 reward carries the Comet gift.
        val room = JoinedChatRoom()
        try {
            // The widget strip shows the rocket once the room's rocket is loaded.
            room.await { room.page.requireView().findViewById<RoomWidgetView>(com.lanlatix.alrivio.room.R.id.id_chat_room_widget_view)?.takeIf { it.isShown } }
            // As RoomRocketComp opens it after the launch effect: on the room's activity.
            val reward = Router.createFragment("/game/rocket/user_reward") as BaseDialogFragment
            // No rank info is passed this time, unlike in the first test.
            reward.arguments = bundleOf("extra_reward_level" to 4, "extra_reward_info" to arrayListOf(RewardInfo(name = "Rocket frame", num = 1)))
            // The dialog is shown on the room's activity, so the gift dialog it opens next lands
            // on that activity's fragment manager.
            reward.show(room.activity.supportFragmentManager)
            shadowOf(Looper.getMainLooper()).idle()
            RewardDialogBinding.bind(reward.requireView()).receiveBtn.performClick()
            // The test waits until the gift dialog's view exists; its subtitle comes from the
            // giftDesc in getRocketInfo's level-4 activityGiftInfos.
            val gift = room.await { room.activity.supportFragmentManager.fragments.filterIsInstance<RocketLimitTimeGiftDialog>().firstOrNull()?.view }
            assertEquals("Free for a day", LimitTimeGiftBinding.bind(gift).tvSubTitle.text.toString())
        } finally {
            // The room is left before the HTTP delegate is restored.
            room.leave()
            http.set(rocketService(), saved)
        }
    }

    @Test
    fun `the level reward of a room whose id is past Int's range is read`() {
        // Room ids are Long (the request's roomid): the answer names the room back.
        val api = LocalApi.of(RocketApi::class.java, mapOf("getRocketRewardInfoByLevel" to """{"level":4,"rankInfo":[],"roomid":3000000000}"""))
        val http = RocketManager::class.java.getDeclaredField("rocketHttpService\$delegate").apply { isAccessible = true }
        val saved = http.get(rocketService())
        http.set(rocketService(), lazyOf(api))
        val savedRoom = RoomModule.service
        val inert = RoomModule.createService()
        // 3_000_000_000 is above Int's maximum of 2_147_483_647, so the id can only be carried as
        // a Long.
        RoomModule.service = object : IRoomService by inert {
            override fun getService(): IRoomService = this
            override fun getRoomIdResult(): Resource<Long> = Resource.Success(3_000_000_000L)
        }
        try {
            // runBlocking drives the suspend call; a Success shows that a request and an answer
            // naming roomid 3000000000 are handled without narrowing the id to Int.
            assertTrue(runBlocking { rocketService().getRocketRewardInfoByLevel(RocketLevel.fromValue(4)) } is Resource.Success)
        } finally {
            RoomModule.service = savedRoom
            http.set(rocketService(), saved)
        }
    }
}
