/*
 * Renders SendGiftEmotionProgressView in GIFT_TO_EMOTION mode inside a host activity and checks
 * its header for an emotion that is still locked. The emotion and its unlock progress are both
 * built from JSON through Gson, so their fields are set by serialized name rather than through
 * constructors.
 */
package com.lanlatix.alrivio.module.emotion.view

import android.view.View
import android.widget.TextView
import app.emotion2.EmotionUnlockProgress
import com.google.gson.Gson
import com.lanlatix.alrivio.JobRoutes
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.emotion.data.EmotionInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SendGiftEmotionProgressViewTest {
    private val gson = Gson()

    /** The room gift panel's header shows how far the gifts given unlock an emotion, with the way to the emotions. */
    @Test
    fun `the unlock progress shows the gifts given of those needed`() {
        val host = JobRoutes.host()
        val emotion = gson.fromJson("""{"resourceId":12,"name":"crown","iconUrl":"","packageUrl":"","sort":1,"status":1,"type":1,"version":1}""", EmotionInfo::class.java)
        // numberGiven 1 with unlockCondition 3 is expected to show "1" and " / 3". Because locked
        // is true, the unlock label stays gone while the button shows.
        val progress = gson.fromJson("""{"emotionId":12,"giftId":5,"giftStatus":1,"numberGiven":1,"unlockCondition":3,""" +
            """"rewardGrantedTime":1,"expireTimeLeft":0,"locked":true}""", EmotionUnlockProgress::class.java)
        val view = SendGiftEmotionProgressView(host)
        host.setContentView(view)
        view.updateProgress(SendGiftEmotionProgressView.UIType.GIFT_TO_EMOTION,
            SendGiftEmotionProgressView.SendGiftEmotionProgressData(emotion, progress, null), null)

        assertEquals(View.VISIBLE, view.visibility)
        assertEquals("1", view.findViewById<TextView>(R.id.tv_progress_current).text.toString())
        // The total carries its own leading " / ", so the current and total text views together
        // read "1 / 3".
        assertEquals(" / 3", view.findViewById<TextView>(R.id.tv_progress_total).text.toString())
        assertEquals(View.GONE, view.findViewById<View>(R.id.tv_unlock).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.tv_btn).visibility)
    }
}
