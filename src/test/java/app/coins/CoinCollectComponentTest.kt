/*
 * Drives CoinCollectComponent inside a Robolectric activity, advancing the main looper by fixed
 * amounts of time to see the animation's stages. The component adds its own views into the
 * container it is given, and the tests find them by id. startCollectAnimations takes points and
 * collectCoins takes views. Both take the onFinish callback first, then the end, then the starts.
 */
package app.coins

import android.graphics.PointF
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.widget.CollectPathAnimView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CoinCollectComponentTest {
    @Test
    fun `coins fly from each start point, the burst plays at the end, then onFinish runs`() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = FrameLayout(activity).also { activity.setContentView(it) }
        val component = CoinCollectComponent(activity, container)
        var finished = false
        // The first point, (500, 100), is the end. The other two are starts, one per path view.
        component.startCollectAnimations({ finished = true }, PointF(500f, 100f), PointF(100f, 900f), PointF(800f, 900f))
        val paths = container.findViewById<FrameLayout>(R.id.collect_container)
        // One CollectPathAnimView per start point, so two.
        assertEquals(2, paths.childCount)
        assertTrue(paths.getChildAt(0) is CollectPathAnimView)
        // 2000 ms is enough for the first coin to reach the end point, but not for the run to
        // finish.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS)
        // The first path's first coin has arrived: the burst stands centred on the end point.
        val burst = container.findViewById<android.view.View>(R.id.effect_coins)
        assertEquals(android.view.View.VISIBLE, burst.visibility)
        // Centred horizontally: the end x of 500 minus half the burst's layout width.
        assertEquals(500f - burst.layoutParams.width / 2, burst.x)
        assertFalse(finished)
        // 400 ms more, 2400 ms in all, lets the run complete, so onFinish fires between 2000 and
        // 2400 ms.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
        assertTrue(finished)
    }

    @Test
    fun `collecting again before the first run ends calls onFinish once, for the second run`() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = FrameLayout(activity).also { activity.setContentView(it) }
        val component = CoinCollectComponent(activity, container)
        // collectCoins takes views for the end and start positions. Here they are plain views
        // added to the container, end first.
        val end = android.view.View(activity).also { container.addView(it) }
        val start = android.view.View(activity).also { container.addView(it) }
        var finishes = 0
        component.collectCoins({ finishes++ }, end, start)
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS)
        // The second call comes 1000 ms into the first run, before that run would have finished.
        component.collectCoins({ finishes++ }, end, start)
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS)
        // By 3500 ms both runs have had time to end, yet the callback ran only once.
        assertEquals(1, finishes)
    }
}
