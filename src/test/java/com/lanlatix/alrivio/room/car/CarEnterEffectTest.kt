/*
 * Checks one car entry effect played on an EffectView layer. The test gives the layer a listener
 * that counts completions, plays a CarEnterEffect with a DecorateItem for "Ann", and finds the
 * single UserEnterBannerView inside the CarEffectView the layer adds. After three seconds of
 * looper time the effect must complete exactly once and leave the layer with no children.
 */
package com.lanlatix.alrivio.room.car

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import careffect.CarEnterEffect
import com.lanlatix.alrivio.module.entereffect.data.CarBannerType
import com.lanlatix.alrivio.module.entereffect.view.UserEnterBannerView
import com.lanlatix.alrivio.room.car.effect.CarEffectView
import com.lanlatix.frame.effect.view.EffectView
import effectcallback.EffectCallback
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import roomenter.DecorateItem

@RunWith(RobolectricTestRunner::class)
class CarEnterEffectTest {

    @Test
    fun `a game room's entry banner names the user on the car layer and ends after three seconds`() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The car effect layer of the game rooms (ChatRoomLayerFactory's id_chat_room_car_effect_view).
        val layer = EffectView(host)
        host.setContentView(layer)
        var completed = 0
        // Counts onComplete calls, so a second completion would also fail the test.
        layer.setListener(object : EffectCallback {
            override fun onComplete() {
                completed++
            }
        })

        // As LudoRoomCarComp plays an entry with banner text.
        val item = DecorateItem(userNick = "Ann", bannerText = "joined")
        layer.playEffect(CarEnterEffect("", item, null, true, 0, true, CarBannerType.Normal))
        val looper = shadowOf(Looper.getMainLooper())
        // Runs the posted work that inflates the car view and its banner.
        looper.idle()

        // Assumes the effect's view is the layer's first child. The cast fails if some other view
        // comes first.
        val car = layer.getChildAt(0) as CarEffectView
        // Goes through the car view's children and requires exactly one banner among them.
        val banner = (0 until car.childCount).map { car.getChildAt(it) }.filterIsInstance<UserEnterBannerView>().single()
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals("Ann", banner.binding.tvName.text.toString())
        // The banner's text follows the name: "Ann" "entered the room".
        assertEquals("entered the room", banner.binding.tvContent.text.toString())

        // Advances the looper's clock by 3000 ms, which the test treats as the banner's full run
        // time.
        looper.idleFor(Duration.ofMillis(3000))
        assertEquals(1, completed)
        assertTrue(layer.childCount == 0)
    }
}
