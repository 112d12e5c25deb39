/*
 * Runs a wedding-mode chat room against a local WeddingApi whose getCpWeddingInfo returns a
 * level-2 packet holding 1500 coins. The first two tests follow the red packet from the seats
 * template's value to the result dialog. The manager's lazy http service is swapped by reflection
 * and restored in finally, and the packet's art files are written to storage first. The reward
 * path is driven by calling the manager's rewardListener with a notify and then ending the
 * effect's player through its AnimListener, with onPlayEnd or onPlayError. The third test checks
 * that the headline effect view passes the open tap to a listener set after construction.
 */
package com.lanlatix.alrivio.room.wedding

import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.descendants
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.room.binding.FragmentSeatsTemplateWeddingRoomBinding
import com.lanlatix.alrivio.JobRoutes
import com.lanlatix.alrivio.LocalApi
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.room.data.RedPacketRankRewardInfo
import com.lanlatix.alrivio.module.room.data.RoomMicMode
import com.lanlatix.alrivio.module.room.data.RoomNotifyType
import com.lanlatix.alrivio.module.room.data.WeddingRedPacketUpgradeNotify
import com.lanlatix.alrivio.module.room.wedding.WeddingHeadlineOpListener
import com.lanlatix.alrivio.module.room.wedding.WeddingRedPacketEffectInfo
import com.lanlatix.alrivio.module.room.wedding.WeddingRedPacketHeadlineEffectView
import com.lanlatix.alrivio.module.room.wedding.WeddingRedPacketHeadlineView
import com.lanlatix.alrivio.module.room.data.WeddingRedPacketRewardNotify
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.chatroom.JoinedChatRoom
import com.lanlatix.alrivio.room.jaldevik.wedding.WeddingRoomSeatsTemplate
import com.lanlatix.alrivio.room.wedding.data.redPacketVideoUrl
import com.lanlatix.alrivio.room.wedding.datasource.WeddingApi
import com.lanlatix.alrivio.room.wedding.datasource.WeddingRedPacketManager
import com.lanlatix.alrivio.room.wedding.datasource.weddingRedPacketManager
import com.lanlatix.alrivio.room.wedding.dialog.WeddingRedPacketResultDialog
import effect.VideoEffectView
import com.lanlatix.frame.effect.view.AnimListener
import com.lanlatix.frame.effect.view.WeAnimView
import com.lanlatix.frame.network.UriSubscriber
import com.lanlatix.frame.storage.file.toFilePath
import com.lanlatix.frame.storageService
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import redpacket.RedPacketSvgaUrls
import com.lanlatix.alrivio.module.reward.data.RewardDetailData

@RunWith(RobolectricTestRunner::class)
class WeddingRoomTest {

    /**
     * Collects fragments depth-first, each parent before its own child fragments, so nested
     * templates and dialogs are found.
     */
    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /** A wedding room seats the couple on its wedding seats with the red packet's value; its reward shows the result. */
    @Test
    fun `a wedding room shows the wedding seats and red packet, and the packet's reward ends on the result dialog`() {
        // The packet's art and opening video, already downloaded (no network here).
        listOf(redPacketVideoUrl, RedPacketSvgaUrls.getHeartUrl(2), RedPacketSvgaUrls.getProgressTopUrl(2)).forEach {
            // Writes placeholder text at each url's storage path, creating parent directories, so
            // the art counts as present.
            File(storageService.storage().file(it.toFilePath()).filePath).apply { parentFile?.mkdirs() }.writeText("art")
        }
        // The server's wedding info of room 77: the packet at level 2 with 1500 coins.
        val calls = mutableListOf<Pair<String, List<Any?>>>()
        // LocalApi maps each method name to a JSON body; calls records every invocation's name and
        // arguments.
        val api = LocalApi.of(WeddingApi::class.java, mapOf("getCpWeddingInfo" to """{"showRedPackageTime":0,
            "currLevel":2,"currValue":1500,"isShow":true,"levelInfo":[{"level":1,"coins":1000},{"level":2,"coins":2000}]}"""), calls = calls)
        // The lazy property's backing field, named after the property plus $delegate.
        val http = WeddingRedPacketManager::class.java.getDeclaredField("redPacketHttpService\$delegate").apply { isAccessible = true }
        val saved = http.get(weddingRedPacketManager)
        http.set(weddingRedPacketManager, lazyOf(api))
        // The first value picks the wedding room mode, the second the eight-seat layout.
        val room = JoinedChatRoom(micMode = RoomMicMode.ROOM_MIC_WEDDING_ROOM to RoomMicMode.ROOM_MIC_8_LAYOUT)
        try {
            // The block returns null until the wedding seats template exists and has a view.
            val seats = room.await { all(room.activity.supportFragmentManager).filterIsInstance<WeddingRoomSeatsTemplate>().firstOrNull()?.view }
            val binding = FragmentSeatsTemplateWeddingRoomBinding.bind(seats)
            val value = room.await { binding.seatWeddingRedPacketInclude.tvRedPacketValue.text.toString().takeIf { it.isNotEmpty() } }
            // The currValue of 1500 must show as "1,500".
            assertEquals("1,500", value)
            // getCpWeddingInfo's first argument must be the joined room's id, 77.
            assertEquals(77L, calls.first { it.first == "getCpWeddingInfo" }.second[0])

            // The packet is opened: the socket hands CP_WEDDING_REWARD_NOTIFY to the manager; this user came first with one reward.
            val self = ProfileModule.getSelfUserId()
            // A reward for room 77 at level 2 with one rank entry: this user, rank 1, nickname
            // "Me", one reward of num 1.
            val notify = WeddingRedPacketRewardNotify(77L, 2, listOf(RedPacketRankRewardInfo(self, 1, null, "Me", listOf(RewardDetailData(num = 1, id = 1L, jumpId = 0L, status = 0)))))
            @Suppress("UNCHECKED_CAST")
            (WeddingRedPacketManager::class.java.getDeclaredField("rewardListener").apply { isAccessible = true }
                .get(weddingRedPacketManager) as UriSubscriber<WeddingRedPacketRewardNotify>).onReceive(notify)
            // The opening video plays on the room's effect layer and ends (the player is a device: no frame is decoded in a JVM).
            val video = room.step { (room.page.requireView() as ViewGroup).descendants.filterIsInstance<VideoEffectView>().firstOrNull() }
            // The first WeAnimView inside the video effect is the player whose listener is ended
            // by hand.
            val player = video.descendants.filterIsInstance<WeAnimView>().first()
            (WeAnimView::class.java.getDeclaredField("listener").apply { isAccessible = true }.get(player) as AnimListener).onPlayEnd()
            // After the play ends, the result dialog must show the congratulations title and "Me"
            // as the top nickname.
            val result = room.await { all(room.activity.supportFragmentManager).filterIsInstance<WeddingRedPacketResultDialog>().firstOrNull()?.view }
            assertEquals(room.activity.getString(com.lanlatix.alrivio.R.string.common_congratulations), result.findViewById<TextView>(R.id.tv_title).text.toString())
            assertEquals("Me", result.findViewById<TextView>(R.id.tv_nick_top1).text.toString())
        } finally {
            room.leave()
            // Puts back the manager's own http service so other tests do not get this local api.
            http.set(weddingRedPacketManager, saved)
        }
    }

