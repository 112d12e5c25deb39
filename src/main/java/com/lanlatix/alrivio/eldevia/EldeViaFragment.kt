/*
 * Builds the game stage from components that each attach to their own part of the layout, and
 * shows or hides a game-over result screen. A view model shared with the host activity is asked to
 * sync game info whenever data loads, on resume and on a new intent. When the game status reaches
 * at least the start-game stage, any open result screen is dismissed. When a result event arrives,
 * one of two routed screens is shown, chosen by whether the current user appears in the result
 * list.
 */
package com.lanlatix.alrivio.eldevia

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.viewModels
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.eldevia.comp.HealthComp
import com.lanlatix.alrivio.eldevia.comp.PlayerComp
import com.lanlatix.alrivio.eldevia.comp.ResultComp
import com.lanlatix.alrivio.eldevia.comp.RuleComp
import com.lanlatix.alrivio.eldevia.comp.SingerComp
import com.lanlatix.alrivio.eldevia.comp.SongComp
import com.lanlatix.alrivio.eldevia.comp.StageComp
import com.lanlatix.alrivio.eldevia.comp.TopBarComp
import app.lyric.databinding.GrabStageBinding as FragmentEldeViaBinding
import com.lanlatix.alrivio.eldevia.guide.PrepareGuide
import com.lanlatix.alrivio.eldevia.guide.StartGameGuide
import com.lanlatix.alrivio.eldevia.viewmodel.EldeViaViewModel
import com.lanlatix.alrivio.eldevia.viewmodel.EldeViaViewModelFactory
import com.lanlatix.alrivio.module.eldevia.data.EldeViaGameStatus
import com.lanlatix.alrivio.module.eldevia.data.EldeViaResultData
import com.lanlatix.alrivio.module.eldevia.fragment.IEldeViaFragment
import com.lanlatix.alrivio.module.profile.ProfileModule

class EldeViaFragment : IEldeViaFragment(R.layout.fragment_mic_grab) {

    companion object {
        /**
         * Both result screens are shown under this one tag, so hideGameOverResult can find and
         * dismiss whichever one is open.
         */
        private const val MIC_GRAB_RESULT_TAG = "mic_grab_result"
    }

    private val binding: FragmentEldeViaBinding by viewBinding(FragmentEldeViaBinding::bind)
    private val eldeViaViewModel by viewModels<EldeViaViewModel>(
        ownerProducer = { activity ?: this }
    ) {
        EldeViaViewModelFactory()
    }

    override fun initViews() {
        super.initViews()
        // Both guides are dismissed again in onDestroyView.
        PrepareGuide.show(this)
        StartGameGuide.show(this)
        initComponent()
    }

    private fun initComponent() {
        // The lambdas read doExitRoom and doShowRoomInfo only when invoked, so the current values
        // are used and a null callback does nothing.
        TopBarComp(this, binding.topBarLayout, { doExitRoom?.invoke() }, { doShowRoomInfo?.invoke() }).attach()
        SingerComp(this, binding.clSinger).attach()
        HealthComp(this, binding.clMyHealth).attach()
        SongComp(this, binding.clAlbum, binding.clLeaderSing, binding.rvLyric).attach()
        StageComp(this, binding.ivStage, binding.svgaStageSinging).attach()
        PlayerComp(this, binding.clPlayer).attach()
        RuleComp(this, binding.clRule).attach()
        ResultComp(this, binding.clResultTitle, binding.clResult, binding.clGrabResultHeadline).attach()
    }

    override fun loadData() {
        super.loadData()
        eldeViaViewModel.syncGameInfo()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        eldeViaViewModel.getGameStatusLiveData().observe(this) {
            // A null status compares as not true, so it leaves any result screen open.
            if (it?.isAtLeast(EldeViaGameStatus.START_GAME) == true) {
                hideGameOverResult()
            }
        }
        eldeViaViewModel.resultNotifyEvent.observe(this) {
            showGameOverResult(it.resultList)
        }
    }

    override fun onResume() {
        super.onResume()
        loadData()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        loadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        PrepareGuide.dismiss()
        StartGameGuide.dismiss()
    }

    private fun hideGameOverResult() {
        // Without an attached activity there is no fragment manager, so nothing is shown.
        val activity = activity ?: return
        val fragment = activity.supportFragmentManager.findFragmentByTag(MIC_GRAB_RESULT_TAG) as? BaseDialogFragment
        fragment?.dismiss()
    }

    private fun showGameOverResult(resultList: List<EldeViaResultData>) {
        val activity = activity ?: return
        // The current user is the first entry whose playerId equals the signed-in user's id.
        val curUser = resultList.firstOrNull { it.playerId == ProfileModule.getSelfUserId() }
        if (curUser != null) { // show result fragment
            // If the route yields no fragment, the safe call skips showing anything.
            val dialog = Router.createFragment("/eldevia_result") as BaseDialogFragment?
            dialog?.apply {
                this.arguments = Bundle().apply {
                    // The list is copied into an ArrayList under the same key for both screens, as
                    // the Bundle API requires.
                    putParcelableArrayList("extra_result_list", arrayListOf(*resultList.toTypedArray()))
                }
                show(activity.supportFragmentManager, MIC_GRAB_RESULT_TAG)
            }
        } else { // current user not in game, show result dialog
            val dialog = Router.createFragment("/eldevia_result_dialog") as BaseDialogFragment?
            dialog?.apply {
                this.arguments = Bundle().apply {
                    putParcelableArrayList("extra_result_list", arrayListOf(*resultList.toTypedArray()))
                }
                show(activity.supportFragmentManager, MIC_GRAB_RESULT_TAG)
            }
        }
    }
}
