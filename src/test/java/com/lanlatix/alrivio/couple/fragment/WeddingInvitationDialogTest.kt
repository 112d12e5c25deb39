/*
 * Opens the wedding invitation card that the router returns for its path, with the user Adam (id
 * 42) in its arguments. Before that, the shared coupleManager's IntimacyApi delegate is pointed at
 * a proxy whose getIntimacyInfo returns one couple entry naming Mira. The description must equal
 * the letter string resource formatted with both names and
 * WeddingInvitationDialog.formatDateTime(0). The button must carry the bless text, and the tips
 * view must be gone. The original delegate is read when the test instance is built and put back
 * after the test, so later tests see the shared manager unchanged.
 */
package com.lanlatix.alrivio.couple.fragment

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.backpack.CpListResponse
import app.net.ApiResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.couple.R
import com.lanlatix.alrivio.couple.manager.coupleManager
import com.lanlatix.alrivio.module.couple.data.CPUserInfo
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.router.Router
import couple.api.IntimacyApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/**
 * `/couple_wedding_invitation_card` (the married love house card's invite button): the letter names both partners,
 * and a visitor gets the bless button.
 */
@RunWith(RobolectricTestRunner::class)
class WeddingInvitationDialogTest {
    /**
     * coupleManager is shared across tests, so its lazy backing field is reached through its
     * runtime class and made accessible.
     */
    private val serviceField = coupleManager.javaClass.getDeclaredField("coupleHttpService\$delegate").apply { isAccessible = true }
    private val original = serviceField.get(coupleManager)

    @After
    fun restore() = serviceField.set(coupleManager, original)

    @Test
    fun `the invitation letter names the couple and lets a visitor bless them`() {
        // The one couple entry names Mira with cpUid 43, which differs from the 42 passed as the
        // card's user. Its weddingTime of 0 is the time the expected text formats, and its endTime
        // of Long.MAX_VALUE / 2 lies far beyond any clock reading.
        val response: ApiResponse<*> = Gson().fromJson(
            """{"code":0,"data":{"cpList":[{"intimacyId":5,"cpUid":43,"cpName":"Mira","status":6,"weddingTime":0,"endTime":${Long.MAX_VALUE / 2}}]}}""",
            object : TypeToken<ApiResponse<CpListResponse>>() {}.type
        )
        // Only getIntimacyInfo succeeds; every other IntimacyApi method returns a Failure.
        val api = Proxy.newProxyInstance(IntimacyApi::class.java.classLoader, arrayOf(IntimacyApi::class.java)) { _, method, _ ->
            if (method.name == "getIntimacyInfo") Resource.Success(response) else Resource.Failure(CommonDataNullError())
        }
        // This is set before the dialog is created, so the card's first request already goes to
        // the proxy.
        serviceField.set(coupleManager, lazyOf(api))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        // The route is cast only to BaseDialogFragment; only formatDateTime is taken from
        // WeddingInvitationDialog directly.
        val dialog = Router.getFragment("/couple_wedding_invitation_card") as BaseDialogFragment
        dialog.arguments = Bundle().apply { putParcelable("wedding_invitation_card_user_info", CPUserInfo("Adam", 42L, "")) }
        dialog.show(activity.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()

        val view = dialog.requireView()
        // The expected text is built from the same resource and arguments, so the check does not
        // depend on how the resource is worded.
        assertEquals(activity.getString(com.lanlatix.alrivio.R.string.couple_invitation_letter_desc, "Adam", "Mira", WeddingInvitationDialog.formatDateTime(0)),
            view.findViewById<TextView>(R.id.tv_desc).text.toString())
        assertEquals(activity.getString(com.lanlatix.alrivio.R.string.room_wedding_bless_them), view.findViewById<TextView>(R.id.tv_btn).text.toString())
        // The tips view must be GONE rather than INVISIBLE, which this check tells apart.
        assertEquals(View.GONE, view.findViewById<View>(R.id.tv_tips).visibility)
    }
}
