/*
 * Runs the seat area of a lucky-game room. It binds twenty-two seat views to their mic indexes and
 * attaches the web game and bet animation components. It also keeps the online-user strip, the
 * total bet and the top-five bettors in step with activity-scoped view models. Mode and layout
 * changes show a prefix of MIC_1..MIC_20 and leave the owner and super-mic seats untouched. CP and
 * friend effects first resolve each uid to a seat that is on mic, then update those seats once the
 * profile requests return.
 */
package com.lanlatix.alrivio.room.jaldevik.luckygame

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.lanlatix.alrivio.commonui.ext.isAlive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.click as setOnSingleClickListener
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.isVisibleIn
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.module.couple.data.CoupleType
import com.lanlatix.alrivio.profile.data.Gender
import com.lanlatix.alrivio.module.profile.data.GetProfileScene
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.room.data.JaldeVikInfo
import com.lanlatix.alrivio.module.room.data.RoomMicMode
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.attr.info.RoomDetailInfoFragment
import app.room.binding.LuckyGameBinding as FragmentSeatsTemplateLuckyGameBinding
import com.lanlatix.alrivio.room.member.manager.OnlineAudienceMemberData
import com.lanlatix.alrivio.room.jaldevik.BaseSeatsTemplate
import com.lanlatix.alrivio.room.jaldevik.luckygame.comp.BetAnimComp
import com.lanlatix.alrivio.room.jaldevik.luckygame.comp.LuckyGameWebViewComp
import com.lanlatix.alrivio.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import com.lanlatix.frame.base.Resource
import uid.isValidUid
import room.lucky.LuckyGameViewModel
import com.lanlatix.alrivio.room.member.viewmodel.AudienceMembersViewModel

/**
 * 幸运游戏房间的麦位模板，挂载 Web 游戏与下注动画组件。
 */
