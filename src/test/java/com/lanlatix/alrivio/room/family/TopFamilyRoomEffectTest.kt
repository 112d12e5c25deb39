package com.lanlatix.alrivio.room.family

import android.view.ViewGroup
import androidx.core.view.descendants
import app.room.binding.TopFamilyRoomEffectBinding
import com.lanlatix.alrivio.family.home.FamilyHomeActivity
import com.lanlatix.alrivio.family.manager.FamilyManager
import com.lanlatix.alrivio.family.manager.familyManager
import com.lanlatix.alrivio.module.room.data.TopFamilyRoomNotify
import com.lanlatix.alrivio.profile.userprofile.UserProfileActivity
import com.lanlatix.alrivio.room.chatroom.JoinedChatRoom
import com.lanlatix.frame.effect.view.AnimListener
import com.lanlatix.frame.effect.view.WeAnimView
import com.lanlatix.frame.network.UriSubscriber
import com.lanlatix.frame.oss.getOssService
import com.lanlatix.frame.storage.file.toFilePath
import com.lanlatix.frame.storageService
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TopFamilyRoomEffectTest {

    /** Voice room 25: the room's top-family broadcast plays the family's card; its cover opens the family, an avatar the user. */
    @Test
    fun `a top family broadcast shows the family's card in the room, whose cover opens the family home and gifter the profile`() {
        // The card's background video, already downloaded (no network here).
        File(storageService.storage().file(getOssService().getUrl("/big_img/family/top_family_effect_bg.mp4").toFilePath()).filePath)
            .apply { parentFile?.mkdirs() }.writeText("mp4")
        val room = JoinedChatRoom()
        try {
            // The room socket's FAMILY_TOP_ROOM broadcast, as the room SDK hands it to the family manager's subscriber.
            @Suppress("UNCHECKED_CAST")
            val broadcast = FamilyManager::class.java.getDeclaredField("topRoomListener").apply { isAccessible = true }
                .get(familyManager) as UriSubscriber<TopFamilyRoomNotify>
            broadcast.onReceive(TopFamilyRoomNotify(31L, "Lions", "", 5L, "", 6L, "", 0L, "", null, null, null))

            val card = room.step {
                (room.page.requireView() as ViewGroup).descendants.filterIsInstance<TopFamilyRoomEffectView>().firstOrNull()
            }
            val binding = TopFamilyRoomEffectBinding.bind(card.getChildAt(0))
            // The video's first frame (the player is a device: no frame is decoded in a JVM).
            (WeAnimView::class.java.getDeclaredField("listener").apply { isAccessible = true }.get(binding.effectBg) as AnimListener).onPlayStart()
            assertEquals(room.activity.getString(com.lanlatix.alrivio.R.string.family_top_family_title, "Lions"), binding.titleTv.text.toString())

            binding.familyCoverIv.performClick()
            val family = shadowOf(room.activity).nextStartedActivity
            assertEquals(FamilyHomeActivity::class.java.name to 31L, family.component?.className to family.getLongExtra("family_id", 0L))
            binding.bestSendGiftAvatarIv.performClick()
            val gifter = shadowOf(room.activity).nextStartedActivity
            assertEquals(UserProfileActivity::class.java.name to 6L, gifter.component?.className to gifter.getLongExtra("extra_uid", 0L))
            // No receiver (uid 0): its avatar opens nothing.
            binding.bestReceivedGiftAvatarIv.performClick()
            assertEquals(null, shadowOf(room.activity).nextStartedActivity)
        } finally {
            room.leave()
        }
    }
}
