package com.lanlatix.alrivio.couple.activity

import android.os.Looper
import android.view.View
import app.backpack.CpListResponse
import app.net.ApiResponse
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanlatix.alrivio.couple.manager.coupleManager
import com.lanlatix.alrivio.server.ServerProcess
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.router.Router
import couple.api.IntimacyApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import java.lang.reflect.Proxy

/**
 * `/couple_invitation_card` (the proposal card the chat, the couple card and the proposed notice open): the signed-in
 * user's couple, as user/getIntimacyInfo answers it, fills the card; before a proposal it asks for the wedding date. (The couple
 * comes with a ring: without one the card's choose-a-ring bubble pulses forever, and idling the looper would never end.)
 */
@RunWith(RobolectricTestRunner::class)
class InvitationCardRouteTest {
    private val serviceField = coupleManager.javaClass.getDeclaredField("coupleHttpService\$delegate").apply { isAccessible = true }
    private val original = serviceField.get(coupleManager)

    @After
    fun restore() = serviceField.set(coupleManager, original)

    private fun answer(couple: String) {
        val response: ApiResponse<*> = Gson().fromJson("""{"code":0,"data":{"cpList":[$couple]}}""",
            object : TypeToken<ApiResponse<CpListResponse>>() {}.type)
        val api = Proxy.newProxyInstance(IntimacyApi::class.java.classLoader, arrayOf(IntimacyApi::class.java)) { _, method, _ ->
            if (method.name == "getIntimacyInfo") Resource.Success(response) else Resource.Failure(CommonDataNullError())
        }
        serviceField.set(coupleManager, lazyOf(api))
    }

    @Test
    fun `the card shows the couple the proposal is for and asks for the date`() {
        answer("""{"intimacyId":5,"cpUid":43,"cpName":"Mira","status":1,"ring":{"id":7,"resUrl":"ring.png","dynamicResourceUrl":"ring.webp"}}""")
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        Router.build(app, "/couple_invitation_card").start()
        val card = Robolectric.buildActivity(InvitationCardActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val binding = couple.binding.InvitationCardBinding.bind(card.findViewById<View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0) })
        assertTrue(binding.tvProposalTo.text.toString(), binding.tvProposalTo.text.contains("Mira"))
        assertEquals(View.VISIBLE, binding.scrollview.visibility)
        assertEquals(card.getString(com.lanlatix.alrivio.couple.R.string.couple_choose_wedding_date), binding.tvWeddingDate.text.toString())
    }

    /** The one proposed to: the card opens on the envelope movie (from the server), then shows the proposal to accept. */
    @Test
    fun `the card of a proposal received opens the envelope, then offers accept and reject`() {
        assertTrue("stubs/server built and port 8080 free", ServerProcess.available())
        answer("""{"intimacyId":5,"cpUid":43,"cpName":"Mira","proposerUid":43,"status":2,"weddingTime":5000,"ring":{"id":7,"resUrl":"ring.png"}}""")
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        // The card's heart loops on: paused, Robolectric's choreographer lets frames wait for the clock.
        ShadowChoreographer.setPaused(true)
        try {
            ServerProcess.start().use {
                Router.build(app, "/couple_invitation_card").start()
                val card = Robolectric.buildActivity(InvitationCardActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
                val binding = couple.binding.InvitationCardBinding.bind(card.findViewById<View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0) })
                // The envelope (its background over the card) shows while the movie plays, up to the card's frame.
                var envelope = false
                val deadline = System.currentTimeMillis() + 15_000
                while (!(envelope && binding.viewReceiveProposalBg.visibility != View.VISIBLE) && System.currentTimeMillis() < deadline) {
                    Thread.sleep(20)
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                    envelope = envelope || binding.viewReceiveProposalBg.visibility == View.VISIBLE
                }
                assertEquals(View.VISIBLE, binding.scrollview.visibility)
                assertEquals(listOf(card.getString(com.lanlatix.alrivio.R.string.common_accept), card.getString(com.lanlatix.alrivio.R.string.common_reject)),
                    listOf(binding.tvBtnConfirm.text.toString(), binding.tvBtnCancel.text.toString()))
            }
        } finally {
            ShadowChoreographer.setPaused(false)
        }
    }
}
