/*
 * Tests RoomCustomizeGiftHeaderBar on a host from JobRoutes, with a CustomGiftConfig offering two
 * renewals: 7 days for 100 and 30 days for 300. bindGift takes the custom gift type, the user's
 * gift or null, and the config, and it sets the setting button's visibility and action. The tests
 * follow that button to the editor activity and to the operation dialog's renewal list. A third
 * test checks the button's visibility as the gift's status changes on rebinding.
 */
package com.lanlatix.alrivio.room.gift.header

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.gift.GiftCustomizeMoneyItemData
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.JobRoutes
import com.lanlatix.alrivio.gift.CustomGiftActivity
import com.lanlatix.alrivio.gift.dialog.CustomizeGiftOperationDialog
import com.lanlatix.alrivio.module.gift.data.CustomGiftConfig
import com.lanlatix.alrivio.module.gift.data.CustomGiftRenewData
import com.lanlatix.alrivio.module.gift.data.CustomGiftType
import com.lanlatix.alrivio.module.gift.data.GiftInfo
import com.lanlatix.alrivio.module.gift.data.GiftStatus
import gift.binding.PostponePayDialogBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import viewbinding.GiftViewBinding
import java.util.concurrent.TimeUnit

/** The custom gift head of the room's gift panel: its buttons open the custom gift editor and the paid operations. */
@RunWith(RobolectricTestRunner::class)
class RoomCustomizeGiftHeaderBarTest {
    /**
     * JUnit creates a new test-class instance for each test, so every test gets its own host and
     * bar.
     */
    private val host = JobRoutes.host()
    private val bar = RoomCustomizeGiftHeaderBar(host).also { host.setContentView(it) }
    /**
     * The renewal map lists 30 days before 7 days. The dialog test expects the offers ordered 7
     * then 30, with the 7-day offer selected.
     */
    private val config = CustomGiftConfig(userLevel = 0, renewalConfig = mapOf(30L to 300, 7L to 100), modifyPrice = 50, configList = emptyList())

    @Test
    fun `a user without a custom gift opens the custom gift editor from the head`() {
        bar.bindGift(CustomGiftType.Normal, null, config)
        assertEquals(View.VISIBLE, bar.binding.settingButton.visibility)
        bar.binding.settingButton.performClick()

        // The shadow only records the started intent and does not launch the activity, so the test
        // builds the editor from that same intent.
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(CustomGiftActivity::class.java.name, intent.component?.className)
        val editor = Robolectric.buildActivity(CustomGiftActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(editor.isFinishing)
        val page = GiftViewBinding.bind(editor.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        assertEquals(View.VISIBLE, page.btnFinish.visibility)
    }

    @Test
    fun `an approved custom gift's extend button offers the renewals, the shortest chosen`() {
        // An expiry three days ahead keeps the approved gift unexpired when the bar binds it.
        val gift = GiftInfo(id = 5, status = GiftStatus.APPROVED.status, expireTime = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(3))
        bar.bindGift(CustomGiftType.Normal, gift, config)
        bar.binding.settingButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = host.supportFragmentManager.fragments.filterIsInstance<CustomizeGiftOperationDialog>().single()
        val view = PostponePayDialogBinding.bind(dialog.requireView())
        assertEquals(View.VISIBLE, view.postponeLayout.visibility)
        val options = (view.moneyRecycler.adapter as MultiTypeAdapter).items.map { it as GiftCustomizeMoneyItemData }
        // Each offer is paired with its selection state: the shortest renewal comes first and is
        // the only one selected.
        assertEquals(listOf(CustomGiftRenewData(7L, 100) to true, CustomGiftRenewData(30L, 300) to false), options.map { it.renewInfo to it.isSelected })
    }

    @Test
    fun `a custom gift approved after a rejection offers its extend button again`() {
        bar.bindGift(CustomGiftType.Normal, GiftInfo(id = 5, status = GiftStatus.APPROVAL_REJECT.status), config)
        // The test expects bindGift to set the button's visibility on every call. Rebinding the
        // same bar with an approved gift must show the button again after the rejection hid it.
        assertEquals(View.GONE, bar.binding.settingButton.visibility)
        bar.bindGift(CustomGiftType.Normal, GiftInfo(id = 5, status = GiftStatus.APPROVED.status, expireTime = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(3)), config)
        assertEquals(View.VISIBLE, bar.binding.settingButton.visibility)
    }
}
