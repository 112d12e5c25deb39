/*
 * Lays out an eight-seat video room, hosts a video fragment from YoutubeModule in a child
 * container, and draws couple and friend marks between seats. On-mic events start a one-time
 * couple lookup, and its results, plus the view model's coupleEvent, go to playCpOnMicEffect.
 * Off-mic events remove effect views between the seat and its neighbours. cpMicEffectPlayer is
 * lateinit and set in initViews, so handleCpOffMic and playCpOnMicEffect throw if they run before
 * it.
 */
package com.lanlatix.alrivio.room.jaldevik.video

import android.util.Size
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.module.couple.CoupleModule
import com.lanlatix.alrivio.module.couple.data.CoupleType
import com.lanlatix.alrivio.profile.data.Gender
import com.lanlatix.alrivio.module.profile.data.GetProfileScene
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.room.data.JaldeVikInfo
import com.lanlatix.alrivio.module.room.data.RoomMicMode
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex
import com.lanlatix.alrivio.module.youtube.YoutubeModule
import com.lanlatix.alrivio.room.R
import app.room.binding.VideoRoomSeatsBinding as FragmentSeatsTemplateVideoRoomBinding
import com.lanlatix.alrivio.room.jaldevik.BaseJaldeVikFragment
import com.lanlatix.alrivio.room.jaldevik.BaseSeatsTemplate
import com.lanlatix.alrivio.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.sdk.service.wpRoomService
import app.log.Logger
import mic.effect.MicEffectLayer
import com.lanlatix.frame.base.Resource
import unitconvert.spx
import uid.isValidUid as isValid

class VideoRoomSeatsTemplate : BaseSeatsTemplate<BaseVideoRoomSeatView, RoomSeatViewModel>(R.layout.fragment_seats_template_video_room) {

    /**
     * The table is symmetric and forms two rows, OWNER to MIC_3 and MIC_4 to MIC_7, with no link
     * between the rows. For example, a couple on MIC_3 and MIC_4 gets no effect.
     */
    companion object {
        private const val TAG = "VideoRoomSeatsTemplate"

        /**
         * Lets initViews and loadData find the hosted video fragment again in
         * childFragmentManager.
         */
        private const val VIDEO_FRAGMENT_TAG = "VideoFragmentInMic"

        // Seats directly next to each seat; only these pairs get the cp effect
        private val ADJACENT_CP_MIC_INDEX = mapOf(
            MicIndex.OWNER to setOf(MicIndex.MIC_1),
            MicIndex.MIC_1 to setOf(MicIndex.OWNER, MicIndex.MIC_2),
            MicIndex.MIC_2 to setOf(MicIndex.MIC_1, MicIndex.MIC_3),
            MicIndex.MIC_3 to setOf(MicIndex.MIC_2),
            MicIndex.MIC_4 to setOf(MicIndex.MIC_5),
            MicIndex.MIC_5 to setOf(MicIndex.MIC_4, MicIndex.MIC_6),
            MicIndex.MIC_6 to setOf(MicIndex.MIC_5, MicIndex.MIC_7),
            MicIndex.MIC_7 to setOf(MicIndex.MIC_6),
        )
    }

    override val viewModel: RoomSeatViewModel by viewModels()

    private val binding by viewBinding(FragmentSeatsTemplateVideoRoomBinding::bind)

    /**
     * Returns null for any index missing from the table, such as MIC_OFF, and callers then skip
     * the effect.
     */
    fun findAdjacentCpMicIndex(micIndex: MicIndex): Set<MicIndex>? {
        return ADJACENT_CP_MIC_INDEX[micIndex]
    }

    /**
     * Set before the lookup starts, so a later on-mic event never queries again. This also holds
     * when coupleViewModel was null the first time. The first observer keeps replaying effects on
     * each emission.
     */
    private var hasHandleCpOnMic: Boolean = false

    private lateinit var cpMicEffectPlayer: MicEffectLayer

