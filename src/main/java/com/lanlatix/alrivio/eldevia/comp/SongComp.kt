/*
 * Shows or hides three game views according to the game status in a shared view model: the
 * leader-sing panel, the album panel and the singer lyric view. onCreate wires the rule button and
 * starts observing two LiveData sources. Every emission goes to renderStatus, which decides what
 * is visible and fills a panel from the current grab settings when it first appears. The leader
 * panel slides in with a two-step animation that is cancelled before each restart and on destroy.
 */
package com.lanlatix.alrivio.eldevia.comp

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.lyric.databinding.AlbumBinding
import app.lyric.databinding.ClLeaderSingBinding
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.eldevia.viewmodel.EldeViaViewModel
import com.lanlatix.alrivio.eldevia.viewmodel.EldeViaViewModelFactory
import com.lanlatix.alrivio.eldevia.widget.LyricView
import com.lanlatix.alrivio.module.eldevia.data.EldeViaGameStatus
import com.lanlatix.frame.util.dpToPx

class SongComp(
    lifecycleOwner: LifecycleOwner,
    private val albumBinding: AlbumBinding,
    private val leaderSingBinding: ClLeaderSingBinding,
    private val singerLyrics: LyricView
) : ViewComponent(lifecycleOwner) {

    /**
     * The view model store is the activity's when one is reachable, otherwise this component's own
     * owner. Components using the same store get the same view model instance.
     */
    private val eldeViaViewModel by createViewModelLazy(
        EldeViaViewModel::class, { (getActivity() ?: getViewModelStoreOwner()).viewModelStore },
        { EldeViaViewModelFactory() }
    )

    /**
     * Keeps the running slide so it can be cancelled before a new one starts or when the component
     * ends.
     */
    private var animatorSet: AnimatorSet? = null
    private val screenWidth by lazy { ScreenUtils.screenWidth() }

    private fun bindViews() {
        leaderSingBinding.btnRule.setOnClickListener {
            val activity = getActivity() ?: return@setOnClickListener
            // The rule dialog is looked up by route. If the router returns null, the click does
            // nothing.
            val fragment = Router.getFragment("/eldevia_rule") as BaseDialogFragment?
            fragment?.show(activity.supportFragmentManager)
        }
    }

    private fun observeViewModel() {
        // Both observers lead to renderStatus. A mic-game-info update carries no status, so the
        // current one is read back from the view model.
        eldeViaViewModel.userMicGameInfoLiveData.observe(viewLifecycleOwner) { renderStatus(eldeViaViewModel.getGameStatus()) }
        eldeViaViewModel.getGameStatusLiveData().observe(viewLifecycleOwner) { renderStatus(it) }
    }

    private fun renderStatus(status: EldeViaGameStatus?) {
        when (status) {
            EldeViaGameStatus.NONE -> {
                leaderSingBinding.root.hide()
                albumBinding.root.hide()
                singerLyrics.hide()
            }
            EldeViaGameStatus.PREPARE,
            EldeViaGameStatus.PREPARE_COUNT_DOWN -> {
                leaderSingBinding.root.hide()
                // During preparation the album panel stays visible only for a user who has not
                // prepared yet.
                if (eldeViaViewModel.isUserPrepared()) {
                    albumBinding.root.hide()
                } else {
                    albumBinding.root.show()
                }
                singerLyrics.hide()
            }
            EldeViaGameStatus.START_GAME -> {
                leaderSingBinding.root.hide()
                albumBinding.root.show()
                singerLyrics.hide()
            }
            EldeViaGameStatus.LEADER_SING -> {
                // Checking visibility means showLeaderInfo runs only when the panel turns visible
                // on entering LEADER_SING. Repeated emissions of the same status then do not
                // restart the slide or reset the lyric highlight.
                if (leaderSingBinding.root.visibility != View.VISIBLE) {
                    leaderSingBinding.root.show()
                    showLeaderInfo()
                }
                albumBinding.root.hide()
                singerLyrics.hide()
            }
            EldeViaGameStatus.GRAB_MIC_COUNT_DOWN,
            EldeViaGameStatus.GRAB_MIC -> {
                // do nothing
                // 抢麦阶段保持队长唱歌阶段的状态
            }
            EldeViaGameStatus.GRAB_MIC_RESULT -> {
                leaderSingBinding.root.hide()
                albumBinding.root.hide()
                val singerUid = eldeViaViewModel.getGrabSettings()?.singerUid
                // A missing or zero singer uid means nobody grabbed the mic this round, so the
                // lyrics stay hidden.
                if (singerUid == null || singerUid == 0L) {
                    singerLyrics.hide()
                } else {
                    singerLyrics.show()
                    // Unlike SINGER_SING, this status reloads the lyrics on every emission, even
                    // if the view is already visible.
                    showSingerLyrics()
                }
            }
            EldeViaGameStatus.SINGER_SING -> {
                leaderSingBinding.root.hide()
                albumBinding.root.hide()
                if (singerLyrics.visibility != View.VISIBLE) {
                    singerLyrics.show()
                    showSingerLyrics()
                }
            }
            else -> {
                // A null status falls through to here too, so all three views are hidden.
                leaderSingBinding.root.hide()
                albumBinding.root.hide()
                singerLyrics.hide()
            }
        }
    }

    fun showLeaderInfo() {
        val round = eldeViaViewModel.getGrabSettings()
        val song = round?.songInfo
        leaderSingBinding.ivAvatar.setImageUrl(song?.avatarUrl)
        leaderSingBinding.tvUserName.text = song?.userName
        val totalCount = round?.totalCount  // 总歌曲数
        val currentCount = round?.currentCount  // 当前歌曲数
        // The count is shown only when both values exist and current does not exceed total. For
        // example, 3 and 10 give "3/10", while 11 and 10 fall back to " / ".
        if (currentCount != null && totalCount != null && currentCount <= totalCount) {
            leaderSingBinding.tvSongCount.text = "$currentCount/$totalCount"
        } else {
            leaderSingBinding.tvSongCount.text = " / "
        }
        leaderSingBinding.lyricView.setLyrics(song?.lyricInfos)
        leaderSingBinding.lyricView.highLightByIndex(0)
        // The previous slide is cancelled first so two animators never drive clContent at once.
        animatorSet?.cancel()
        animatorSet = null
        // In left-to-right layout the content starts one screen width to the left, moves past its
        // rest position by slideDistance in 300 ms, then returns to 0 in 60 ms. Right-to-left
        // layout flips both signs.
        val startX = if (ScreenUtils.isLayoutRtl()) { screenWidth.toFloat() } else { -screenWidth.toFloat() }
        val endX = if (ScreenUtils.isLayoutRtl()) { -slideDistance } else { slideDistance }
        val outAnimator = ObjectAnimator.ofFloat(leaderSingBinding.clContent, View.TRANSLATION_X, startX, endX).setDuration(300)
        val inAnimator = ObjectAnimator.ofFloat(leaderSingBinding.clContent, View.TRANSLATION_X, endX, 0f).setDuration(60)
        val set = AnimatorSet()
        set.playSequentially(outAnimator, inAnimator)
        set.start()
        animatorSet = set
    }

    fun showSingerLyrics() {
        val song = eldeViaViewModel.getGrabSettings()?.songInfo
        singerLyrics.setLyrics(song?.lyricInfos)
        singerLyrics.highLightByIndex(1)
    }

    override fun onCreate() {
        super.onCreate()
        bindViews()
        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops any slide still running on the views once the component is
        // destroyed.
        animatorSet?.cancel()
        animatorSet = null
    }

    companion object {
        /**
         * This is a mutable companion property, shared by every SongComp instance. It is converted
         * from 30 dp once, when the companion object initialises.
         */
        var slideDistance = 30.dpToPx().toFloat()
    }
}