    @Test
    fun `a red packet whose opening video fails still ends on the result dialog`() {
        listOf(redPacketVideoUrl, RedPacketSvgaUrls.getHeartUrl(2), RedPacketSvgaUrls.getProgressTopUrl(2)).forEach {
            File(storageService.storage().file(it.toFilePath()).filePath).apply { parentFile?.mkdirs() }.writeText("art")
        }
        // Same wedding info as the first test, with no call recording.
        val api = LocalApi.of(WeddingApi::class.java, mapOf("getCpWeddingInfo" to """{"showRedPackageTime":0,
            "currLevel":2,"currValue":1500,"isShow":true,"levelInfo":[{"level":1,"coins":1000},{"level":2,"coins":2000}]}"""))
        val http = WeddingRedPacketManager::class.java.getDeclaredField("redPacketHttpService\$delegate").apply { isAccessible = true }
        val saved = http.get(weddingRedPacketManager)
        http.set(weddingRedPacketManager, lazyOf(api))
        val room = JoinedChatRoom(micMode = RoomMicMode.ROOM_MIC_WEDDING_ROOM to RoomMicMode.ROOM_MIC_8_LAYOUT)
        try {
            // Waits only for the seats template, so the manager has the wedding info before the
            // reward arrives.
            room.await { all(room.activity.supportFragmentManager).filterIsInstance<WeddingRoomSeatsTemplate>().firstOrNull()?.view }
            val self = ProfileModule.getSelfUserId()
            val notify = WeddingRedPacketRewardNotify(77L, 2, listOf(RedPacketRankRewardInfo(self, 1, null, "Me", listOf(RewardDetailData(num = 1, id = 1L, jumpId = 0L, status = 0)))))
            @Suppress("UNCHECKED_CAST")
            (WeddingRedPacketManager::class.java.getDeclaredField("rewardListener").apply { isAccessible = true }
                .get(weddingRedPacketManager) as UriSubscriber<WeddingRedPacketRewardNotify>).onReceive(notify)
            // The reward must still bring up a video effect on the page before the failure is
            // reported.
            val video = room.step { (room.page.requireView() as ViewGroup).descendants.filterIsInstance<VideoEffectView>().firstOrNull() }
            val player = video.descendants.filterIsInstance<WeAnimView>().first()
            // The player cannot play the video (a broken file, say): the reward is still shown.
            (WeAnimView::class.java.getDeclaredField("listener").apply { isAccessible = true }.get(player) as AnimListener).onPlayError("1")
            // Even after onPlayError the same result dialog must appear with "Me" as the winner.
            val result = room.await { all(room.activity.supportFragmentManager).filterIsInstance<WeddingRedPacketResultDialog>().firstOrNull()?.view }
            assertEquals("Me", result.findViewById<TextView>(R.id.tv_nick_top1).text.toString())
        } finally {
            room.leave()
            http.set(weddingRedPacketManager, saved)
        }
    }

    /** The headline's listener is set after the view is made, as its callers can only do; an open tap reaches it. */
    @Test
    fun `a wedding red packet headline reports the open tap to its listener`() {
        // The view is built first, with JobRoutes.host() as its context.
        val view = WeddingRedPacketHeadlineEffectView(JobRoutes.host())
        val heard = mutableListOf<RoomNotifyType?>()
        // Records each reported type; the listener is set only after construction.
        view.headlineOpListener = object : WeddingHeadlineOpListener {
            override fun onNotify(type: RoomNotifyType?, bundle: Bundle?) { heard += type }
        }
        // Plays an upgrade notify for room 77 at level 2, with no second argument.
        view.play(WeddingRedPacketEffectInfo(notify = WeddingRedPacketUpgradeNotify(77L, 2, "", null, 1L)), null)
        (view.getChildAt(0) as WeddingRedPacketHeadlineView).binding.clOpen.performClick()
        // The open tap gives exactly one callback, with a null type.
        assertEquals(listOf<RoomNotifyType?>(null), heard)
    }
}
