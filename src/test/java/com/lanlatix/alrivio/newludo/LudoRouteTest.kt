/*
 * Contains three Robolectric tests for the Ludo screens reached through the router. The first
 * opens the match route, checks that it starts LudoActivity and picks four players on the create
 * page. It then checks the view model's count and that the button sound was loaded. The second
 * seeds saved modes and bets in local storage and checks that opening the page leaves the CLASSIC
 * bet as stored. The third builds a two-player result and checks the result dialog's rank rows.
 */
package com.lanlatix.alrivio.newludo

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.module.oblanex.data.GamePlayerResult
import com.lanlatix.alrivio.module.oblanex.data.GameResultDialogData
import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo
import databinding.DialogLudoGameResultBinding
import android.view.View
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.module.newludo.data.LudoGameMode
import com.lanlatix.alrivio.module.newludo.data.LudoGameType
import com.lanlatix.alrivio.module.newludo.data.LudoPlayerCount
import com.lanlatix.alrivio.newludo.data.LudoGamePage
import com.lanlatix.alrivio.newludo.datasource.local.LudoLocalService
import com.lanlatix.alrivio.newludo.databinding.FragmentLudoCreateBinding
import com.lanlatix.alrivio.newludo.match.fragment.LudoCreateFragment
import com.lanlatix.alrivio.newludo.viewmodel.LudoViewModel
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.sound.data.Sound
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LudoRouteTest {
    @Test
    fun `the ludo route opens the match setup page, where the player count is chosen with the button sound`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // As the game centre opens a Ludo match.
        assertTrue(Router.open(host, "/newludo/page").put("extra_game_type", LudoGameType.MATCH.type).start())
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(LudoActivity::class.java.name, intent.component?.className)

        // Building the activity from the recorded intent runs the real launch; idling the main
        // looper for a second lets posted page setup finish before the page is looked up by its
        // tag.
        val ludo = Robolectric.buildActivity(LudoActivity::class.java, intent).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val page = ludo.supportFragmentManager.findFragmentByTag(LudoGamePage.CREATE_CONFIG.tag) as LudoCreateFragment
        val binding = FragmentLudoCreateBinding.bind(page.requireView())

        binding.layoutPlayerCountSelect.cl4Players.performClick()
        // The count is read right after the click with no idle, so the click must update the
        // activity's view model at once.
        assertEquals(LudoPlayerCount.PLAYER_4, ViewModelProvider(ludo)[LudoViewModel::class.java].getPlayerCount())
        // setSoundClickListener plays the app's button sound (the sound player took it in hand).
        assertTrue(App.instance.soundPlayer.getPlayerType(Sound.BUTTON.soundName) != null)
    }

    @Test
    fun `opening the ludo page keeps the bet each mode saved`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // QUICK is stored as the last mode while CLASSIC also has a saved bet; the check is that
        // opening the page does not overwrite the CLASSIC bet of 1000.
        LudoLocalService.setLastGameMode(LudoGameType.MATCH, LudoGameMode.QUICK)
        LudoLocalService.setModeBetCoins(LudoGameType.MATCH, LudoGameMode.QUICK, 500)
        LudoLocalService.setModeBetCoins(LudoGameType.MATCH, LudoGameMode.CLASSIC, 1000)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        Router.open(host, "/newludo/page").put("extra_game_type", LudoGameType.MATCH.type).start()
        Robolectric.buildActivity(LudoActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        assertEquals(1000, LudoLocalService.getModeBetCoins(LudoGameType.MATCH, LudoGameMode.CLASSIC))
    }

    @Test
    fun `the result route ranks the players it is given, the winner first`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Player 7 carries coin = 90 and is expected in the first rank row, and player 8 in the
        // second; with two players the third row must be GONE.
        val result = GameResultDialogData(1, mutableListOf(GamePlayerResult(7, 1, 1, 30, coin = 90), GamePlayerResult(8, 2, 0, 0)))
        result.players[7] = GamePlayerInfo(playerId = 7, playerName = "Lina")
        result.players[8] = GamePlayerInfo(playerId = 8, playerName = "Omar")
        val dialog = Router.getFragment("/newludo/game_result", bundleOf("extra_result_data" to result)) as BaseDialogFragment
        dialog.show(host.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()

        val binding = DialogLudoGameResultBinding.bind(dialog.requireView())
        assertEquals("Lina", binding.rank1Player.nameText.text.toString())
        assertEquals("90", binding.rank1Player.coinsText.text.toString())
        assertEquals("Omar", binding.rank2Player.nameText.text.toString())
        assertEquals(View.GONE, binding.rank3Player.root.visibility)
    }
}