    fun handleCpOnMic(seatInfoMap: Map<Int, JaldeVikInfo>) {
        if (hasHandleCpOnMic) return
        hasHandleCpOnMic = true
        // Drops seats with a null or invalid uid, so only occupied seats are queried.
        val onMicUids = seatInfoMap.values.mapNotNull {
            val uid = it.micUid
            if (uid != null && uid.isValid()) uid else null
        }
        // Tied to viewLifecycleOwner, so each emission replays effects for every entry only while
        // the view exists. Nothing happens when coupleViewModel is null.
        coupleViewModel?.getCpByUids(onMicUids, true)?.observe(viewLifecycleOwner) {
            for ((uid, info) in it.entries) {
                playCpOnMicEffect(uid, info.getPartnerUid(uid), info.level)
            }
        }
    }

    fun handleCpOffMic(micIndexList: List<Int>) {
        for (index in micIndexList) {
            // If the index has no entry in the table, removeEffectViews receives null. Otherwise
            // it receives one (off seat, neighbour) pair for each neighbour.
            val curMicIndex = MicIndex.findByIndex(index)

            cpMicEffectPlayer.removeEffectViews(ADJACENT_CP_MIC_INDEX[curMicIndex]?.map { Pair(curMicIndex, it) })

        }
    }

    override fun initViews() {
        super.initViews()
        // getSeatView is passed so the layer can locate seat views, which requires bindSeatViews
        // to have mapped them.
        cpMicEffectPlayer = MicEffectLayer(binding.root, Size(spx(80), spx(80)), 0.25f, ::getSeatView)
        val currentFragment = childFragmentManager.findFragmentByTag(VIDEO_FRAGMENT_TAG)
        // A detached fragment with the tag makes initViews return early, which also skips the mic
        // mode step below. In any other case a new fragment replaces the contents of fl_video.
        if (currentFragment?.isDetached == true) {
            return
        }
        // When there is no current room, the room id falls back to 0.
        val fragment = YoutubeModule.createYoutubeFragment(
            wpRoomService().roomSession.getCurrentRoomId() ?: 0, memberViewModel.isSelfInRoom
        )
        if (fragment is Fragment) {
            childFragmentManager.beginTransaction()
                .replace(R.id.fl_video, fragment, VIDEO_FRAGMENT_TAG)
                .commit()
        } else {
            // Returning here also skips reapplying the mic mode.
            Logger.e(TAG, "init videoPlayer fragment fail, for YoutubeModule.createYoutubeFragment() is null.")
            return
        }

        // Reapplies a stored mode pair. A video-room mode is ignored by switchMicMode.
        viewModel.currentMicModePair?.let {
            switchMicMode(it.first, it.second)
        }
    }

    override fun loadData() {
        super.loadData()
        (childFragmentManager.findFragmentByTag(VIDEO_FRAGMENT_TAG) as? BaseFragment)?.let {
            if (it.isViewCreated()) {
                it.onNewIntent(null)
            }
        }
    }

    override fun bindSeatViews() {
        // These mappings let getMicIndexByUid results resolve to seat views through getSeatView.
        setSeatView(MicIndex.OWNER, binding.micOwner)
        setSeatView(MicIndex.MIC_1, binding.jaldeVik1)
        setSeatView(MicIndex.MIC_2, binding.jaldeVik2)
        setSeatView(MicIndex.MIC_3, binding.jaldeVik3)
        setSeatView(MicIndex.MIC_4, binding.jaldeVik4)
        setSeatView(MicIndex.MIC_5, binding.jaldeVik5)
        setSeatView(MicIndex.MIC_6, binding.jaldeVik6)
        setSeatView(MicIndex.MIC_7, binding.jaldeVik7)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.coupleEvent.observe(viewLifecycleOwner) {
            playCpOnMicEffect(it.uid, it.otherUid, it.level)
        }

        viewModel.friendEvent.observe(viewLifecycleOwner) {
            playFriendOnMicEffect(it.uid, it.otherUid)
        }

    }

    /**
     * Left empty, so super mic changes have no visible effect in this template.
     */
    override fun openSuperMic(superMic: Boolean, res: Boolean) {
    }

