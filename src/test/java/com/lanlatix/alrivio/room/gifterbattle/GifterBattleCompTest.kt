package com.lanlatix.alrivio.room.gifterbattle

import android.os.Looper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.commonui.layout.DynamicLayers
import com.lanlatix.alrivio.module.pk.PKModule
import com.lanlatix.alrivio.module.pk.data.GifterBattleRankUserInfo
import com.lanlatix.alrivio.pk.gifterbattle.dialog.GifterBattleResultDialog
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.room.chatroom.page.chat.ChatRoomLayerFactory
import com.lanlatix.alrivio.room.chatroom.page.chat.ChatRoomViewIds
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pkdata.CloseGiftPkResult

@RunWith(RobolectricTestRunner::class)
class GifterBattleCompTest {

    @Test
    fun `a battle's close that the seats hand on shows the result dialog of the room page's comp with the ranks`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The room page (a fragment of the room activity) makes the comp with itself as the owner.
        val page = Fragment()
        host.supportFragmentManager.beginTransaction().add(page, "page").commitNow()
        val root = ConstraintLayout(host).also { host.setContentView(it) }
        GifterBattleComp(page, DynamicLayers(page, root, ChatRoomViewIds.effectViewIds, ChatRoomLayerFactory())).create()
        shadowOf(Looper.getMainLooper()).idle()

        // The gifter battle seats take the activity's battle and, once the leader drove off, hand it the close.
        val ranks = listOf(GifterBattleRankUserInfo(UserInfo(uid = 7L, name = "Ann"), 300L, 1),
            GifterBattleRankUserInfo(UserInfo(uid = 9L, name = "Omar"), 100L, 2))
        PKModule.getPkViewModel(host)!!.applyBattleConfig(CloseGiftPkResult(hasWinner = false, rankList = ranks))
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = page.childFragmentManager.fragments.filterIsInstance<GifterBattleResultDialog>().single()
        assertEquals(ranks, dialog.requireArguments().getParcelableArrayList("extra_results", GifterBattleRankUserInfo::class.java))
    }
}
