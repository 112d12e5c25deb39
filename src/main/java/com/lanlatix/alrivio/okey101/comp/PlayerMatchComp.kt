/*
 * Binds the four player seats of the matching screen to the Okey101 game page view model. On
 * creation the four SingleMatchingView instances from the binding are stored by seat index and
 * given this component as their l, and then the players LiveData is observed so each update
 * reaches the view at the matching index. As the view contract, the component fetches avatar
 * frames through the decoration service and opens a member info dialog on avatar clicks.
 */
package com.lanlatix.alrivio.okey101.comp

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.okey101.binding.MatchingBinding
import app.zalvovo.GamePlayersInfo
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.decorate.data.DecorItem
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.okey101.view.SingleMatchingView
import com.lanlatix.alrivio.okey101.viewmodel.Okey101GamePageViewModel
import app.okey101.Okey101ViewContract
import user.profile.DecorService
import com.lanlatix.frame.base.LazyFactory
import com.lanlatix.frame.base.Resource

/**
 * 管理玩家匹配（4个玩家头像UI对象 + 头像框 + 点击事件弹窗）
 */
class PlayerMatchComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: MatchingBinding
) : ViewComponent(lifecycleOwner), Okey101ViewContract {

    private val viewModel by activityViewModels<Okey101GamePageViewModel>()

    private val userDecorViewModel: DecorService? by LazyFactory.create { ProfileModule.getFollowViewModel(viewModelStoreOwner) }

    /**
     * Maps seat index 0 to 3 to its view; it stays empty until onCreate runs.
     */
    private val matchingViews = HashMap<Int, SingleMatchingView>()

    override fun onCreate() {
        super.onCreate()
        initMatchingViews()
        observeViewModel()
    }

    private fun initMatchingViews() {
        matchingViews[0] = binding.matchingView1
        matchingViews[1] = binding.matchingView2
        matchingViews[2] = binding.matchingView3
        matchingViews[3] = binding.matchingView4
        matchingViews.forEach { (_, view) ->
            view.l = this
        }
    }

    private fun observeViewModel() {
        viewModel.payersInfoLiveData.observe(viewLifecycleOwner) {
            updatePlayers(it)
        }
    }

    private fun updatePlayers(playersInfo: GamePlayersInfo) {
        val gameType = viewModel.gameType
        // Players are matched to views by list position: a fifth or later player has no view and
        // is skipped, and with fewer than four players the remaining views keep their previous
        // state.
        playersInfo.players.forEachIndexed { index, player ->
            val view = matchingViews[index]
            if (view != null) {
                view.setPlayerState(gameType, player)
            }
        }
    }

    /**
     * 返回各玩家的头像视图，未初始化时返回空数组
     */
    fun getAvatarViews(): Array<View> {
        if (matchingViews.isEmpty()) return emptyArray()
        // The array order follows the HashMap's iteration over values, not an explicit sort by
        // seat index.
        return matchingViews.values.map { it.getAvatarView() }.toTypedArray()
    }

    override fun getAvatarFrame(uid: Long, callback: (Resource<DecorItem?>) -> Unit) {
        // When the decoration service is null, the callback is never invoked.
        userDecorViewModel?.getDecoration(uid, DecorType.AVATAR_FRAME, true)
            ?.observe(viewLifecycleOwner) { callback.invoke(it) }
    }

    /**
     * 点击头像弹出成员资料卡
     */
    override fun onAvatarClick(uid: Long) {
        (Router.get("/cocos_member_info") as BaseDialogFragment?)?.let {
            // A null route result shows nothing; the uid is passed to the dialog under extra_uid.
            it.arguments = Bundle().apply { putLong("extra_uid", uid) }
            it.show(getFragmentManager())
        }
    }

}
