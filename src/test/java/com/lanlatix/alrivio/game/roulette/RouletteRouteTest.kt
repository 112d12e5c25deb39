/*
 * Opens the roulette route for room 77 with a profile service that serves the region's stakes and
 * a proxy roulette API. It then checks the loaded jackpot, the second stake button and the bet
 * that a click on it sends. The API proxy records the first argument of every call in asked. It
 * answers getRouletteGameInfo and placeBet with canned JSON and fails every other call. setUp
 * saves the manager's lazy HTTP delegate and tearDown restores it along with the inert profile
 * service.
 */
package com.lanlatix.alrivio.game.roulette

import com.lanlatix.alrivio.testService
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelStoreOwner
import app.dto.UserRegionConfig
import app.game.binding.RoulettePanelBinding
import app.net.ApiResponse
import app.redpacket2.BetRequest
import app.redpacket2.RouletteGameInfo
import app.solnoto.api.SolnoToApi
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.game.roulette.datasource.local.RouletteLocalService
import com.lanlatix.alrivio.game.roulette.manager.RouletteManager
import com.lanlatix.alrivio.game.roulette.manager.rouletteManager
import com.lanlatix.alrivio.module.profile.IProfileService
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.frame.base.DownloadError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.router.Router
import java.lang.reflect.Proxy
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import user.profile.ProfileStateSource

@RunWith(RobolectricTestRunner::class)
class RouletteRouteTest {

    /**
     * The first argument of each API call, in call order, or null for a call without arguments.
     */
    private val asked = mutableListOf<Any?>()
    private val httpField = RouletteManager::class.java.getDeclaredField("rouletteHttpService\$delegate").apply { isAccessible = true }
    private lateinit var http: Any
    private val profileInert = ProfileModule.createService()

    /**
     * Because T is reified, the ApiResponse<T> type token can be built for each canned reply.
     */
    private inline fun <reified T> ok(json: String): Resource<ApiResponse<T>> =
        Resource.Success(Gson().fromJson(json, TypeToken.getParameterized(ApiResponse::class.java, T::class.java).type))

    @Before
    fun setUp() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // The region's roulette stakes.
        val region = Gson().fromJson("""{"solnoToOptions":[50,200,800,5000]}""", UserRegionConfig::class.java)
        ProfileModule.testService = object : IProfileService by profileInert {
            override fun getService(): IProfileService = this
            // Only the region config is overridden, returned as a LiveData that already holds the
            // parsed stakes.
            override fun getGiftViewModel(viewModelStoreOwner: ViewModelStoreOwner): ProfileStateSource =
                object : ProfileStateSource {
                    override fun getRegionConfig() = MutableLiveData<UserRegionConfig?>(region)
                }
        }
        // The app's server is not here: the roulette API answers in place of it. No round yet; the user may bet.
        val api = Proxy.newProxyInstance(SolnoToApi::class.java.classLoader, arrayOf(SolnoToApi::class.java)) { _, method, args ->
            asked.add(args?.firstOrNull())
            when (method.name) {
                "getRouletteGameInfo" -> ok<RouletteGameInfo>("""{"code":0,"data":{"isShow":true,"bonus":1200,"canBet":true,"players":[]}}""")
                "placeBet" -> ok<Any>("""{"code":0,"data":{}}""")
                else -> Resource.Failure(DownloadError())
            }
        } as SolnoToApi
        http = httpField.get(rouletteManager)
        httpField.set(rouletteManager, lazyOf(api))
    }

    @After
    fun tearDown() {
        httpField.set(rouletteManager, http)
        ProfileModule.testService = profileInert
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    @Test
    fun `the roulette route loads the room's round and a bet sends the chosen stake`() {
        // Betting is switched on locally before the dialog opens, and the second button is then
        // expected to be enabled.
        RouletteLocalService.setBetEnabled(true)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        val dialog = Router.getFragment("/game/roulette", bundleOf("extra_room_id" to 77L)) as BaseDialogFragment
        dialog.show(activity.supportFragmentManager)
        idle()

        val binding = RoulettePanelBinding.bind(dialog.requireView())
        // The first call is getRouletteGameInfo, and its argument is the room id 77 from the
        // route's bundle.
        assertEquals(77L, asked.first())
        assertEquals("1200", binding.tvJackpotNum.text.toString())
        val second = binding.betBtnLayout.btnBet2
        assertEquals("200", second.text.toString())
        assertTrue(second.isEnabled)

        second.performClick()
        idle()
        // Exactly one BetRequest reached the API: a stake of 200 for room 77.
        val bet = asked.filterIsInstance<BetRequest>().single()
        assertEquals(200, bet.coins)
        assertEquals(77L, bet.roomId)

        // Dismissing and draining the looper closes the dialog before tearDown restores the real
        // API.
        dialog.dismiss()
        idle()
    }
}
