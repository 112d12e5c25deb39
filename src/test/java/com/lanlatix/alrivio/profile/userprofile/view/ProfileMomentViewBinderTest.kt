/*
 * Binds one moments row with a ProfileMomentViewBinder made for uid 2002, inside a real activity's
 * content view. It checks that the moment text is shown and that a tap starts
 * MomentPersonalActivity for that uid. The item view is added to the container before binding, so
 * it is attached to a window as it would be in a list.
 */
package com.lanlatix.alrivio.profile.userprofile.view

import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.profile.data.ProfileMomentData
import com.lanlatix.alrivio.moment.usermoment.personal.MomentPersonalActivity
import moment.ProfileMoments
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProfileMomentViewBinderTest {

    /** The moments row of a profile shows on the page (its Layer attached) and a tap opens that user's moments. */
    @Test
    fun `the moments row shows on the page and opens the user's moments`() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val list = FrameLayout(activity).also { activity.setContentView(it) }
        val binder = ProfileMomentViewBinder(2002L)
        val holder = binder.onCreateViewHolder(LayoutInflater.from(activity), list)
        list.addView(holder.itemView)
        // Only the text "hello" is asserted; the other fields of the moment are not checked.
        binder.onBindViewHolder(holder, ProfileMomentData(ProfileMoments(2, "hello", null)))
        // Work posted during binding runs before the text is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("hello", holder.binding.tvText.text.toString())

        holder.binding.bMoments.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(MomentPersonalActivity::class.java.name, intent.component?.className)
        // The uid comes from the binder's constructor, not from the bound data. The default of 0
        // makes a missing extra fail the assertion.
        assertEquals(2002L, intent.getLongExtra("extra_target_uid", 0L))
    }
}
