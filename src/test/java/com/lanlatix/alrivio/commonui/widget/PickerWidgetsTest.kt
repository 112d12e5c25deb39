/*
 * Two widget checks built on the Robolectric application context with no activity: Wheel3DView
 * clamps its index and reports changes, and TagsLayout selects by click and stops when
 * setCanSelect(false).
 */
package com.lanlatix.alrivio.commonui.widget

import com.facebook.drawee.backends.pipeline.Fresco
import com.lanlatix.alrivio.commonui.widget.tags.TagsLayout
import com.lanlatix.alrivio.commonui.widget.tags.TagsSelectListener
import com.lanlatix.alrivio.commonui.widget.wheel.Wheel3DView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The wheel keeps its index inside the entries and reports changes; tags toggle only while selectable. */
@RunWith(RobolectricTestRunner::class)
class PickerWidgetsTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun `wheel index is clamped to the entries and each change is reported`() {
        val wheel = Wheel3DView(context)
        val changes = mutableListOf<Pair<Int, Int>>()
        wheel.setEntries(listOf("a", "b", "c"))
        wheel.setOnWheelChangedListener { _, old, new -> changes += old to new }
        // 10 is past the three entries; the change is reported as 0 to 2, so the index is clamped
        // to the last entry.
        wheel.setCurrentIndex(10)
        // Setting the same index again reports no change.
        wheel.setCurrentIndex(2)
        // With one entry, index 2 is pulled back to 0 and reported as 2 to 0.
        wheel.setEntries(listOf("x"))
        assertEquals(listOf(0 to 2, 2 to 0), changes)
        assertEquals(0, wheel.getCurrentIndex())
    }

    @Test
    fun `a click selects the tapped tag alone and tells it unless selection is off`() {
        Fresco.initialize(context)
        val layout = TagsLayout(context)
        val tags = listOf(TagsLayout.TagItem(1, "", "a", false), TagsLayout.TagItem(2, "", "b", true))
        layout.setTags(tags)
        var told: List<Int>? = null
        layout.setSelectTagsListener(object : TagsSelectListener {
            override fun onTagsSelected(selectTags: List<TagsLayout.TagItem>) {
                told = selectTags.map { it.id }
            }
        })
        layout.getChildAt(0).performClick()
        // The listener is told only id 1.
        assertEquals(listOf(1), told)
        layout.setCanSelect(false)
        layout.getChildAt(1).performClick()
        // With selection off, the click on the second tag changes nothing, and the selection stays
        // [1].
        assertEquals(listOf(1), layout.getAllSelectTags().map { it.id })
    }
}
