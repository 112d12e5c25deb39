/*
 * Opens the lucky number setting dialog through its router path for room 77 and checks what the
 * update request carries and when the dialog closes. After show, the GameViewModel is fetched from
 * the dialog's own store. Its lazy HTTP service delegate is replaced by a SlotConfigApi proxy that
 * records each updateLuckyNumber argument and answers success or failure, while any other method
 * answers failure. idle() advances the main looper by 100 ms of shadow time.
 */
package com.lanlatix.alrivio.game.luckyNumber

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.game.binding.LuckyNumberButtonBinding
import app.game.binding.RedPacketSendBinding
import app.lottery.api.SlotConfigApi
import app.net.ApiResponse
import app.redpacket2.UpdateLuckyNumberInfo
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.game.viewmodel.GameViewModel
import com.lanlatix.alrivio.game.viewmodel.GameViewModelFactory
import com.lanlatix.frame.base.DownloadError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.router.Router
import java.lang.reflect.Proxy
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingLuckyNumberRouteTest {

    @Before
    fun setUp() {
        // Runs before each test.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
    }

    /**
     * idleFor advances the shadow clock and runs every task due within 100 ms, delayed ones
     * included.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    @Test
    fun `the setting route sends the chosen price and range for the room`() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        val dialog = Router.getFragment("/game/lucky_number_setting", bundleOf("extra_room_id" to 77L)) as BaseDialogFragment
        dialog.show(activity.supportFragmentManager)
        idle()

        // The app's server is not here: the update request is answered in place of it.
        val sent = mutableListOf<UpdateLuckyNumberInfo>()
        val api = Proxy.newProxyInstance(SlotConfigApi::class.java.classLoader, arrayOf(SlotConfigApi::class.java)) { _, method, args ->
            if (method.name == "updateLuckyNumber") {
                sent.add(args[0] as UpdateLuckyNumberInfo)
                Resource.Success(ApiResponse<Any?>())
            } else Resource.Failure(DownloadError())
        } as SlotConfigApi
        // Same store and class as the dialog's own view model; the field is set after the view
        // exists but before any send click, so every send reaches the proxy.
        val viewModel = ViewModelProvider(dialog, GameViewModelFactory())[GameViewModel::class.java]
        GameViewModel::class.java.getDeclaredField("gameHttpService\$delegate").apply { isAccessible = true }.set(viewModel, lazyOf(api))

        val binding = RedPacketSendBinding.bind(dialog.requireView())
        // Price options: free, 10, 100; ranges: 0-9, 0-99, 0-999.
        LuckyNumberButtonBinding.bind(binding.coinsLayout.getChildAt(1)).root.performClick()
        // Index 1 in each row picks price 10 and range 0-99; the price is clicked on the button's
        // root, the range on its background image.
        LuckyNumberButtonBinding.bind(binding.rangeLayout.getChildAt(1)).ivBtnBg.performClick()
        binding.sendText.performClick()
        idle()

        val json = Gson().toJsonTree(sent.single()) as JsonObject
        assertEquals(10, json["price"].asInt)
        // Range index 1 is 0-99, so the request ends at 99.
        assertEquals(99, json["rangeEnd"].asInt)
        assertEquals(false, json["enableMax"].asBoolean)
        // The room id comes from the route's bundle.
        assertEquals(77L, json["roomId"].asLong)
        // A saved setting closes the dialog.
        assertFalse(dialog.isAdded)
    }

    @Test
    fun `after a failed send the user can send again`() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        val dialog = Router.getFragment("/game/lucky_number_setting", bundleOf("extra_room_id" to 77L)) as BaseDialogFragment
        dialog.show(activity.supportFragmentManager)
        idle()

        // The first update fails, the second is saved.
        val sent = mutableListOf<UpdateLuckyNumberInfo>()
        val api = Proxy.newProxyInstance(SlotConfigApi::class.java.classLoader, arrayOf(SlotConfigApi::class.java)) { _, method, args ->
            if (method.name == "updateLuckyNumber") {
                sent.add(args[0] as UpdateLuckyNumberInfo)
                // The first call fails and every later one succeeds.
                if (sent.size == 1) Resource.Failure(DownloadError()) else Resource.Success(ApiResponse<Any?>())
            } else Resource.Failure(DownloadError())
        } as SlotConfigApi
        val viewModel = ViewModelProvider(dialog, GameViewModelFactory())[GameViewModel::class.java]
        GameViewModel::class.java.getDeclaredField("gameHttpService\$delegate").apply { isAccessible = true }.set(viewModel, lazyOf(api))

        val binding = RedPacketSendBinding.bind(dialog.requireView())
        // No option is chosen, so both sends use the dialog's defaults; the dialog must stay after
        // the failure and accept the second click.
        binding.sendText.performClick()
        idle()
        binding.sendText.performClick()
        idle()

        // Two recorded requests show the second click went through after the failure, and the
        // success then closed the dialog.
        assertEquals(2, sent.size)
        assertFalse(dialog.isAdded)
    }
}