class LuckyGameRoomSeatsTemplate : BaseSeatsTemplate<LuckyGameRoomMemberSeatView, RoomSeatViewModel>(
    R.layout.fragment_seats_template_lucky_game
) {

    // 以宿主 Activity 作为 ViewModelStoreOwner。
    override val viewModel: RoomSeatViewModel by viewModels({ requireActivity() })

    /**
     * Activity-scoped, so every fragment of the host activity shares one instance; its dashboard
     * feeds the total bet view and the top-five list.
     */
    private val gameRoomViewModel: LuckyGameViewModel by activityViewModels { ViewModelFactory() }
    /**
     * Activity-scoped source of the online audience list used for the thumbnails in the
     * online-users view.
     */
    private val onlineMemberViewModel: AudienceMembersViewModel by activityViewModels { ViewModelFactory() }

    /**
     * Valid only while the fragment view exists, which is why the public accessors below check
     * isAlive() before touching it.
     */
    private val binding by viewBinding(FragmentSeatsTemplateLuckyGameBinding::bind)

    /**
     * Set on the first onUserOnMic, so the CP query in handleCpOnMic runs at most once per
     * fragment instance.
     */
    private var hasHandleCpOnMic = false

    /**
     * Registers OWNER, SUPER_MIC and MIC_1..MIC_20 as seat views. switchMicLayout walks
     * allSeatViews, so a seat not registered here is never shown or hidden by a layout change.
     */
    override fun bindSeatViews() {
        setSeatView(MicIndex.OWNER, binding.micOwner)
        setSeatView(MicIndex.SUPER_MIC, binding.micSuper)
        setSeatView(MicIndex.MIC_1, binding.mic1)
        setSeatView(MicIndex.MIC_2, binding.mic2)
        setSeatView(MicIndex.MIC_3, binding.mic3)
        setSeatView(MicIndex.MIC_4, binding.mic4)
        setSeatView(MicIndex.MIC_5, binding.mic5)
        setSeatView(MicIndex.MIC_6, binding.mic6)
        setSeatView(MicIndex.MIC_7, binding.mic7)
        setSeatView(MicIndex.MIC_8, binding.mic8)
        setSeatView(MicIndex.MIC_9, binding.mic9)
        setSeatView(MicIndex.MIC_10, binding.mic10)
        setSeatView(MicIndex.MIC_11, binding.mic11)
        setSeatView(MicIndex.MIC_12, binding.mic12)
        setSeatView(MicIndex.MIC_13, binding.mic13)
        setSeatView(MicIndex.MIC_14, binding.mic14)
        setSeatView(MicIndex.MIC_15, binding.mic15)
        setSeatView(MicIndex.MIC_16, binding.mic16)
        setSeatView(MicIndex.MIC_17, binding.mic17)
        setSeatView(MicIndex.MIC_18, binding.mic18)
        setSeatView(MicIndex.MIC_19, binding.mic19)
        setSeatView(MicIndex.MIC_20, binding.mic20)
    }

    /**
     * Calls super before attaching the two components. BetAnimComp gets this fragment twice, plus
     * the animation end view, its container, the seat scroll view and the online-users view.
     */
    override fun initComponents() {
        super.initComponents()
        LuckyGameWebViewComp(this, binding.flGameWebview, binding.totalBetView).attach()
        BetAnimComp(
            this,
            this,
            binding.vAnimEnd,
            binding.flBetAnim,
            binding.nsvMicSeats,
            binding.roomOnlineUsersView
        ).attach()
    }

    /**
     * Reapplies the mode and layout the view model already holds, so a view created after the last
     * mode change still starts with the right seats visible.
     */
    override fun initViews() {
        super.initViews()
        // 根据当前麦位模式校准麦位布局。
        viewModel.currentMicModePair?.let { (mode, layout) ->
            switchMicMode(mode, layout)
        }
        binding.roomOnlineUsersView.setOnSingleClickListener {
            // 点击在线用户视图打开房间详情页。
            val fragment: BaseDialogFragment = RoomDetailInfoFragment()
            fragment.arguments = null
            fragment.show(childFragmentManager)
        }

        // 点击 Top5 用户打开个人主页。
        binding.top5BettorsView.setOnUserClickListener { uid ->
            val activity = activity ?: return@setOnUserClickListener
            // Uses the activity as context and is skipped when the fragment is detached; the
            // clicked uid travels as a Long under "extra_uid".
            Router.open(activity, "/userProfile")
                .putLong("extra_uid", uid)
                .go()
        }
    }

    /**
     * Only starts the member load; the count reaches the screen through the member-count observer
     * set up in observeViewModel.
     */
    override fun loadData() {
        super.loadData()
        memberViewModel.loadRoomMembers()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.coupleEvent.observe(viewLifecycleOwner) {
            playCpOnMicEffect(
                uid = it.uid,
                partnerUid = it.otherUid,
                cpLevel = it.level
            )
        }
        viewModel.friendEvent.observe(viewLifecycleOwner) {
            playFriendOnMicEffect(
                uid = it.uid,
                partnerUid = it.otherUid
            )
        }

        // Seeds the count from the current value before observing, so the view shows a number
        // without waiting for the next emission.
        binding.roomOnlineUsersView.setOnlineCount(memberViewModel.getMemberCount())
        memberViewModel.getMemberCountData().observe(viewLifecycleOwner) {
            binding.roomOnlineUsersView.setOnlineCount(it)
        }
        // 填充在线成员缩略图
        onlineMemberViewModel.members.observe(viewLifecycleOwner) { members: List<OnlineAudienceMemberData> ->
            binding.roomOnlineUsersView.bindUsers(members)
        }

        // Each dashboard emission refreshes both views from the same info, using its
        // currRoundBetTop5 for the top-five list.
        gameRoomViewModel.dashboard.observe(viewLifecycleOwner) { info ->
            binding.totalBetView.updateFromDashboard(info)
            binding.top5BettorsView.bindBettors(info.currRoundBetTop5)
        }
    }

    /**
     * The base handling runs first, then the CP off-mic step.
     */
    override fun onUserOffMic(offMicIndexList: List<Int>) {
        super.onUserOffMic(offMicIndexList)
        handleCpOffMic(offMicIndexList)
    }

    /**
     * The base seat update runs first, so the seat views already hold their users when the
     * one-time CP query starts.
     */
    override fun onUserOnMic(onMicMap: Map<Int, JaldeVikInfo>) {
        super.onUserOnMic(onMicMap)
        handleCpOnMic(onMicMap)
    }

    /**
     * Only toggles the active state of the super-mic seat view.
     */
    override fun openSuperMic(open: Boolean, forced: Boolean) {
        binding.micSuper.setActive(open)
    }

    /**
     * Example: with mode ROOM_MIC_LUCKY_GAME_ROOM and layout ROOM_MIC_15_LAYOUT, MIC_1..MIC_15 are
     * shown and MIC_16..MIC_20 hidden. Any layout value not listed falls back to eight seats.
     */
    override fun switchMicMode(mode: RoomMicMode, layout: RoomMicMode) {
        // If the parent is not a LuckyGameJaldeVikFragment, the mode change is dropped.
        if (mode != RoomMicMode.ROOM_MIC_LUCKY_GAME_ROOM) {
            // 非幸运游戏房模式交给父 Fragment 处理。
            (parentFragment as? LuckyGameJaldeVikFragment)?.switchMicMode(mode, layout)
            // Stops here so that no lucky-game layout is applied for a different mode.
            return
        }
        when (layout) {
            RoomMicMode.ROOM_MIC_12_LAYOUT -> switchMicLayout(MIC_12_LAYOUT)
            RoomMicMode.ROOM_MIC_15_LAYOUT -> switchMicLayout(MIC_15_LAYOUT)
            RoomMicMode.ROOM_MIC_20_LAYOUT -> switchMicLayout(MIC_20_LAYOUT)
            // 默认使用 8 麦布局。
            else -> switchMicLayout(MIC_8_LAYOUT)
        }
    }

    /** 根据 [micIndexes] 显示 / 隐藏对应麦位，跳过 OWNER / 超级麦。*/
    private fun switchMicLayout(micIndexes: Set<Int>) {
        // Each entry pairs a seat index with its view. Every MIC seat is either shown or hidden,
        // so seats left over from a larger layout are hidden again.
        allSeatViews.forEach { (index, view) ->
            // 房主和超级麦不参与布局切换。
            if (index == MicIndex.OWNER.index || index == MicIndex.SUPER_MIC.index) {
                return@forEach
            }
            // Example: going from MIC_20_LAYOUT to MIC_8_LAYOUT shows MIC_1..MIC_8 and hides
            // MIC_9..MIC_20.
            if (micIndexes.contains(index)) view.show() else view.hide()
        }
    }

    fun findAdjacentCpMicIndex(micIndex: MicIndex): Set<MicIndex>? = null

    /** Fragment 存活时返回在线用户视图，否则为 null。*/
    val roomOnlineUserView: View?
        get() = if (isAlive()) binding.roomOnlineUsersView else null

    /**
     * 两名用户 uid 均有效且都在麦上时，按各自性别在对应麦位播放 CP 效果。
     */
    fun playCpOnMicEffect(uid: Long, partnerUid: Long, cpLevel: Int) {
        // Both users must have valid uids and both must be seated. If either check fails, nothing
        // is requested and no seat changes.
        if (!uid.isValidUid() || !partnerUid.isValidUid()) return
        // The seat index is captured now. If the user moves before the profile arrives, the
        // observer still updates the seat found here.
        val uidMicIndex = viewModel.getMicIndexByUid(uid).takeIf { it != MicIndex.MIC_OFF } ?: return
        val partnerMicIndex = viewModel.getMicIndexByUid(partnerUid).takeIf { it != MicIndex.MIC_OFF } ?: return

        memberViewModel.getUserProfile(
            uid = uid,
            scene = GetProfileScene.ROOM_SEAT_LUCKY_GAME
        ).observe(viewLifecycleOwner) {
            // Each profile emission reapplies the effect with the CP level. A result that is not
            // Success passes a null gender into Gender.fromValue.
            getSeatView(uidMicIndex)?.let { uidMicView ->
                uidMicView.onGenderChanged(
                    cpLevel,
                    Gender.fromValue((it as? Resource.Success<UserInfo>)?.data?.gender)
                )
            }
        }

        // This request is independent of the first, so the two seats may update at different times
        // or only one may update.
        memberViewModel.getUserProfile(
            uid = partnerUid,
            scene = GetProfileScene.ROOM_SEAT_LUCKY_GAME
        ).observe(viewLifecycleOwner) {
            getSeatView(partnerMicIndex)?.let { friendMicView ->
                friendMicView.onGenderChanged(
                    cpLevel,
                    Gender.fromValue((it as? Resource.Success<UserInfo>)?.data?.gender)
                )
            }
        }
    }

    fun playFriendOnMicEffect(uid: Long, partnerUid: Long) {
        // Same gating as playCpOnMicEffect: both uids valid and both users on mic.
        if (!uid.isValidUid() || !partnerUid.isValidUid()) return
        val uidMicIndex = viewModel.getMicIndexByUid(uid).takeIf { it != MicIndex.MIC_OFF } ?: return
        val partnerMicIndex = viewModel.getMicIndexByUid(partnerUid).takeIf { it != MicIndex.MIC_OFF } ?: return

        memberViewModel.getUserProfile(
            uid = uid,
            scene = GetProfileScene.ROOM_SEAT_LUCKY_GAME
        ).observe(viewLifecycleOwner) {
            // The profile result is not read; every emission just marks the seat with
            // CoupleType.Friend.
            getSeatView(uidMicIndex)?.let { uidMicView ->
                uidMicView.setCoupleType(
                    CoupleType.Friend
                )
            }
        }

        memberViewModel.getUserProfile(
            uid = partnerUid,
            scene = GetProfileScene.ROOM_SEAT_LUCKY_GAME
        ).observe(viewLifecycleOwner) {
            getSeatView(partnerMicIndex)?.let { friendMicView ->
                friendMicView.setCoupleType(
                    CoupleType.Friend
                )
            }
        }
    }

    fun handleCpOnMic(seatInfoMap: Map<Int, JaldeVikInfo>) {
        // The flag is set before the query, so a later call returns here even if the query yields
        // nothing.
        if (hasHandleCpOnMic) return
        hasHandleCpOnMic = true
        // Only seats with a valid jaldeVikUid go into the intimacy query. For example, three seats
        // where one uid is invalid give a list of two.
        val uids = seatInfoMap.values.mapNotNull {
            val uid = it.jaldeVikUid
            if (uid.isValidUid()) uid else null
        }

        // No query runs when coupleViewModel is null. Each returned entry plays the effect from
        // its uid's side, and playCpOnMicEffect rechecks that both partners are still seated. If
        // both partners come back as keys, the pair's seats are updated once per key.
        coupleViewModel?.getCpByUids(uids, true)?.observe(viewLifecycleOwner) {
            it.forEach { (uid, info) ->
                playCpOnMicEffect(
                    uid = uid,
                    partnerUid = info.getPartnerUid(uid),
                    cpLevel = info.level
                )
            }
        }
    }

    fun handleCpOffMic(micIndexList: List<Int>) {
    }

    /**
     * Returns null when no seat view is registered for the uid's mic index.
     */
    fun getSeatViewIfVisible(uid: Long): LuckyGameRoomMemberSeatView? {
        val micIndex = viewModel.getMicIndexByUid(uid)
        val seatView = getSeatView(micIndex) ?: return null
        // 麦位不在滚动区域可视范围内时返回 null。
        if (!isAlive() || !seatView.isVisibleIn(binding.nsvMicSeats)) return null
        return seatView
    }

    /**
     * Each layout set extends the one before it: 8 ⊂ 12 ⊂ 15 ⊂ 20, all counted from MIC_1. OWNER
     * and SUPER_MIC are never in them because switchMicLayout skips those seats.
     */
    companion object {
        private const val TAG = "LuckyGameRoomSeatsTemplate"

        // 各布局下显示的麦位序号，供 [switchMicLayout] 使用。
        private val MIC_8_LAYOUT  =
            setOf(MicIndex.MIC_1.index, MicIndex.MIC_2.index, MicIndex.MIC_3.index, MicIndex.MIC_4.index, MicIndex.MIC_5.index, MicIndex.MIC_6.index,
                MicIndex.MIC_7.index, MicIndex.MIC_8.index)
        private val MIC_12_LAYOUT =
            setOf(MicIndex.MIC_1.index, MicIndex.MIC_2.index, MicIndex.MIC_3.index, MicIndex.MIC_4.index, MicIndex.MIC_5.index, MicIndex.MIC_6.index,
                MicIndex.MIC_7.index, MicIndex.MIC_8.index, MicIndex.MIC_9.index, MicIndex.MIC_10.index, MicIndex.MIC_11.index, MicIndex.MIC_12.index)
        private val MIC_15_LAYOUT =
            setOf(MicIndex.MIC_1.index, MicIndex.MIC_2.index, MicIndex.MIC_3.index, MicIndex.MIC_4.index, MicIndex.MIC_5.index, MicIndex.MIC_6.index,
                MicIndex.MIC_7.index, MicIndex.MIC_8.index, MicIndex.MIC_9.index, MicIndex.MIC_10.index, MicIndex.MIC_11.index, MicIndex.MIC_12.index,
                MicIndex.MIC_13.index, MicIndex.MIC_14.index, MicIndex.MIC_15.index)
        private val MIC_20_LAYOUT =
            setOf(MicIndex.MIC_1.index, MicIndex.MIC_2.index, MicIndex.MIC_3.index, MicIndex.MIC_4.index, MicIndex.MIC_5.index, MicIndex.MIC_6.index,
                MicIndex.MIC_7.index, MicIndex.MIC_8.index, MicIndex.MIC_9.index, MicIndex.MIC_10.index, MicIndex.MIC_11.index, MicIndex.MIC_12.index,
                MicIndex.MIC_13.index, MicIndex.MIC_14.index, MicIndex.MIC_15.index, MicIndex.MIC_16.index, MicIndex.MIC_17.index, MicIndex.MIC_18.index,
                MicIndex.MIC_19.index, MicIndex.MIC_20.index)
    }
}
