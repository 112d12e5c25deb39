/*
 * Hosts the guess game screen: initComponents attaches one component per UI section, each given
 * this fragment and its part of the binding, plus a background music component with no view.
 * loadData resets the game manager on a ViewModel scoped to the activity, so other screens of that
 * activity share its state. As an AvatarAnchor, it reports where the speaking avatar sits.
 */
package com.lanlatix.alrivio.guessgame.fragment

import android.graphics.PointF
import androidx.fragment.app.activityViewModels
import avatar.AvatarAnchor
import com.lanlatix.alrivio.commonui.ext.isAlive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.getLocation
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.guessgame.R
import com.lanlatix.alrivio.guessgame.comp.GuessAnswerComp
import com.lanlatix.alrivio.guessgame.comp.GuessBGMComp
import com.lanlatix.alrivio.guessgame.comp.GuessQuestionComp
import com.lanlatix.alrivio.guessgame.comp.GuessReadyComp
import com.lanlatix.alrivio.guessgame.comp.GuessScreenComp
import com.lanlatix.alrivio.guessgame.comp.GuessSpeakComp
import guessgame.binding.GuessGameBinding as FragmentGuessGameBinding
import com.lanlatix.alrivio.guessgame.viewmodel.GuessGameViewModel

class GuessGameFragment : BaseFragment(R.layout.fragment_guess_game), AvatarAnchor {

    private val binding by viewBinding(FragmentGuessGameBinding::bind)
    private val guessGameViewModel by activityViewModels<GuessGameViewModel>()

    override fun getCenterAvatarPosition(): PointF? {
        if (!isAlive) {
            // There is no position while the view is not alive, so callers must handle null.
            return null
        }
        val loc = binding.speak.avatarIv.getLocation()
        // Half sizes use integer division, so a 101 px width adds 50, not 50.5.
        return PointF(
            loc[0].toFloat() + binding.speak.avatarIv.width / 2,
            loc[1].toFloat() + binding.speak.avatarIv.height / 2
        )
    }

    override fun initComponents() {
        super.initComponents()

        GuessBGMComp(this).attach()

        GuessScreenComp(this, binding.screen).attach()
        GuessReadyComp(this, binding.ready).attach()
        GuessSpeakComp(this, binding.speak, binding.startSpeak).attach()
        GuessQuestionComp(this, binding.question).attach()
        GuessAnswerComp(this, binding.answer).attach()
    }

    override fun loadData() {
        super.loadData()
        guessGameViewModel.resetManager()
    }

    override fun observeViewModel() {
        super.observeViewModel()
    }
}
