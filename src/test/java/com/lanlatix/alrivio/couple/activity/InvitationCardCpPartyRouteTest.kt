/*
 * Two Robolectric tests of InvitationCardCpPartyActivity. The first test swaps coupleManager's
 * couple service delegate for an IntimacyApi proxy. That proxy answers getIntimacyInfo with one
 * couple that carries ring 7. The test then opens the route with ring 9 as the ring_info extra and
 * reads the card's views through InvitationCardBinding. The second test calls
 * CoupleServiceImpl.sendInvite for the gift panel scene and inspects only the intent it starts.
 * The swapped delegate is put back after every test.
 */
package com.lanlatix.alrivio.couple.activity

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.backpack.CpListResponse
import app.net.ApiResponse
import androidx.fragment.app.FragmentActivity
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanlatix.alrivio.couple.CoupleServiceImpl
import com.lanlatix.alrivio.couple.manager.coupleManager
import com.lanlatix.alrivio.module.couple.data.InviteProposalScene
import com.lanlatix.alrivio.module.store.data.RingInfo
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.router.Router
import couple.api.IntimacyApi
import couple.binding.InvitationCardBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/**
 * `/couple_invitation_card_cp_party` (the host-a-party confirm): a married couple gets the proposal form with the
 * ring it came with, where the plain invitation card would show the share layout.
 */
@RunWith(RobolectricTestRunner::class)
class InvitationCardCpPartyRouteTest {
    /**
     * coupleManager is shared by every test in the process, so its service delegate is reached by
     * reflection and the value it held before any swap is kept.
     */
    private val serviceField = coupleManager.javaClass.getDeclaredField("coupleHttpService\$delegate").apply { isAccessible = true }
    private val original = serviceField.get(coupleManager)

    /**
     * Runs after each test, pass or fail, so later tests get the service back.
     */
    @After
    fun restore() = serviceField.set(coupleManager, original)

    @Test
    fun `a married couple's party card asks for the party with the given ring`() {
        val response: ApiResponse<*> = Gson().fromJson("""{"code":0,"data":{"cpList":[{"intimacyId":5,"cpUid":43,"cpName":"Mira","status":6,
            "ring":{"id":7,"resUrl":"ring.png","dynamicResourceUrl":"ring.webp"}}]}}""",
            object : TypeToken<ApiResponse<CpListResponse>>() {}.type)
        // Only getIntimacyInfo succeeds, and any other call gets a Failure.
        val api = Proxy.newProxyInstance(IntimacyApi::class.java.classLoader, arrayOf(IntimacyApi::class.java)) { _, method, _ ->
            if (method.name == "getIntimacyInfo") Resource.Success(response) else Resource.Failure(CommonDataNullError())
        }
        serviceField.set(coupleManager, lazyOf(api))
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        // As CoupleServiceImpl.sendInvite opens it.
        Router.build(app, "/couple_invitation_card_cp_party").withParcelable("ring_info", RingInfo(9L, "p.png", "d.svga", true)).start()
        // The intent the router started, as recorded on the application, builds the activity with
        // its ring_info extra.
        val card = Robolectric.buildActivity(InvitationCardCpPartyActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Lets the couple answer, delivered through the main looper, fill the card before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle()

        // 9 is the extra's ring, not the couple's ring 7, so the card keeps the ring it was opened
        // with.
        assertEquals(9L, card.ring?.id)
        // The card's layout is the content frame's first child, and binding it gives typed access
        // to the card's views.
        val binding = InvitationCardBinding.bind((card.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0))
        // The message is the actual text, shown when Mira is missing from it.
        assertTrue(binding.tvProposalTo.text.toString(), binding.tvProposalTo.text.contains("Mira"))
        assertEquals(View.VISIBLE, binding.tvBtnConfirm.visibility)
        assertEquals(View.GONE, binding.ivShareFriend.visibility)
    }

    @Test
    fun `a party asked for from the gift panel opens the card in the gift panel scene`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // A resumed host activity; the started intent is read from its shadow.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // As the host-a-party confirm of the gift panel's ring opens it.
        CoupleServiceImpl().sendInvite(RingInfo(9L, "p.png", "d.svga", true), InviteProposalScene.GIFT_PANEL)
        // Lets any start that was posted to the main looper run before the intent is read.
        shadowOf(Looper.getMainLooper()).idle()

        val intent = shadowOf(host).nextStartedActivity
        assertEquals(InvitationCardCpPartyActivity::class.java.name, intent.component?.className)
        // -1 as the default makes a missing extra fail the check.
        assertEquals(InviteProposalScene.GIFT_PANEL.scene, intent.getIntExtra("extra_scene", -1))
    }
}
