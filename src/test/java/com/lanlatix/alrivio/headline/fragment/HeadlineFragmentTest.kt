/*
 * Drives HeadlineFragment, opened through the router path "/headline/fragment", inside a
 * Robolectric FragmentActivity. The first test posts a notify through HeadlineViewModel and
 * watches the fragment's HeadlineContainer. Its first child, an EffectView, gets a callback and a
 * two-level hierarchy listener, so each ended play and each removed headline is logged in order.
 * The second test swaps the shared ShareModule.service for a delegate whose login-state calls take
 * answers from a list in turn, then taps the invite reward button. The real service is put back in
 * a finally block, since the swap would otherwise outlive the test.
 */
package com.lanlatix.alrivio.headline.fragment

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import auth.AuthSource
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.headline.view.HeadlineContainer
import com.lanlatix.alrivio.headline.viewmodel.HeadlineViewModel
import com.lanlatix.alrivio.headline.viewmodel.HeadlineViewModelFactory
import com.lanlatix.alrivio.module.room.data.BroadcastDataStyle
import com.lanlatix.alrivio.module.room.data.BroadcastDataType
import com.lanlatix.alrivio.module.room.data.CommonGlobalRoomBroadcastNotify
import com.lanlatix.alrivio.module.room.data.GlobalRoomBroadcastNotify
import com.lanlatix.alrivio.module.room.data.RoomNotifyType
import com.lanlatix.alrivio.module.share.IShareService
import com.lanlatix.alrivio.module.share.ShareModule
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.share.viewmodel.ShareViewModel
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.router.Router
import effectcallback.EffectCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HeadlineFragmentTest {

    @Test
    fun `the room's headline bar opens by its route and plays a headline that comes`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // HeadlineComp adds it to the room's headline layer so.
        val fragment = Router.getFragment("/headline/fragment") as Fragment
        // commitNow attaches the fragment synchronously, and the idle that follows runs any work
        // it posted to the main looper.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        // The fragment's root view is the HeadlineContainer, which stays hidden until a headline
        // arrives.
        val container = fragment.requireView() as HeadlineContainer
        assertTrue(container.isHidden)

        // Each headline plays in its own view that leaves when done: note what each showed, and the ends.
        val events = mutableListOf<String>()
        val effectView = container.getChildAt(0) as EffectView
        effectView.setListener(object : EffectCallback {
            override fun onError(code: Int) { events += "error $code" }
            override fun onComplete() { events += "complete" }
        })
        // Headlines are not direct children of the effect view. Each child it adds is a group that
        // holds them, so that group gets its own listener, which logs the data value text of each
        // headline removed from it.
        effectView.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) {
                (child as ViewGroup).setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
                    override fun onChildViewAdded(parent: View, headline: View) {}
                    override fun onChildViewRemoved(parent: View, headline: View) {
                        events += headline.findViewById<TextView>(R.id.tv_data_value).text.toString()
                    }
                })
            }
            override fun onChildViewRemoved(parent: View, child: View) {}
        })

        // The template "won" has no placeholders and the map is empty, so only the "Jackpot"
        // segment is checked, through the removed headline's data value.
        val text = BroadcastDataStyle().apply { dataType = BroadcastDataType.Text.getType(); dataValue = "Jackpot"; color = "#FF0000" }
        val notify = GlobalRoomBroadcastNotify(
            7, RoomNotifyType.COMMON_GLOBAL_ROOM_BROADCAST_NOTIFY.uri,
            commonGlobalRoomBroadcastNotify = CommonGlobalRoomBroadcastNotify(
                UserInfo(5, 5, "Ann", "", 0), text, "", "won", "", emptyMap(), "", "", null, null
            )
        )
        // With the fragment as owner, ViewModelProvider returns the instance held in the
        // fragment's ViewModelStore for this class. The notify therefore reaches the view model
        // the fragment created, if it used the default key.
        ViewModelProvider(fragment, HeadlineViewModelFactory())[HeadlineViewModel::class.java].postHeadlineNotify(notify)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6))

        assertFalse(container.isHidden)
        // "Jackpot" comes before "complete": the headline leaves its group before onComplete is
        // called.
        assertEquals(listOf("Jackpot", "complete"), events)
    }

    @Test
    fun `the invite reward button opens no invite page when the login state then says not to show it`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // The first login state (the fragment's own load) fails; the one the tap waits for says not to show.
        val answers = mutableListOf<Resource<Boolean>>(Resource.Failure(CommonDataNullError()), Resource.Success(false))
        val inert = ShareModule.service
        // Delegation forwards every other member to the real service. getService returns this, so
        // code that asks the module for its service still gets the override.
        ShareModule.service = object : IShareService by inert {
            override fun getService(): IShareService = this
            override fun getShareViewModel(owner: ViewModelStoreOwner): AuthSource = object : AuthSource by ShareViewModel() {
                // Each call returns a new MutableLiveData already holding the next answer, which
                // an observer receives as soon as it is active.
                override fun observeLoginState(): LiveData<Resource<Boolean>> = MutableLiveData(answers.removeFirst())
            }
        }
        try {
            val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val fragment = Router.getFragment("/headline/fragment") as HeadlineFragment
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            shadowOf(Looper.getMainLooper()).idle()

            // The tap asks for the login state again, and its answer, false, means no invite page.
            fragment.onHeadlineRightBtnClick(RoomNotifyType.InviteReward, null)
            shadowOf(Looper.getMainLooper()).idle()

            assertTrue(answers.isEmpty())
            // A null next started activity means the tap opened nothing.
            assertNull(shadowOf(host).nextStartedActivity)
        } finally {
            ShareModule.service = inert
        }
    }
}
