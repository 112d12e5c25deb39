package com.lanlatix.alrivio.room.game.redpacket

import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.lanlatix.alrivio.module.game.data.RedPacketRainInfo
import com.lanlatix.alrivio.room.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RedPacketPreviewFragmentTest {

    @Test
    fun `the preview names the sender, counts down the seconds and closes when five are left`() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val start = System.currentTimeMillis() + 8_500
        val info = RedPacketRainInfo("rp1", 9, "Sender", "", "", 0, start, start + 10_000, 100, 10)
        // As RedPacketRainEntryComp opens it for a rain that starts in more than five seconds.
        val preview = RedPacketPreviewFragment().apply {
            arguments = Bundle().apply { putParcelable("extra_new_red_packet_info", info) }
        }
        preview.show(host.supportFragmentManager)
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()

        val view = preview.requireView()
        assertEquals("Sender", view.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("8s", view.findViewById<TextView>(R.id.tv_count_down).text.toString())

        looper.idleFor(Duration.ofSeconds(4))
        assertFalse(preview.isAdded)
    }
}
