/*
 * Starts the medal type detail screen through its route, with a type, a selected medal and the
 * type's medals as extras, then checks the shown medal, the level list and the share button. The
 * profile module's self user is stubbed so the share page can show an owner, and the stub is
 * undone in finally. Tapping an obtained level moves the selection. Its share button then starts
 * MedalShareActivity, which is built from the captured intent.
 */
package com.lanlatix.alrivio.medal

import com.lanlatix.alrivio.testService
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.module.medal.data.MedalData
import com.lanlatix.alrivio.module.profile.IProfileService
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.frame.router.Router
import databinding.ActivityMedalDetailBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MedalTypeDetailRouteTest {

    @Test
    fun `the medal type route shows the chosen level among the type's levels, and an obtained one opens its share page`() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        val inert = ProfileModule.createService()
        // Only getService and getSelfUserInfo are replaced; everything else delegates to the inert
        // service.
        ProfileModule.testService = object : IProfileService by inert {
            override fun getService(): IProfileService = this
            override fun getSelfUserInfo(): UserInfo = UserInfo.createCacheBean(1001L, "Lina")
        }
        try {
            // Builds a type 3 medal named "Star" plus its level; only id, level and status vary
            // between calls.
            fun medal(id: Long, level: Int, status: Int) =
                MedalData(id, 3L, "Star $level", "Shine $level", "", "", level, status, 0L, 40L, 100L, 0L)
            // As the medal wall's item opens it: the type, the tapped medal, the type's medals.
            Router.build(app, "/medal_type_detail")
                .withLong("extra_medal_type", 3L)
                .withLong("extra_medal_selected", 12L)
                .withParcelableArrayList("extra_medal_list", arrayListOf(medal(12L, 2, 0), medal(11L, 1, 1)))
                .start()
            // The route started the activity through the application, so its intent carries the
            // extras. Selected id 12 is level 2 with status 0, and id 11 is level 1 with status 1.
            val intent = shadowOf(app).nextStartedActivity
            val activity = Robolectric.buildActivity(MedalTypeDetailActivity::class.java, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idle()

            val binding = ActivityMedalDetailBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
            // Selected id 12 is level 2, hence "Star 2".
            assertEquals("Star 2", binding.tvMedalName.text.toString())
            // Both medals of the type are listed.
            assertEquals(2, binding.rvMedals.adapter!!.itemCount)
            // Not obtained: the share button is off.
            assertFalse(binding.tvShare.isEnabled)
            assertEquals(app.getString(R.string.medal_detail_not_achieve), binding.tvShare.text.toString())

            // An obtained level offers the share page, with the medal and its owner.
            binding.rvMedals.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
            binding.rvMedals.layout(0, 0, 1080, 400)
            (0 until binding.rvMedals.childCount).map { binding.rvMedals.getChildAt(it) }
                .first { binding.rvMedals.getChildAdapterPosition(it) == 0 }.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // Position 0 holds id 11, level 1 with status 1, and clicking it moved the selection.
            assertEquals("Star 1", binding.tvMedalName.text.toString())
            binding.tvShare.performClick()
            // The share button started MedalShareActivity, which is built here from that intent.
            val share = Robolectric.buildActivity(MedalShareActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            assertEquals("Star 1", share.binding.tvMedalName.text.toString())
            // The owner name comes from the stubbed getSelfUserInfo.
            assertEquals("Lina", share.binding.tvOwnerName.text.toString())
        } finally {
            // Restores the inert service so later tests do not see this stub.
            ProfileModule.testService = inert
        }
    }
}
