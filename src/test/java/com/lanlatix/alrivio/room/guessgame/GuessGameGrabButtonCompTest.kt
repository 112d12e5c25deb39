/*
 * A Robolectric test of GuessGameGrabButtonComp that builds by hand the two views
 * GrabButtonBinding binds, drives the activity's GuessGameViewModel directly, and reads the root's
 * visibility after each idle of the main looper. The local rush helper announces a round-1 game
 * with a given uid-to-health map. The self user with health shows the button and a map without the
 * self user hides it. After the self user is kicked, the button stays through ANSWERING and goes
 * at ROUND_SETTLEMENT.
 */
package com.lanlatix.alrivio.room.guessgame

import android.os.Looper
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.room.binding.GrabButtonBinding
import com.lanlatix.alrivio.guessgame.viewmodel.GuessGameViewModel
import com.lanlatix.alrivio.module.guessgame.GuessGameModule
import com.lanlatix.alrivio.module.guessgame.data.GuessAnswersRoundData
import com.lanlatix.alrivio.module.guessgame.data.GuessGameInfo
import com.lanlatix.alrivio.module.guessgame.data.GuessGameStage
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.guessgame.comp.GuessGameGrabButtonComp
import com.lanlatix.frame.effect.view.WeAnimView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GuessGameGrabButtonCompTest {

    @Test
    fun `the grab button shows for a player with lives, hides without, and stays for the one answering`() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The root holds only the views with the ids grab_button_pressed and grab_button_static,
        // the ones the binding looks up; bind throws if a view it requires is missing.
        val root = ConstraintLayout(host).apply {
            addView(WeAnimView(host).apply { id = R.id.grab_button_pressed })
            addView(AppCompatImageView(host).apply { id = R.id.grab_button_static })
        }
        host.setContentView(root)
        val binding = GrabButtonBinding.bind(root)
        GuessGameGrabButtonComp(host, binding).create()
        // The cast reaches the concrete view model, whose event methods the test calls directly.
        val viewModel = GuessGameModule.getGuessGameViewModel(host) as GuessGameViewModel
        val self = ProfileModule.getSelfUserId()
        val looper = shadowOf(Looper.getMainLooper())
        // Each call re-announces game "g" at round 1 with the given health map and then idles, so
        // the comp's observers have updated before visibility is read.
        fun rush(health: Map<Long, Int>) {
            viewModel.onGameCreated(GuessGameInfo(gameId = "g", round = 1, currentRoundData = GuessAnswersRoundData(round = 1, uidToHealth = health)))
            looper.idle()
        }

        rush(mapOf(self to 2))
        assertEquals(View.VISIBLE, root.visibility)
        // self + 1 is any uid other than the self user's, so the self user has no entry in the
        // map.
        rush(mapOf(self + 1 to 2))
        assertEquals(View.GONE, root.visibility)

        // The own user won the rush: while answering, the button stays (disabled); in other stages it goes.
        rush(mapOf(self to 1))
        // Order matters here: the self user has health 1, is kicked, and only then does the stage
        // become ANSWERING.
        viewModel.onPlayerKicked(self)
        viewModel.onStageChanged(GuessGameStage.ANSWERING)
        looper.idle()
        assertEquals(View.VISIBLE, root.visibility)
        viewModel.onStageChanged(GuessGameStage.ROUND_SETTLEMENT)
        looper.idle()
        assertEquals(View.GONE, root.visibility)
    }
}
