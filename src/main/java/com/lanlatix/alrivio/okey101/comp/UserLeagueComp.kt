/*
 * Shows the signed-in user's avatar, avatar frame and league statistics on the Okey101 league
 * panel. On creation it wires the avatar click, attaches the avatar observer and loads the data,
 * and every resume loads the data again. Each load requests the user info, the avatar frame
 * decoration and the game dashboard, and fills the bound views only from Success results.
 */
package com.lanlatix.alrivio.okey101.comp

import androidx.lifecycle.LifecycleOwner
import app.okey101.binding.LeagueInfoBinding
import sound.setSoundClickListener
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.decorate.data.AvatarFrameDecor
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.okey101.viewmodel.Okey101UserLeagueViewModel
import user.profile.DecorService
import com.lanlatix.frame.base.LazyFactory
import com.lanlatix.frame.base.Resource
import app.helpers.formatPercent

class UserLeagueComp(lifecycleOwner: LifecycleOwner, private val binding: LeagueInfoBinding) :  ViewComponent(lifecycleOwner) {

    private val viewModel by activityViewModels<Okey101UserLeagueViewModel>()

    private val userInfoViewModel by LazyFactory.create { ProfileModule.getProfileViewModel(viewModelStoreOwner) }

    private val userDecorViewModel: DecorService? by LazyFactory.create { ProfileModule.getFollowViewModel(viewModelStoreOwner) }

    override fun onCreate() {
        super.onCreate()
        initView()
        // observeData runs before loadData, so the avatar observer is attached before the first
        // request is made.
        observeData()
        loadData()
    }

    override fun onResume() {
        super.onResume()
        // This reloads on every resume, so the statistics are fetched again whenever the screen
        // returns to the foreground.
        loadData()
    }

    private fun initView() {
        binding.ivAvatar.setSoundClickListener {
            // With no current activity the click does nothing; otherwise it opens the profile of
            // the signed-in uid.
            activity?.let { currentActivity ->
                Router.build(currentActivity, "/userProfile")
                    .putExtra("extra_uid", AccountModule.getUid())
                    .start()
            }
        }
    }

    private fun loadData() {
        userInfoViewModel?.let {
            // The return value is ignored here; the avatar image is set only from the myUserInfo
            // observer.
            it.getUidUserInfo(AccountModule.getUid(), true)
        }

        userDecorViewModel?.getDecoration(AccountModule.getUid(), DecorType.AVATAR_FRAME, true)
            ?.observe(viewLifecycleOwner) {
                // Non-Success results leave the frame unchanged, while Success data that is not an
                // AvatarFrameDecor is passed on as null.
                if (it is Resource.Success) binding.avatarFrame.applyDecor(it.data as? AvatarFrameDecor)
            }

        viewModel.getGameDashBoard().observe(viewLifecycleOwner) {
            if (it is Resource.Success) {
                val ret = it.data
                binding.tvLeagueCount.text = ret.totalPlayCount.toString()
                binding.tvLeagueWin.text = ret.winNum.toString()
                // Only the win rate goes through formatPercent; the other counts are shown with
                // plain toString.
                binding.tvLeagueWinRate.text = formatPercent(ret.winRate)
                binding.tvLeagueTotalCoin.text = ret.totalGainReward.toString()
            }
        }
    }

    private fun observeData() {
        userInfoViewModel?.myUserInfo?.observe(viewLifecycleOwner) {
            if (it is Resource.Success) {
                binding.ivAvatar.setImageUrl(it.data.url)
            }
        }
    }

}
