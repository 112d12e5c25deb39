/*
 * Each test opens the roulette dialog for room 77 on a fresh visible activity, with the profile
 * module and the roulette manager's HTTP service replaced by reflection proxies. The profile proxy
 * serves only getUidUserInfo and records each uid it is asked for. The API proxy answers
 * getRouletteGameInfo with a fixed round config and fails every other call. One test clicks the
 * rules button and the other feeds the winner subscriber directly; both then find the child dialog
 * by its tag. tearDown dismisses the roulette and only then puts back the saved lazy delegate and
 * the inert profile service, since the manager is shared.
 */
package com.lanlatix.alrivio.game.roulette

import com.lanlatix.alrivio.testService
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelStoreOwner
import app.game.binding.RoulettePanelBinding
import app.game.binding.RulesDialogBinding
import app.game.binding.WinnerDialogBinding
import app.net.ApiResponse
import app.redpacket2.RouletteGameInfo
import app.solnoto.api.SolnoToApi
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.game.roulette.manager.RouletteManager
import com.lanlatix.alrivio.game.roulette.manager.rouletteManager
import com.lanlatix.alrivio.module.game.data.RouletteWinnerResultNotify
import com.lanlatix.alrivio.module.profile.IProfileService
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.frame.base.DownloadError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.network.UriSubscriber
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
import user.profile.UserProfileService

/** The roulette's rules button and a round's winner push open their dialogs over the roulette. */
@RunWith(RobolectricTestRunner::class)
class RouletteDialogsRouteTest {

    /**
     * The uids asked of the profile proxy, in order; the winner test expects exactly [501].
     */
    private val profileAsked = mutableListOf<Long>()
    /**
     * This is the backing field of the manager's lazy rouletteHttpService, made accessible so the
     * test can swap it and later restore it.
     */
    private val httpField = RouletteManager::class.java.getDeclaredField("rouletteHttpService\$delegate").apply { isAccessible = true }
    private lateinit var http: Any
    /**
     * An inert profile service, kept so tearDown can reset ProfileModule.testService to it.
     */
    private val profileInert = ProfileModule.createService()
    private lateinit var roulette: BaseDialogFragment

    @Before
    fun setUp() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // The winner's profile: the dialog loads the avatar by uid.
        val profiles = Proxy.newProxyInstance(UserProfileService::class.java.classLoader, arrayOf(UserProfileService::class.java)) { _, method, args ->
            if (method.name != "getUidUserInfo") throw UnsupportedOperationException(method.name)
            // getUidUserInfo's first argument is the uid.
            val uid = args[0] as Long
            profileAsked.add(uid)
            // The LiveData already holds a Success, so the winner dialog gets the avatar url at
            // once, without waiting on a load.
            MutableLiveData<Resource<UserInfo>>(Resource.Success(UserInfo(uid = uid, url = "https://img/$uid.png")))
        } as UserProfileService
        ProfileModule.testService = object : IProfileService by profileInert {
            override fun getService(): IProfileService = this
            override fun getProfileViewModel(viewModelStoreOwner2: ViewModelStoreOwner): UserProfileService = profiles
        }
        // The app's server is not here: the roulette API answers in place of it, with the round's config.
        val api = Proxy.newProxyInstance(SolnoToApi::class.java.classLoader, arrayOf(SolnoToApi::class.java)) { _, method, _ ->
            if (method.name == "getRouletteGameInfo") {
                // limitNum 9, officialRebate 0.05 and ownerRebate 0.02 become the "Up to 9
                // players", "5%" and "2%" that the rules test looks for.
                val json = """{"code":0,"data":{"isShow":true,"bonus":1200,"players":[],"config":{"limitNum":9,"officialRebate":0.05,"ownerRebate":0.02}}}"""
                // TypeToken.getParameterized builds the ApiResponse<RouletteGameInfo> type, which
                // Gson needs to fill the generic data field.
                Resource.Success(Gson().fromJson<ApiResponse<RouletteGameInfo>>(json, TypeToken.getParameterized(ApiResponse::class.java, RouletteGameInfo::class.java).type))
            } else Resource.Failure(DownloadError())
        } as SolnoToApi
        // The current delegate is saved before the swap, so tearDown can restore it.
        http = httpField.get(rouletteManager)
        httpField.set(rouletteManager, lazyOf(api))

        // The activity is created, started and made visible, so the dialog shown on its fragment
        // manager gets a view.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        roulette = Router.getFragment("/game/roulette", bundleOf("extra_room_id" to 77L)) as BaseDialogFragment
        roulette.show(activity.supportFragmentManager)
        idle()
    }

    @After
    fun tearDown() {
        // The dialog is dismissed and the looper drained before the real service and profile
        // module come back.
        roulette.dismiss()
        idle()
        httpField.set(rouletteManager, http)
        ProfileModule.testService = profileInert
    }

    /**
     * Runs the main looper's tasks, including those posted with a delay of up to 100 ms.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    @Test
    fun `the rules button opens the rules with the round's limit and rebates`() {
        RoulettePanelBinding.bind(roulette.requireView()).btnRules.performClick()
        idle()

        val rules = roulette.childFragmentManager.findFragmentByTag("RouletteRuleDialog") as BaseDialogFragment
        val text = RulesDialogBinding.bind(rules.requireView()).tvRules.text.toString()
        // The rules text is passed as the assertion message, so a failing run prints what was
        // actually shown.
        assertTrue(text, text.contains("Up to 9 players"))
        assertTrue(text, text.contains("5% of the jackpot goes to the platform and 2% to the room owner"))
    }

    @Test
    fun `a winner push opens the winner with the name, the coins and the winner's avatar`() {
        // The private winnerResultListener is read by reflection, and onReceive is called
        // directly, without its filter.
        val listener = RouletteManager::class.java.getDeclaredField("winnerResultListener").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        (listener.get(rouletteManager) as UriSubscriber<RouletteWinnerResultNotify>)
            .onReceive(RouletteWinnerResultNotify(type = 1, uid = 501L, name = "Mira", coins = 4200))
        idle()

        val winner = roulette.childFragmentManager.findFragmentByTag("RouletteWinnerDialog") as BaseDialogFragment
        val binding = WinnerDialogBinding.bind(winner.requireView())
        assertEquals("Mira", binding.tvName.text.toString())
        assertEquals("4200", binding.tvWinCoin.text.toString())
        // The profile was asked exactly once, for the winner's uid 501, to load the avatar.
        assertEquals(listOf(501L), profileAsked)
    }
}
