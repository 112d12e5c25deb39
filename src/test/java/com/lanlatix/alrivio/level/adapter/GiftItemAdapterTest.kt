/*
 * Binds one GiftItemData twice into a holder made by GiftItemAdapter and reads the bound labels.
 * The first bind has a count and no expiry; the second has no count and a seven-day expiry.
 */
package com.lanlatix.alrivio.level.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.facebook.drawee.backends.pipeline.Fresco
import com.lanlatix.alrivio.level.data.GiftItemData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** A reward gift shows giftNum times giftCount when a count is set, and its days only while it expires. */
@RunWith(RobolectricTestRunner::class)
class GiftItemAdapterTest {

    @Test
    fun `count multiplies by giftCount, days label only for a positive expiry`() {
        val context = RuntimeEnvironment.getApplication()
        // Fresco is initialized before the holder's views are created.
        Fresco.initialize(context)
        val adapter = GiftItemAdapter()
        val holder = adapter.onCreateViewHolder(LayoutInflater.from(context), FrameLayout(context))
        val gift = GiftItemData(1, "img", "", "rose", 5, "", 0, 0, giftCount = 3)

        adapter.onBindViewHolder(holder, gift)
        // Runs up to one second of main-looper work queued by the bind before the labels are read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // A giftNum of 5 times a giftCount of 3 gives 15.
        assertEquals("x15", holder.binding.giftNum.text.toString())
        assertEquals(View.GONE, holder.binding.giftCount.visibility)

        // A giftCount of 0 falls back to the plain giftNum, and an expiry of 7 makes the day label
        // show.
        adapter.onBindViewHolder(holder, gift.copy(giftCount = 0, giftExpiredDay = 7))
        assertEquals("x5", holder.binding.giftNum.text.toString())
        assertEquals("7 days", holder.binding.giftCount.text.toString())
    }
}
