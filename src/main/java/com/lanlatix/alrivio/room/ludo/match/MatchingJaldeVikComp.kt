/*
 * Shows and drives the player seats while a ludo game is still matching, with two or four seat
 * views each tied to a mic index. onCreate lays the seats out and binds them, then registers
 * observers, then asks for seat data. jaldeVikViews, keyed by mic index, is the state that every
 * lookup, click and update goes through. The room owner's speaking state and emotions are routed
 * to whichever bound seat is owner-locked. Tapping an empty seat opens an invite dialog for the
 * game creator or runs the fee checks before a join request, and tapping an occupied seat opens
 * the member info dialog.
 */
package com.lanlatix.alrivio.room.ludo.match

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.frame.room.data.MemberRoomRole
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.frame.commonui.widget.CommonDialog as ChatRoomGameDialog
import com.lanlatix.alrivio.module.emotion.EmotionModule
import com.lanlatix.alrivio.module.emotion.data.SendEmotionScene
import com.lanlatix.alrivio.module.level.LevelModule
import com.lanlatix.alrivio.module.ludo.data.LudoGameInfo
import com.lanlatix.alrivio.module.ludo.data.LudoGameStatus
import com.lanlatix.alrivio.module.ludo.ludo.LudoModule
import com.lanlatix.alrivio.module.profile.data.GetProfileScene
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.room.data.MemberInfoDialogSource
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.module.wallet.data.Currency
import com.lanlatix.alrivio.room.member.RoomMemberInfoFragment
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.jaldevik.game.GameMatchingSeatView
import com.lanlatix.alrivio.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import com.lanlatix.frame.base.LazyFactory
import com.lanlatix.frame.base.Resource
import room.member.MemberInfoProvider
import room.member.MemberRoleProvider
import app.view.ResourceUtils
import app.room.binding.ChatRoomGameBinding
import app.toast2.Toaster
import unitconvert.UnitConverter
import com.lanlatix.alrivio.room.R as RoomR

/**
 * Acts as member-info, role and invite callback for every seat view it binds, so the seats reach
 * the view models only through this component.
 */
class MatchingJaldeVikComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: ChatRoomGameBinding,
    private var gameInfo: LudoGameInfo
) : ViewComponent(lifecycleOwner), MemberInfoProvider, InviteCallback, MemberRoleProvider {

    /**
     * Filled only by bindSeat; MIC_9 and MIC_10 are always present, and MIC_11 and MIC_12 only
     * when the game allows more than two players.
     */
    private val jaldeVikViews = hashMapOf<Int, GameMatchingSeatView>()

    /**
     * Scoped to the activity's viewModelStore, so seat data is shared with other components of the
     * same activity; activity!! throws if this is first read while no activity is attached.
     */
    val roomSeatViewModel by createViewModelLazy(RoomSeatViewModel::class, { activity!!.viewModelStore }) { ViewModelFactory() }
    private val memberViewModel by viewModels<RoomMemberViewModel> { ViewModelFactory() }
    /**
     * Null when no activity is available, so every later use goes through ?. and is silently
     * skipped.
     */
    private val ludoViewModel by LazyFactory.create { activity?.let { LudoModule.createViewModel(it) } }
    private val emotionViewModel by LazyFactory.create { activity?.let { EmotionModule.getEmotionViewModel(it) } }

    /**
     * Seats are laid out and bound before observers are registered, so the first seat data finds
     * its views in jaldeVikViews.
     */
    override fun onCreate() {
        super.onCreate()
        layoutSeats()
        observeData()
        // Runs after observeData so the seat data it requests is delivered to the micSeatsInfo
        // observer already in place.
        resetSeatStates()
    }

    /**
     * Also called again when a new game arrives, so constraints are reset before seats are rebound
     * and click listeners reattached.
     */
    private fun layoutSeats() {
        relayoutSeats()
        bindSeatViews()
    }

    private fun observeData() {
        // Entries whose index has no bound view, such as seats 11 and 12 in a two-player game, are
        // skipped.
        roomSeatViewModel.micSeatsInfo.observe(viewLifecycleOwner) { jaldeVikInfoMap ->
            jaldeVikInfoMap.forEach { (i, info) ->
                val seatView = getSeatView(i) ?: return@forEach
                seatView.updateJaldeVikInfo(info)
            }
        }
        roomSeatViewModel.speakingMembers.observe(viewLifecycleOwner) { speakingList ->
            //房主的发言状态显示在锁定的座位上
            val ownerSpeaking = speakingList.find { it.index == MicIndex.OWNER.index }
            // The owner's entry is copied onto the locked seat, and the loop below still applies
            // every entry to the view under its own index.
            if (ownerSpeaking != null) {
                val lockedIndex = findLockedSeatIndex()
                if (lockedIndex != -1) {
                    getSeatView(lockedIndex)?.setSpeaking(ownerSpeaking.speaking)
                }
            }
            speakingList.forEach {
                val view = getSeatView(it.index) ?: return@forEach
                view.setSpeaking(it.speaking)
            }
        }
        ludoViewModel?.observeGameInfo()?.observeEvent(viewLifecycleOwner) { gameInfo ->
            if (gameInfo == null || gameInfo.gameStatus != LudoGameStatus.Matching) {
                //游戏信息为空或不在匹配中时忽略
                return@observeEvent
            }
            // A differing createTime marks a different game, which may have another player count,
            // so the seats are relaid out and rebound; repeat events for the same game change
            // nothing.
            if (this.gameInfo.createTime != gameInfo.createTime) {
                this.gameInfo = gameInfo
                layoutSeats()
            }
        }
        emotionViewModel?.observeEmotionEvents()?.observeEvent(viewLifecycleOwner) { sendEmotion ->
            if (sendEmotion.scene != SendEmotionScene.MIC.scene) return@observeEvent
            // The owner's emotion plays on the owner-locked seat with the second argument false,
            // while other senders are found by the seat they hold; nothing plays if no view
            // matches.
            if (memberViewModel.isOwner(sendEmotion.fromUid)) {
                val lockedIndex = findLockedSeatIndex()
                if (lockedIndex != -1) {
                    getSeatView(lockedIndex)?.playEmotion(sendEmotion, false)
                }
            } else {
                val view = getSeatViewByUid(sendEmotion.fromUid)
                view?.playEmotion(sendEmotion)
            }
        }
    }

    private fun resetSeatStates() {
        roomSeatViewModel.getMicSeatsInfo(false)
    }

    fun amIGameCreator(): Boolean {
        return gameInfo.amIGameCreator()
    }

    /**
     * Walks bound seats in HashMap order and returns the first whose info has ownerLocked set, or
     * -1 when none has; if several are locked, which one wins is not fixed.
     */
    fun findLockedSeatIndex(): Int {
        jaldeVikViews.forEach {
            val seatInfo = roomSeatViewModel.getJaldeVik(MicIndex.findByIndex(it.key))
            if (seatInfo.ownerLocked != null) {
                return it.key
            }
        }
        return -1
    }

    /**
     * Two players hide seats 11 and 12 and place mic_9 and mic_10 side by side across the top;
     * four players center mic_9 on the top row with mic_10 below it, left of mic_11.
     */
    fun relayoutSeats() {
        //2人的场景，需要居中显示
        if (gameInfo.maxPlayerCount == 2) {
            binding.jaldeVik11.gone()
            binding.jaldeVik12.gone()
            ConstraintSet().run {
                // clone copies the layout's current constraints and connect overrides only the
                // named anchors, so constraints not named here keep whatever the other branch last
                // set.
                clone(binding.matchingSeatLayout)
                connect(RoomR.id.mic_9, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(RoomR.id.mic_9, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(RoomR.id.mic_9, ConstraintSet.END, RoomR.id.mic_10, ConstraintSet.START)
                connect(RoomR.id.mic_10, ConstraintSet.START, RoomR.id.mic_9, ConstraintSet.END)
                connect(RoomR.id.mic_10, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                connect(RoomR.id.mic_10, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                applyTo(binding.matchingSeatLayout)
            }
            binding.jaldeVik10.run {
                val params = layoutParams as ConstraintLayout.LayoutParams
                // The side-by-side gap comes from a scaled value of 10; the four-player branch
                // sets it back to 0.
                params.marginStart = UnitConverter.scaleInt(10)
                layoutParams = params
            }
            return
        }
        //4人的场景，默认的样式恢复
        binding.jaldeVik11.visible()
        binding.jaldeVik12.visible()
        ConstraintSet().run {
            clone(binding.matchingSeatLayout)
            connect(RoomR.id.mic_9, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(RoomR.id.mic_9, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(RoomR.id.mic_9, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            connect(RoomR.id.mic_10, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(RoomR.id.mic_10, ConstraintSet.END, RoomR.id.mic_11, ConstraintSet.START)
            connect(RoomR.id.mic_10, ConstraintSet.TOP, RoomR.id.mic_9, ConstraintSet.BOTTOM)
            applyTo(binding.matchingSeatLayout)
        }
        binding.jaldeVik10.run {
            val params = layoutParams as ConstraintLayout.LayoutParams
            // Without this reset, switching from two to four players would keep the start margin
            // set in the two-player branch.
            params.marginStart = 0
            params.topMargin = 0
            layoutParams = params
        }
    }

    private fun bindSeatViews() {
        // MIC_9 and MIC_10 are bound for every game size.
        bindSeat(MicIndex.MIC_9, binding.jaldeVik9)
        bindSeat(MicIndex.MIC_10, binding.jaldeVik10)
        if (gameInfo.maxPlayerCount > 2) {
            bindSeat(MicIndex.MIC_11, binding.jaldeVik11)
            bindSeat(MicIndex.MIC_12, binding.jaldeVik12)
        }
        // Listeners go on every view in the map, including any bound earlier, and replace the
        // previous listener on each view.
        jaldeVikViews.forEach {
            val v = it.value
            v.setOnClickListener { onSeatClicked(v) }
        }
    }

    /**
     * Rebinding the same mic index replaces its map entry with the given view.
     */
    fun bindSeat(mic: MicIndex, micView: GameMatchingSeatView) {
        micView.apply {
            index = mic
            memberInfoListener = this@MatchingJaldeVikComp
            gameListener = this@MatchingJaldeVikComp
            roleListener = this@MatchingJaldeVikComp
            jaldeVikViews[mic.index] = this
        }
    }

    fun getSeatView(index: Int): GameMatchingSeatView? {
        return jaldeVikViews[index]
    }

    fun getSeatViewByUid(uid: Long): GameMatchingSeatView? {
        // The owner is found through the locked seat; when none is locked, -1 is used as the
        // lookup key.
        if (memberViewModel.isOwner(uid)) {
            return getSeatView(findLockedSeatIndex())
        }
        // The uid is first turned into its mic index, and the view is then looked up by the
        // micIndex of that seat's info, returning null when that seat has no bound view.
        val jaldeVikInfo = roomSeatViewModel.getJaldeVik(roomSeatViewModel.getMicIndexByUid(uid))
        return getSeatView(jaldeVikInfo.micIndex)
    }

    fun joinGameWithFee(micIndex: MicIndex) {
        // The balance check runs first for every fee, e.g. fee 100 with balance 50 shows the
        // not-enough-coins prompt and stops here.
        if (WalletModule.getBalance(Currency.Coin) < gameInfo.gameFee) {
            LudoModule.showNotEnoughCoins()
            return
        }
        // A paid game outside bet mode only shows a level notice and never joins, e.g. fee 100
        // with balance 200.
        if (gameInfo.gameFee > 0 && !LudoModule.isBetMode()) {
            ChatRoomGameDialog.Builder()
                .setTitle(ResourceUtils.string(R.string.common_tips))
                .setMessage(ResourceUtils.string(RoomR.string.room_join_game_level_unreach, LudoModule.getNeedLevelName()))
                .setBottomConfirmText(ResourceUtils.string(R.string.common_ok))
                .show(getFragmentManager())
            return
        }
        // In bet mode a paid game joins only after the user confirms the spend, and a free game
        // falls through to join directly.
        if (gameInfo.gameFee > 0) {
            ChatRoomGameDialog.Builder()
                .setTitle(ResourceUtils.string(R.string.common_tips))
                .setMessage(ResourceUtils.string(R.string.common_spend_coins_join_game_tip, gameInfo.gameFee))
                .setBottomConfirmText(ResourceUtils.string(R.string.common_join))
                .setBottomConfirmListener { joinGameMatch(micIndex) }
                .show(getFragmentManager())
            return
        }
        joinGameMatch(micIndex)
    }

    fun joinGameMatch(micIndex: MicIndex) {
        // Sends the seat index as the join request; a failed result is shown as a toast while the
        // view lifecycle is active.
        ludoViewModel?.sendAction(micIndex.index)
            ?.observe(viewLifecycleOwner) { result ->
                Toaster.toastIfFailed(result)
            }
    }

    fun onSeatClicked(seatView: GameMatchingSeatView) {
        val micIndex = seatView.index
        val jaldeVikInfo = seatView.jaldeVikInfo
        // A seat with no info yet is treated as empty.
        if (jaldeVikInfo == null || jaldeVikInfo.isSeatEmpty()) {
            // The creator gets the invite dialog for this seat instead of joining it.
            if (amIGameCreator()) {
                val fragmentManager = getFragmentManager()
                val bundle = Bundle()
                bundle.putSerializable("extra_mic_seat_index", micIndex)
                val fragment: BaseDialogFragment = LudoGameInviteFragment::class.java.newInstance()
                fragment.arguments = bundle
                fragment.show(fragmentManager)
                return
            }
            // Others cannot join while the level display is showing.
            if (LevelModule.isLevelShowing()) {
                return
            }
            joinGameWithFee(micIndex)
            return
        }
        // An occupied seat opens the member info dialog with the occupant's uid, the seat and the
        // matching source.
        val fragmentManager = getFragmentManager()
        val bundle = Bundle()
        bundle.putLong("extra_uid", jaldeVikInfo.jaldeVikUid)
        bundle.putSerializable("extra_mic_seat_index", micIndex)
        bundle.putSerializable("extra_source", MemberInfoDialogSource.LudoMatchingMic)
        val fragment: BaseDialogFragment = RoomMemberInfoFragment::class.java.newInstance()
        fragment.arguments = bundle
        fragment.show(fragmentManager)
    }

    //region CallBack
    override fun getMemberRole(uid: Long): MemberRoomRole {
        return memberViewModel.getMemberRole(uid)
    }

    override fun isRoomOwner(uid: Long): Boolean {
        return memberViewModel.isOwner(uid)
    }

    override fun isRoomAdmin(uid: Long): Boolean {
        return memberViewModel.isAdmin(uid)
    }

    override fun isInvitable(uid: Long): Boolean {
        // Only the game creator's uid returns true.
        return gameInfo.gameCreator == uid
    }

    override fun onMicInvite(micIndex: MicIndex, uid: Long) {
        // Sends the seat index and the invited uid; a failed result is shown as a toast.
        ludoViewModel?.sendMove(micIndex.index, uid)
            ?.observe(viewLifecycleOwner) { result ->
                Toaster.toastIfFailed(result)
            }
    }

    override fun getMemberInfo(uid: Long, callback: (UserInfo?) -> Unit) {
        // The callback receives the profile data on Success and null on any other result, and runs
        // again for each result the LiveData emits.
        memberViewModel.getUserProfile(uid, GetProfileScene.ROOM_SEAT_MATCHING).observe(viewLifecycleOwner) { result ->
            callback.invoke(if (result is Resource.Success) result.data else null)
        }
    }
    //endregion
}
