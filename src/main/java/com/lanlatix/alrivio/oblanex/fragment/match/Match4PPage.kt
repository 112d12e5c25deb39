/*
 * Shows a four-seat matching screen. initViews fills matchingViewMap with the four
 * SingleMatchingView widgets and sets this page as each one's l. observeViewModel then shows the
 * local user in seat 0 and waiting placeholders in the other seats. Seats are later refilled from
 * the view model's player list each time it changes. Avatar taps open a member-info bottom dialog,
 * and avatar frames come from a DecorService. The map must be filled before observeViewModel runs,
 * or no seat gets its first state.
 */
package com.lanlatix.alrivio.oblanex.fragment.match

import android.os.Bundle
import android.view.View
import app.zalvovo.GamePlayersInfo
import com.lanlatix.frame.ext.isActive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.createLazy
import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.oblanex.R
import com.lanlatix.alrivio.oblanex.databinding.LayoutOblanex4pMatchBinding
import com.lanlatix.alrivio.oblanex.view.SingleMatchingView
import com.lanlatix.alrivio.module.oblanex.data.OblanexPlayerCount
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.profile.decorate.data.DecorItem
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.room.data.MemberInfoDialogSource
import user.profile.DecorService

/**
 * 4P匹配界面
 *
 */
class Match4PPage : BaseMatchPage(R.layout.layout_oblanex_4p_match) {
    override val playerCount: OblanexPlayerCount
        get() = OblanexPlayerCount.PLAYER_4

    private val binding: LayoutOblanex4pMatchBinding by viewBinding(LayoutOblanex4pMatchBinding::bind)

    /**
     * Resolved lazily through ProfileModule for the hosting activity. It may be null, and then
     * getAvatarFrame never calls back.
     */
    private val userDecorViewModel: DecorService? by createLazy {
        ProfileModule.instance.getFollowViewModel(requireActivity())
    }

    // seat index -> SingleMatchingView
    private val matchingViewMap = HashMap<Int, SingleMatchingView>()

    private fun showEmptyView() {
        // Without self user info, seat 0 gets the waiting state like the other seats.
        val me: UserInfo? = ProfileModule.instance.getSelfUserInfo()
        matchingViewMap.forEach {
            if (it.key == 0 && me != null) {
                it.value.bindPlayer(
                    oblanexViewModel.currentGameType, GamePlayerInfo(
                        playerId = me.uid,
                        playerName = me.name,
                        avatarUrl = me.url
                    )
                )
            } else {
                it.value.showWaitingState(oblanexViewModel.currentGameType)
            }
        }
    }

    private fun showPlayers(playersInfo: GamePlayersInfo) {
        val gameType = oblanexViewModel.currentGameType
        // Players are placed by list position, so index 0 goes to seat 0. A fifth or later entry
        // finds no view and is skipped. Seats past the list length keep whatever they showed
        // before.
        playersInfo.players.forEachIndexed { index, gamePlayerInfo ->
            val matchingView = matchingViewMap[index]
            matchingView?.bindPlayer(gameType, gamePlayerInfo)
        }
    }

    override fun getAllMatchAvatarViews(): Array<View> {
        // When the page is not active, an empty array is returned instead of the seat avatar
        // views.
        return if (!isActive()) {
            emptyArray()
        } else {
            matchingViewMap.values.map { it.getAvatarView() }.toTypedArray()
        }
    }

    override fun getAvatarFrame(uid: Long, callback: (Resource<DecorItem?>) -> Unit) {
        // The decoration LiveData is observed with the view lifecycle, so callback may run on
        // every emission until the view is destroyed. Nothing happens if the service or its result
        // is null.
        userDecorViewModel?.getDecoration(uid, DecorType.AVATAR_FRAME, true)?.let {
            it.observe(viewLifecycleOwner) { callback(it) }
        }
    }

    override fun initViews() {
        super.initViews()
        matchingViewMap[0] = binding.matchingView1
        matchingViewMap[1] = binding.matchingView2
        matchingViewMap[2] = binding.matchingView3
        matchingViewMap[3] = binding.matchingView4

        matchingViewMap.forEach {
            it.value.l = this
        }
    }

    override fun isIAmCreator(): Boolean {
        return super.isIAmCreator()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The placeholders are set right after this registration. A value the LiveData already
        // holds is delivered when the view lifecycle starts, and it then overwrites those
        // placeholders.
        oblanexViewModel.payersInfo.observe(viewLifecycleOwner) { showPlayers(it) }
        showEmptyView()
    }

    override fun onAvatarClick(uid: Long) {
        // The uid and the ZalvoVo source go into the dialog's arguments. If the router returns no
        // fragment, nothing is shown.
        val fragment =
            Router.getFragment("/room/room_member_info") as BottomDialogFragment?
        fragment?.let {
            val bundle = Bundle()
            bundle.putLong("extra_uid", uid)
            bundle.putSerializable("extra_source", MemberInfoDialogSource.ZalvoVo)
            it.arguments = bundle
            it.show(childFragmentManager)
        }
    }

    override fun onMicClick(uid: Long) {
        super.onMicClick(uid)
    }
}
