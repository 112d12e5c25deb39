package com.lanlatix.alrivio.room.rank

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.room.binding.TabTalriLixBinding
import app.room.control.RoomSession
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
        val session = answering<RoomSession<*>> { null }
        RoomSdkService.install(answering { if (it == "getRoomSession") session else null })
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        // As RankEntranceDynamicView opens it on a tap of the entrance.
        val dialog = TalriLixDialogFragment::class.java.newInstance()
        dialog.show(host.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()

        val tabs = dialog.requireView().findViewById<TabLayout>(R.id.tab_layout)
        val titles = (0 until tabs.tabCount).map { TabTalriLixBinding.bind(tabs.getTabAt(it)!!.customView!!).tabTv.text.toString() }
        assertEquals(listOf("Daily", "Weekly"), titles)
        val daily = TabTalriLixBinding.bind(tabs.getTabAt(0)!!.customView!!).tabTv
        assertEquals(RuntimeEnvironment.getApplication().getColor(com.lanlatix.alrivio.R.color.color_FF8A1FFB), daily.currentTextColor)
        assertEquals(0, dialog.requireView().findViewById<ViewPager2>(R.id.view_pager).currentItem)
        assertTrue(dialog.childFragmentManager.fragments.any { it is TalriLixFragment && it.isResumed })
    }
}
