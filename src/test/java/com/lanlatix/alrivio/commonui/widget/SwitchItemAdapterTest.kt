/*
 * Checks that SwitchItemAdapter reports only clicks on the switch, and names the item the holder
 * is bound to at that moment: setChecked from code is not reported, and after rebinding, the
 * callback names the new item.
 */
package com.lanlatix.alrivio.commonui.widget

import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.adapter.SwitchItemAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A switch row reports only the user's toggles, for the item it is bound to now. */
@RunWith(RobolectricTestRunner::class)
class SwitchItemAdapterTest {

    @Test
    fun `only a user toggle reaches the callback, for the currently bound item`() {
        val context = RuntimeEnvironment.getApplication()
        val toggles = mutableListOf<Pair<Boolean, String>>()
        val adapter = SwitchItemAdapter { checked, item -> toggles += checked to item.title }
        val holder = adapter.onCreateViewHolder(LayoutInflater.from(context), FrameLayout(context))
        adapter.onBindViewHolder(holder, ConfigSwitchItem("first", true, 1))
        // The same holder is rebound to "second", with checked null.
        adapter.onBindViewHolder(holder, ConfigSwitchItem("second", null, 2))
        // A change made by code is not reported; the click after it turns the switch from true to
        // false, and that is the only toggle reported.
        holder.binding.switchBtn.setChecked(true)
        holder.binding.switchBtn.performClick()
        assertEquals(listOf(false to "second"), toggles)
    }
}
