/*
 * Runs the lucky game result component in a bare Robolectric activity. A proxied room SDK serves
 * the lottery result from a local variable, and the component is laid into two DynamicLayers
 * roots. When the view model is told a round's result is ready, the component reads that result
 * through the SDK. The test checks the panel's rows, that the panel is hidden once the looper has
 * moved past two seconds, and that an older round's result leaves the list empty. The stub reads
 * stored when it is called, so stored must be set before each updateRoundLotteryResult call.
 */
package com.lanlatix.alrivio.room.luckygame

import android.os.Looper
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.room.binding.LuckyGameTalriLixBinding
import app.room.control.LuckyGameController
import app.room.control.RoomSession
import com.lanlatix.alrivio.commonui.layout.DynamicLayers
import com.lanlatix.alrivio.module.room.data.RoomLotteryResultInfo
import com.lanlatix.alrivio.module.room.data.TopWinnerInfo
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.chatroom.page.luckygame.LuckyGameEntranceLayerFactory
import com.lanlatix.alrivio.room.chatroom.page.luckygame.LuckyGameLayerFactory
import com.lanlatix.alrivio.room.chatroom.page.luckygame.LuckyGameViewIds
import com.lanlatix.alrivio.room.luckygame.comp.LuckyGameRoomResultComp
import com.lanlatix.alrivio.room.sdk.service.RoomSdkService
import java.lang.reflect.Proxy
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import room.lucky.LuckyGameViewModel

@RunWith(RobolectricTestRunner::class)
class LuckyGameRoomResultCompTest {

    /** An implementation of [T] answering [answer] by method name (null: nothing / Unit). */
    private inline fun <reified T> answering(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answer(method.name)
        } as T

    @Test
    fun `a round's winners open the result panel, which shrinks away after two seconds, an older round shows none`() {
        var stored: RoomLotteryResultInfo? = null
        // The lambda reads stored at call time, not when the proxy is made, so later assignments
        // change what the component sees.
        val luckyGame = answering<LuckyGameController<*>> { if (it == "getLotteryResult") stored else null }
        // No room joined (getRoomSession): the app-wide minimize manager reads it on each resumed page.
        val session = answering<RoomSession<*>> { null }
        // Installed before the component is created, so the component finds these stubs. Any
        // getter other than the two named gives null.
        RoomSdkService.install(answering { if (it == "getLuckyGame") luckyGame else if (it == "getRoomSession") session else null })
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val panelRoot = ConstraintLayout(host)
        val entranceRoot = LinearLayoutCompat(host)
        host.setContentView(panelRoot)
        // The entrance root sits inside the panel root, and the panel root is the activity's
        // content.
        panelRoot.addView(entranceRoot)
        // As LuckyGameRoomPageFragment lays out its base and top-left layers.
        val entranceLayers = DynamicLayers(host, entranceRoot, LuckyGameViewIds.rankMusicViewIds, LuckyGameEntranceLayerFactory())
        val panelLayers = DynamicLayers(host, panelRoot, LuckyGameViewIds.mainViewIds, LuckyGameLayerFactory())
        // Both layer hosts must exist before create. The idle that follows lets anything the
        // component posted settle before a result arrives.
        LuckyGameRoomResultComp(host, entranceLayers, panelLayers).create()
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()

        // The view model is scoped to the host activity. The test relies on the component
        // observing this same instance.
        val viewModel = ViewModelProvider(host, com.lanlatix.alrivio.room.viewmodel.ViewModelFactory())[LuckyGameViewModel::class.java]
        // Only the second winner is given formattedDrawAmount. The first winner's text, 1,234,567,
        // must come from drawAmount 1234567 with thousands grouping.
        val winners = listOf(TopWinnerInfo(uid = 1, name = "Ann", drawAmount = 1234567), TopWinnerInfo(uid = 2, name = "Bob", drawAmount = 50, formattedDrawAmount = "50"))
        stored = RoomLotteryResultInfo(luckyGameType = 1, roomId = 7, roundNum = 5, winners = winners)
        // Round 5 matches the roundNum of the result just stored, so the component's read finds
        // the winners.
        viewModel.updateRoundLotteryResult(5)
        looper.idle()

        val panel = panelRoot.findViewById<View>(R.id.id_lucky_game_room_result_panel_view)
        assertEquals(View.VISIBLE, panel.visibility)
        val list = panel.findViewById<RecyclerView>(R.id.rv_rank_list)
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Each position gets its own holder of view type 0, bound directly through the adapter.
        // The rows are therefore checked without depending on the RecyclerView laying out its
        // children.
        val rows = (0 until adapter.itemCount).map { position ->
            LuckyGameTalriLixBinding.bind(adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, position) }.itemView)
        }
        assertEquals(listOf("Ann", "Bob"), rows.map { it.username.text.toString() })
        assertEquals(listOf("1,234,567", "50"), rows.map { it.betCoinText.text.toString() })

        // Advances 3000 ms in total, past the two seconds in the test's name, so the delayed hide
        // has run.
        looper.idleFor(Duration.ofMillis(2000 + 800 + 200))
        assertEquals(View.GONE, panel.visibility)

        // A result of an older round than the one shown leaves the panel's list empty.
        stored = RoomLotteryResultInfo(luckyGameType = 1, roomId = 7, roundNum = 4, winners = winners)
        viewModel.updateRoundLotteryResult(4)
        looper.idle()
        // The empty text shows and the list is hidden, even though the stored result still holds
        // two winners.
        assertEquals(View.VISIBLE, panel.findViewById<View>(R.id.tv_empty).visibility)
        assertEquals(View.GONE, list.visibility)
    }
}
