/*
 * Adds views to DynamicLayers over a FrameLayout in the order C, A, B, A, then checks the creation
 * callbacks and the child order. The array A, B, C fixes the stacking, so the children end in that
 * order although they were created out of order. Each id gets its view only once, so the second A
 * creates nothing and fires no callback.
 */
package com.lanlatix.alrivio.commonui.layout

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** Layer views are created on demand and stand in the order the layers define, whatever order they come in. */
@RunWith(RobolectricTestRunner::class)
class DynamicLayersTest {

    /**
     * generateViewId gives ids that do not clash with ids generated for resources.
     */
    private val layerA = View.generateViewId()
    private val layerB = View.generateViewId()
    private val layerC = View.generateViewId()

    @Test
    fun `views are inserted between their defined neighbours and created once`() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val base = FrameLayout(activity)
        activity.setContentView(base)
        val created = mutableListOf<Int>()
        val layers = DynamicLayers(activity, base, intArrayOf(layerA, layerB, layerC), object : ViewFactory<FrameLayout.LayoutParams> {
            @Suppress("UNCHECKED_CAST")
            override fun <V : View> createView(id: Int, context: Context): V = View(context) as V
            override fun createLayoutParams(id: Int, context: Context) = FrameLayout.LayoutParams(10, 10)
        })
        for (id in listOf(layerC, layerA, layerB, layerA)) {
            // The first lambda gets each newly created view; the trailing one does nothing.
            layers.safeAddView<View>(id, { created += it.id }) {}
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(layerC, layerA, layerB), created)
        assertEquals(listOf(layerA, layerB, layerC), (0 until base.childCount).map { base.getChildAt(it).id })
    }
}
