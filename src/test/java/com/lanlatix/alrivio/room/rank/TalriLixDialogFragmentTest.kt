/*
 * Covers the contribution rank in two tests. The dialog must show Daily and Weekly tabs, with
 * Daily selected, coloured and its page resumed. The view model must number board rows from 1 in
 * the order the server sent them. It must also turn an answer without data into a failure, and ask
 * for yesterday's board with time 0 and the previous UTC day's date. The second test swaps the
 * view model's HTTP service for a proxy that serves queued JSON answers and records each request.
 */
package com.lanlatix.alrivio.room.rank

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.room.binding.TabTalriLixBinding
import app.net.ApiResponse
import app.room.control.RoomSession
import app.room.ranking.TalriLixBoardApi
import app.talrilix.RankInfo
import app.talrilix.TalriLixRes
import com.google.gson.reflect.TypeToken
import com.lanlatix.alrivio.room.JoinedRoom
import com.lanlatix.alrivio.room.rank.data.TalriLixType
import com.lanlatix.alrivio.room.rank.viewmodel.TalriLixViewModel
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.data.json.getGson
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import com.google.android.material.tabs.TabLayout
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.sdk.service.RoomSdkService
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TalriLixDialogFragmentTest {

    /** An implementation of [T] answering [answer] by method name (null: nothing / Unit). */
    private inline fun <reified T> answering(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answer(method.name)
        } as T

    @Test
    fun `the rank entrance's dialog shows the daily and weekly boards, daily first and marked`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // The room session proxy answers null to every call, and the SDK answers only
        // getRoomSession.
        val session = answering<RoomSession<*>> { null }
        RoomSdkService.install(answering { if (it == "getRoomSession") session else null })
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        // As RankEntranceDynamicView opens it on a tap of the entrance.
        val dialog = TalriLixDialogFragment::class.java.newInstance()
        dialog.show(host.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()

        val tabs = dialog.requireView().findViewById<TabLayout>(R.id.tab_layout)
        // Each title is read from the tab's custom view through its binding. A tab without a
        // custom view fails on the !! operator.
        val titles = (0 until tabs.tabCount).map { TabTalriLixBinding.bind(tabs.getTabAt(it)!!.customView!!).tabTv.text.toString() }
        assertEquals(listOf("Daily", "Weekly"), titles)
        val daily = TabTalriLixBinding.bind(tabs.getTabAt(0)!!.customView!!).tabTv
        // The selected Daily tab's text must carry the colour color_FF8A1FFB.
        assertEquals(RuntimeEnvironment.getApplication().getColor(com.lanlatix.alrivio.R.color.color_FF8A1FFB), daily.currentTextColor)
        assertEquals(0, dialog.requireView().findViewById<ViewPager2>(R.id.view_pager).currentItem)
        assertTrue(dialog.childFragmentManager.fragments.any { it is TalriLixFragment && it.isResumed })
    }

    @Test
    fun `a contribution board is ranked from 1 in the server's order, and an empty answer is a failure of that board`() {
        JoinedRoom.join()
        val board = TalriLixViewModel()
        val asked = mutableListOf<String>()
        // Answers are used in call order. The first is the TODAY board, with two users whose rank
        // is 0. The second has code 0 and no data.
        val answers = ArrayDeque(listOf(
            """{"code":0,"data":{"roomId":77,"contributeCoins":900,"topContributeUsers":[
                {"contributeCoins":600,"userInfo":{"uid":2002},"rank":0},{"contributeCoins":300,"userInfo":{"uid":3003},"rank":0}]}}""",
            """{"code":0}"""))
        // Each call on the API records its first argument as JSON and returns the next queued
        // answer wrapped in Resource.Success. A third call would throw, because removeFirst on an
        // empty ArrayDeque throws NoSuchElementException.
        val api = Proxy.newProxyInstance(TalriLixBoardApi::class.java.classLoader, arrayOf(TalriLixBoardApi::class.java)) { _, _, args ->
            asked += getGson().toJson(args[0])
            Resource.Success(getGson().fromJson<ApiResponse<TalriLixRes>>(answers.removeFirst(), object : TypeToken<ApiResponse<TalriLixRes>>() {}.type))
        } as TalriLixBoardApi
        // talriLixHttpService's delegate field is set to a lazy that already holds the proxy, so
        // the view model never builds its own HTTP service.
        TalriLixViewModel::class.java.getDeclaredField("talriLixHttpService\$delegate").apply { isAccessible = true }.set(board, lazyOf(api))
        try {
            board.getTalriLixList(TalriLixType.TODAY)
            shadowOf(Looper.getMainLooper()).idle()
            val (today, ranks) = board.rankList.value!!
            @Suppress("UNCHECKED_CAST")
            val rows = (ranks as Resource.Success<List<RankInfo>>).data
            // The server's rank of 0 is replaced by each row's position counted from 1. That gives
            // 2002 → 1 and 3003 → 2, which is the order of topContributeUsers.
            assertEquals(TalriLixType.TODAY to listOf(2002L to 1, 3003L to 2), today to rows.map { it.userInfo.uid to it.rank })
            // Yesterday's board: the daily board of the day before (UTC); the server sent no board.
            board.getTalriLixList(TalriLixType.YESTERDAY)
            shadowOf(Looper.getMainLooper()).idle()
            val (yesterday, empty) = board.rankList.value!!
            // An answer whose code is 0 but which has no data must arrive as a Failure carrying
            // CommonDataNullError, tagged with the YESTERDAY type.
            assertTrue(yesterday == TalriLixType.YESTERDAY && (empty as Resource.Failure).error is CommonDataNullError)
            val day = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { add(Calendar.DAY_OF_YEAR, -1) }.time
            // The second request must hold "time":0 and the date of the day before in UTC,
            // formatted yyyyMMdd. On failure the assertion message is that request's JSON.
            assertTrue(asked[1], asked[1].contains("\"time\":0") && asked[1].contains(SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(day)))
        } finally {
            JoinedRoom.leave()
        }
    }
}
