/*
 * Opens router dialogs in a FragmentActivity that each test instance builds for itself: the common
 * report sheet once and the VIP guide twice. The show helper sets a dialog's arguments before
 * showing it and idles the looper, so the dialog's view exists when it returns. The report test
 * clicks a reason and reads the intent of the evidence page. The first VIP test reads the intent
 * of the VIP page, and the second reads the join button's text.
 */
package com.lanlatix.alrivio.profile.report

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.level.binding.LevelJoinVipBinding
import app.webconfig.WebUrlConfig
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.module.level.LevelModule
import com.lanlatix.alrivio.module.level.data.VipBlockType
import com.lanlatix.alrivio.module.profile.data.ReportFrom
import com.lanlatix.alrivio.profile.data.ReportReason
import com.lanlatix.alrivio.profile.data.ReportType
import com.lanlatix.frame.router.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import profile.binding.ChoiceBinding

@RunWith(RobolectricTestRunner::class)
class ReportAndVipRouteTest {

    /**
     * JUnit creates a new instance of the class for each test, so each test gets its own host
     * activity and an empty queue of started intents.
     */
    private val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private fun show(path: String, args: Bundle): BaseDialogFragment {
        // A path whose fragment is not a BaseDialogFragment fails here with a cast exception.
        val dialog = Router.getFragment(path) as BaseDialogFragment
        dialog.arguments = args
        dialog.show(host.supportFragmentManager)
        // Idling runs the fragment transaction that show commits, so requireView works right
        // after.
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    @Test
    fun `the chat's report sheet sends an ask-for-gift report on to the evidence page`() {
        // As ChatMessageFragment opens it: the source as its scene number.
        val dialog = show("/common_report", Bundle().apply {
            putLong("extra_uid", 77L)
            // The source goes in as its int scene value, while the intent below carries it as the
            // ReportFrom enum.
            putInt("extra_report_from", ReportFrom.CHAT_MESSAGE.scene)
            putSerializable("extra_report_type", ReportType.ROOM_CHAT)
        })
        val binding = ChoiceBinding.bind(dialog.requireView())
        val list = binding.choiceList.findViewById<RecyclerView>(com.lanlatix.alrivio.R.id.recycler_view)
        // A RecyclerView makes view holders only after measure and layout. A width of 1080 and a
        // height of up to 4000 give the rows room, so the holder at position 3 can be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        // The sheet is expected to offer nine reasons.
        assertEquals(9, list.adapter?.itemCount)

        // Position 3, the fourth row, is expected to be ASK_FOR_GIFT. The !! fails the test if
        // that row was never laid out.
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        binding.reportButton.performClick()

        // nextStartedActivity hands over the intent that the report button started from host.
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(UploadReportEvidenceActivity::class.java.name, intent.component?.className)
        assertEquals(ReportReason.ASK_FOR_GIFT.value, intent.getIntExtra("extra_report_reason", -1))
        assertEquals(77L, intent.getLongExtra("extra_uid", 0))
        // The report source comes back as the serializable ReportFrom enum, not as the scene int
        // it was given in.
        assertEquals(ReportFrom.CHAT_MESSAGE, intent.getSerializableExtra("extra_report_from"))
    }

    @Test
    fun `the gift panel's VIP guide opens the VIP page at the level the gift needs`() {
        // As SendGiftPanelFragment opens it for a VIP gift above the user's VIP level.
        val dialog = show("/vip_guide", Bundle().apply {
            putInt("extra_block_type", VipBlockType.SendVipGift.type)
            // 3 is the VIP level the blocked gift needs.
            putInt("extra_block_vip_level", 3)
        })
        LevelJoinVipBinding.bind(dialog.requireView()).btnJoinVip.performClick()

        val intent = shadowOf(host).nextStartedActivity
        // The VIP page URL gains a buyLevel query parameter whose value is extra_block_vip_level,
        // 3 here.
        assertEquals("${WebUrlConfig.vipUrl}?buyLevel=3", intent.getStringExtra("extra_url"))
    }

    @Test
    fun `the VIP guide for a gift above VIP 4 names the level it needs`() {
        val dialog = show("/vip_guide", Bundle().apply {
            putInt("extra_block_type", VipBlockType.SendVipGift.type)
            putInt("extra_block_vip_level", 5)
        })
        // The level name comes from LevelModule. Checking that it is not empty keeps endsWith from
        // passing trivially, since every string ends with an empty one.
        val name = LevelModule.instance.getLevelName(5)
        assertTrue(name.isNotEmpty())
        assertTrue(LevelJoinVipBinding.bind(dialog.requireView()).btnJoinVip.text.endsWith(name))
    }
}