    override fun onUserOffMic(offMicIndexList: List<Int>) {
        super.onUserOffMic(offMicIndexList)
        handleCpOffMic(offMicIndexList)
    }


    override fun onUserOnMic(onMicMap: Map<Int, JaldeVikInfo>) {
        super.onUserOnMic(onMicMap)
        handleCpOnMic(onMicMap)
    }

    /**
     * Both uids must be valid and both users must be on a seat; otherwise nothing happens. Each
     * call adds new profile observers bound to the view lifecycle.
     */
    fun playCpOnMicEffect(uid: Long, partnerUid: Long, cpLevel: Int) {
        if (!uid.isValid() || !partnerUid.isValid()) {
            return
        }
        // 判断cp双方在视频房的哪个麦位
        val curMicIndex = viewModel.getMicIndexByUid(uid)
        if (curMicIndex == MicIndex.MIC_OFF) {
            return
        }
        val adjacentMicIndex = viewModel.getMicIndexByUid(partnerUid)
        if (adjacentMicIndex == MicIndex.MIC_OFF) {
            return
        }

        memberViewModel.getUserProfile(uid, GetProfileScene.ROOM_SEAT_CP).observe(viewLifecycleOwner) {
            // A failed or loading result gives Gender.fromValue a null gender.
            getSeatView(curMicIndex)?.onGenderChanged(cpLevel, Gender.fromValue((it as? Resource.Success<UserInfo>)?.data?.gender))
        }
        memberViewModel.getUserProfile(partnerUid, GetProfileScene.ROOM_SEAT_CP).observe(viewLifecycleOwner) {
            getSeatView(adjacentMicIndex)?.onGenderChanged(cpLevel, Gender.fromValue((it as? Resource.Success<UserInfo>)?.data?.gender))
        }

        // 播放特效
        // 特效只显示座位相联的cp,对角线还是cp,但不显示特效
        findAdjacentCpMicIndex(curMicIndex)?.let {
            if (it.contains(adjacentMicIndex)) {
                // The return leaves the whole method when the intimacy text is null or empty, so
                // no effect is shown.
                val cpValue = CoupleModule.getIntimacyText(cpLevel)?.takeIf { it.isNotEmpty() } ?: return
                cpMicEffectPlayer.showEffect(curMicIndex, adjacentMicIndex, cpValue)
            }
        }
    }

    /**
     * The same seat checks as playCpOnMicEffect apply here. Each emitted profile result only marks
     * the seat as Friend; the profile data itself is not read, and no effect layer is drawn.
     */
    fun playFriendOnMicEffect(uid: Long, partnerUid: Long) {
        if (!uid.isValid() || !partnerUid.isValid()) {
            return
        }
        // 判断cp双方在视频房的哪个麦位
        val curMicIndex = viewModel.getMicIndexByUid(uid)
        if (curMicIndex == MicIndex.MIC_OFF) {
            return
        }
        val adjacentMicIndex = viewModel.getMicIndexByUid(partnerUid)
        if (adjacentMicIndex == MicIndex.MIC_OFF) {
            return
        }
        memberViewModel.getUserProfile(uid, GetProfileScene.ROOM_SEAT_CP).observe(viewLifecycleOwner) {
            getSeatView(curMicIndex)?.setCoupleType(CoupleType.Friend)
        }
        memberViewModel.getUserProfile(partnerUid, GetProfileScene.ROOM_SEAT_CP).observe(viewLifecycleOwner) {
            getSeatView(adjacentMicIndex)?.setCoupleType(CoupleType.Friend)
        }
    }

    /**
     * Video room mode stays here. Other modes go to a BaseJaldeVikFragment parent and are dropped
     * if the parent is anything else.
     */
    override fun switchMicMode(mode: RoomMicMode, layout: RoomMicMode) {
        // Video room mode is already in effect here. Every other mode is handed up to the parent.
        if (mode == RoomMicMode.ROOM_MIC_VIDEO_ROOM) {
            return
        } else {
            val parent = parentFragment
            (parent as? BaseJaldeVikFragment)?.switchMicMode(mode, layout)
        }
    }
}
