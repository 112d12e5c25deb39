/*
 * Lays out the PK room's seat grid: it binds fourteen seat views to their mic indices, tags the
 * numbered seats red or blue, and shows or hides seats 9 to 12 to match the mic layout. Observers
 * on the PK rank view model set the team of the owner and super-mic seats and move the MVP badge.
 * Couple and friend events mark the paired seats, and a link effect is drawn only between seats
 * listed as neighbours in ADJACENT_CP_MIC_INDEX. The effect layer is created in initViews and must
 * exist before any on-mic or off-mic callback uses it. The companion exposes the team seat lists
 * and checks whether a seat takes part in PK.
 */
package com.lanlatix.alrivio.room.jaldevik.pk

import android.os.Bundle
import android.util.Size
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.commonui.ext.setVisible
import com.lanlatix.alrivio.module.couple.CoupleModule
import com.lanlatix.alrivio.module.couple.data.CoupleType
import com.lanlatix.alrivio.module.pk.PKModule
import com.lanlatix.alrivio.module.pk.data.PKTeam
import com.lanlatix.alrivio.module.profile.data.GetProfileScene
import com.lanlatix.alrivio.profile.data.Gender
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.room.data.JaldeVikInfo
import com.lanlatix.alrivio.module.room.data.RoomMicMode
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex
import com.lanlatix.alrivio.room.R
import app.room.binding.FragmentSeatsTemplatePkBinding
import com.lanlatix.alrivio.room.jaldevik.BaseJaldeVikFragment
import com.lanlatix.alrivio.room.jaldevik.BaseSeatsTemplate
import com.lanlatix.alrivio.room.jaldevik.decor.SeatStateListener as IDeluxeMicDecorApi
import com.lanlatix.alrivio.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.simpleLazy
import mic.effect.MicEffectLayer
import app.room.mic2.MvpChecker
import room.guide.PkMvpGuide
import uid.isValidUid
import unitconvert.scaleIntToInt

/**
 * Acts as the MvpChecker for its own seats through isMVP.
 */
class PKSeatsTemplate : BaseSeatsTemplate<PKSeatsView, RoomSeatViewModel>(R.layout.fragment_seats_template_pk), MvpChecker {
    /**
     * Scoped to the activity, so fragments in the same activity share this seat view model
     * instance.
     */
    override val viewModel: RoomSeatViewModel by viewModels(ownerProducer = { requireActivity() })

    private val binding: FragmentSeatsTemplatePkBinding by viewBinding { FragmentSeatsTemplatePkBinding.bind(it) }

    override fun bindSeatViews() {
        setSeatView(MicIndex.OWNER, binding.micOwner)
        setSeatView(MicIndex.MIC_1, binding.mic1)
        setSeatView(MicIndex.MIC_2, binding.mic2)
        setSeatView(MicIndex.MIC_3, binding.mic3)
        setSeatView(MicIndex.MIC_4, binding.mic4)
        setSeatView(MicIndex.MIC_5, binding.mic5)
        setSeatView(MicIndex.MIC_6, binding.mic6)
        setSeatView(MicIndex.MIC_7, binding.mic7)
        setSeatView(MicIndex.MIC_8, binding.mic8)
        setSeatView(MicIndex.SUPER_MIC, binding.superMic)
        setSeatView(MicIndex.MIC_9, binding.mic9)
        setSeatView(MicIndex.MIC_10, binding.mic10)
        setSeatView(MicIndex.MIC_11, binding.mic11)
        setSeatView(MicIndex.MIC_12, binding.mic12)
        // Runs after every seat is bound, so the guide arrow offset uses the size of a bound seat.
        PkMvpGuide.arrowMargin = binding.mic1.baseSize
    }

    /**
     * Every bindSeatViews call goes through here, so each seat reports PK actions back to this
     * template.
     */
    override fun setSeatView(index: MicIndex, seatView: PKSeatsView) {
        super.setSeatView(index, seatView)
        seatView.pkListener = this
    }

    /**
     * Shows the four extra seats 9 to 12; switchTo9MicMode hides the same four.
     */
    private fun switchTo13MicMode() {
        binding.mic9.isVisible = true
        binding.mic10.isVisible = true
        binding.mic11.isVisible = true
        binding.mic12.isVisible = true
    }

    private fun switchTo9MicMode() {
        binding.mic9.isVisible = false
        binding.mic10.isVisible = false
        binding.mic11.isVisible = false
        binding.mic12.isVisible = false
    }

    /**
     * Nullable lazy value; every use goes through ?. so a missing view model skips the observers
     * and makes isMVP false.
     */
    private val pkViewModel by simpleLazy { PKModule.getPkRankViewModel(requireActivity()) }

    /**
     * True only when the current value of teamTimeLeft equals toUid; a null view model or an unset
     * value gives false.
     */
    override fun isMVP(toUid: Long): Boolean {
        return pkViewModel?.teamTimeLeft?.value == toUid
    }

    // Seat index -> PK team of that seat
    private val micSeatsTeamInfo = hashMapOf<Int, PKTeam>().apply {
        clear()
        redTeamMicIndexList.forEach {
            this[it.index] = PKTeam.Red
        }
        // Blue entries are written after red, so an index in both lists would end up Blue.
        blueTeamMicIndexList.forEach {
            this[it.index] = PKTeam.Blue
        }
    }

    override fun initViews() {
        // The lambda lets the effect layer find a seat view by index; the layer is built before
        // super.initViews so it is ready for the base setup.
        cpMicEffectPlayer = MicEffectLayer(binding.root, Size(80.scaleIntToInt(), 80.scaleIntToInt()), 0.25f) {
            getSeatView(it)
        }
        super.initViews()
        // Restores the last mode and layout pair held by the shared view model, so a recreated
        // view shows the right seats.
        viewModel.currentMicModePair?.let {
            switchMicMode(it.first, it.second)
        }
    }

    override fun loadData() {
        super.loadData()
        // Only the twelve numbered seats get a fixed team here; the owner and super-mic seats get
        // theirs from the observers below.
        micSeatsTeamInfo.forEach { (index, team) ->
            getSeatView(index)?.setTeam(team)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // teamRight drives the owner seat. On Neither it reloads the avatar frame for the seated
        // user, and it returns early if the seat has no user.
        pkViewModel?.teamRight?.observe(viewLifecycleOwner) {
            getSeatView(MicIndex.OWNER.index)?.setTeam(it)
            if (it == PKTeam.Neither) {
                val uid = getSeatView(MicIndex.OWNER.index)?.jaldeVikInfo?.micUid ?: return@observe
                getAvatarFrame(uid) { rlt ->
                    if (rlt is Resource.Success) {
                        getSeatView(MicIndex.OWNER.index)?.onProfileDecorateChanged(rlt.data)
                    }
                }
            }
        }
        // Same as above for the super-mic seat, driven by teamLeft.
        pkViewModel?.teamLeft?.observe(viewLifecycleOwner) {
            getSeatView(MicIndex.SUPER_MIC.index)?.setTeam(it)
            if (it == PKTeam.Neither) {
                val uid = getSeatView(MicIndex.SUPER_MIC.index)?.jaldeVikInfo?.micUid ?: return@observe
                getAvatarFrame(uid) { rlt ->
                    if (rlt is Resource.Success) {
                        getSeatView(MicIndex.SUPER_MIC.index)?.onProfileDecorateChanged(rlt.data)
                    }
                }
            }
        }
        // Clears the badge on every seat before setting it on the seat whose uid matches; if no
        // seat holds that uid, no badge is shown.
        pkViewModel?.teamTimeLeft?.observe(viewLifecycleOwner) {
            updateSeatViews { seatView ->
                seatView.setMvpVisible(false)
            }
            getSeatViewByUid(it)?.setMvpVisible(true)
        }
        viewModel.coupleEvent.observe(viewLifecycleOwner) {
            playCpOnMicEffect(it.uid, it.otherUid, it.level)
        }
        viewModel.friendEvent.observe(viewLifecycleOwner) {
            playFriendOnMicEffect(it.uid, it.otherUid)
        }
    }

    /**
     * The base class handles the seats first, so the CP lookup runs after the seats are updated.
     */
    override fun onUserOnMic(onMicMap: Map<Int, JaldeVikInfo>) {
        super.onUserOnMic(onMicMap)
        handleCpOnMic(onMicMap)
    }

    /**
     * Runs after the base update and removes any link effects attached to the seats that were
     * vacated.
     */
    override fun onUserOffMic(offMicIndexList: List<Int>) {
        super.onUserOffMic(offMicIndexList)
        handleCpOffMic(offMicIndexList)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PkMvpGuide.show(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        PkMvpGuide.dismiss()
    }

    /**
     * The super-mic and owner seats both receive the same open state through the seat-state
     * interface.
     */
    override fun openSuperMic(isShow: Boolean, isOpen: Boolean) {
        binding.superMic.setVisible(isShow)
        (binding.superMic as IDeluxeMicDecorApi).setSeatState(MicIndex.SUPER_MIC.index, isOpen)
        (binding.micOwner as IDeluxeMicDecorApi).setSeatState(MicIndex.OWNER.index, isOpen)
    }

    //<editor-fold desc="CP上下麦逻辑">
    private var hasHandleCpOnMic = false
    /**
     * Runs once per fragment instance, for the first on-mic batch only. The flag is set before the
     * request, so a later call returns at once even if that request never delivers.
     */
    fun handleCpOnMic(seatInfoMap: Map<Int, JaldeVikInfo>) {
        if (hasHandleCpOnMic) return
        hasHandleCpOnMic = true
        val uidList = arrayListOf<Long>()
        // Seats whose micUid fails isValidUid are left out of the couple lookup.
        seatInfoMap.values.forEach { seatInfo ->
            val uid = seatInfo.micUid
            if (uid.isValidUid()) {
                uidList.add(uid)
            }
        }
        coupleViewModel?.getCpByUids(uidList, true)?.observe(viewLifecycleOwner) {
            // Each result entry is a user and their intimacy record. The partner uid and level
            // feed playCpOnMicEffect, which drops pairs whose seats are not adjacent.
            it.forEach { (uid, intimacy) ->
                playCpOnMicEffect(uid = uid, otherUid = intimacy.getPartnerUid(uid), cpLevel = intimacy.level)
            }
        }
    }

    /**
     * For each vacated index, removes the effect between it and each of its neighbours; for
     * example MIC_2 leaving removes the (MIC_2, MIC_1) and (MIC_2, MIC_3) pairs.
     */
    fun handleCpOffMic(micIndexList: List<Int>) {
        micIndexList.forEach {
            val curMicIndex = MicIndex.findByIndex(it)
            val adjacentSet = findAdjacentCpMicIndex(curMicIndex)
            val removeIndexSet = adjacentSet?.map { nextMicIndex ->
                Pair(curMicIndex, nextMicIndex)
            }
            cpMicEffectPlayer.removeEffectViews(removeIndexSet)
        }
    }

    /**
     * Returns null for any index missing from the table, such as MIC_OFF.
     */
    fun findAdjacentCpMicIndex(micIndex: MicIndex): Set<MicIndex>? {
        return ADJACENT_CP_MIC_INDEX[micIndex]
    }

    private lateinit var cpMicEffectPlayer: MicEffectLayer
    /**
     * Both uids must be valid and seated, meaning their index is neither null nor MIC_OFF. Each
     * profile fetch updates that seat's look from cpLevel and gender, and a failed fetch passes a
     * null gender to Gender.fromValue.
     */
    fun playCpOnMicEffect(uid: Long, otherUid: Long, cpLevel: Int) {
        if (!uid.isValidUid() || !otherUid.isValidUid()) return
        val uidMicIndex = viewModel.getMicIndexByUid(uid)?.takeIf { it != MicIndex.MIC_OFF } ?: return
        val cpMicIndex = viewModel.getMicIndexByUid(otherUid)?.takeIf { it != MicIndex.MIC_OFF } ?: return
        memberViewModel.getUserProfile(uid, GetProfileScene.ROOM_SEAT_CP).observe(viewLifecycleOwner) {
            getSeatView(uidMicIndex)?.onGenderChanged(cpLevel, Gender.fromValue((it as? Resource.Success<UserInfo>)?.data?.gender))
        }
        memberViewModel.getUserProfile(otherUid, GetProfileScene.ROOM_SEAT_CP).observe(viewLifecycleOwner) {
            getSeatView(cpMicIndex)?.onGenderChanged(cpLevel, Gender.fromValue((it as? Resource.Success<UserInfo>)?.data?.gender))
        }
        // The link is drawn only for neighbouring seats with non-empty intimacy text. For example,
        // MIC_4 with MIC_5 updates both seats but draws no link, because MIC_4 lists only MIC_3.
        findAdjacentCpMicIndex(uidMicIndex)?.takeIf { it.contains(cpMicIndex) }?.let { _ ->
            CoupleModule.getIntimacyText(cpLevel)?.takeIf { it.isNotEmpty() }?.let {
                cpMicEffectPlayer.showEffect(uidMicIndex, cpMicIndex, it)
            }
        }
    }

    /**
     * Marks both seats as Friend as soon as each profile fetch emits, whatever its result; no link
     * effect is drawn for friends.
     */
    fun playFriendOnMicEffect(uid: Long, otherUid: Long) {
        if (!uid.isValidUid() || !otherUid.isValidUid()) return
        val uidMicIndex = viewModel.getMicIndexByUid(uid)?.takeIf { it != MicIndex.MIC_OFF } ?: return
        val friendMicIndex = viewModel.getMicIndexByUid(otherUid)?.takeIf { it != MicIndex.MIC_OFF } ?: return
        memberViewModel.getUserProfile(uid, GetProfileScene.ROOM_SEAT_CP).observe(viewLifecycleOwner) {
            getSeatView(uidMicIndex)?.setCoupleType(CoupleType.Friend)
        }
        memberViewModel.getUserProfile(otherUid, GetProfileScene.ROOM_SEAT_CP).observe(viewLifecycleOwner) {
            getSeatView(friendMicIndex)?.setCoupleType(CoupleType.Friend)
        }
    }
    // </editor-fold>

    override fun switchMicMode(mode: RoomMicMode, layout: RoomMicMode) {
        // In normal mode, only the 12 layout shows seats 9 to 12, and any other layout hides them.
        if (mode == RoomMicMode.ROOM_MIC_NORMAL) {
            when (layout) {
                RoomMicMode.ROOM_MIC_12_LAYOUT -> switchTo13MicMode()
                else -> switchTo9MicMode()
            }
        } else {
            // Other mic modes are handled by the parent seat fragment
            val parent = parentFragment
            // Outside normal mode, nothing happens unless the parent is a BaseJaldeVikFragment.
            if (parent is BaseJaldeVikFragment) {
                parent.switchMicMode(mode, layout)
            }
        }
    }

    /**
     * The adjacency table is symmetric. It links the owner with the super mic, and it chains seats
     * inside each row of four (1 to 4, 5 to 8, 9 to 12) with no links across rows.
     */
    companion object {
        // <editor-fold desc="CP上下麦">
        private val ADJACENT_CP_MIC_INDEX = mapOf(
            MicIndex.OWNER to setOf(MicIndex.SUPER_MIC),
            MicIndex.SUPER_MIC to setOf(MicIndex.OWNER),
            MicIndex.MIC_1 to setOf(MicIndex.MIC_2),
            MicIndex.MIC_2 to setOf(MicIndex.MIC_1, MicIndex.MIC_3),
            MicIndex.MIC_3 to setOf(MicIndex.MIC_2, MicIndex.MIC_4),
            MicIndex.MIC_4 to setOf(MicIndex.MIC_3),
            MicIndex.MIC_5 to setOf(MicIndex.MIC_6),
            MicIndex.MIC_6 to setOf(MicIndex.MIC_5, MicIndex.MIC_7),
            MicIndex.MIC_7 to setOf(MicIndex.MIC_6, MicIndex.MIC_8),
            MicIndex.MIC_8 to setOf(MicIndex.MIC_7),
            MicIndex.MIC_9 to setOf(MicIndex.MIC_10),
            MicIndex.MIC_10 to setOf(MicIndex.MIC_9, MicIndex.MIC_11),
            MicIndex.MIC_11 to setOf(MicIndex.MIC_10, MicIndex.MIC_12),
            MicIndex.MIC_12 to setOf(MicIndex.MIC_11),
        )
        // </editor-fold>
        private const val TAG = "PKSeatsTemplate"

        /**
         * Red holds the first two seats of each row of four, and blue holds the last two; both
         * lists are read-only from outside.
         */
        var redTeamMicIndexList: List<MicIndex> = arrayListOf<MicIndex>().apply {
            add(MicIndex.MIC_1)
            add(MicIndex.MIC_2)
            add(MicIndex.MIC_5)
            add(MicIndex.MIC_6)
            add(MicIndex.MIC_9)
            add(MicIndex.MIC_10)
        }
            private set

        var blueTeamMicIndexList: List<MicIndex> = arrayListOf<MicIndex>().apply {
            add(MicIndex.MIC_3)
            add(MicIndex.MIC_4)
            add(MicIndex.MIC_7)
            add(MicIndex.MIC_8)
            add(MicIndex.MIC_11)
            add(MicIndex.MIC_12)
        }
            private set

        /**
         * Returns false while PKModule.isPkEnded() is false; otherwise it applies the same
         * per-seat rule as isPkMicIndex.
         */
        fun isPkMicAvailable(micIndex: MicIndex): Boolean {
            return if (!PKModule.isPkEnded()) false else when(micIndex) {
                MicIndex.SUPER_MIC -> PKModule.isPkFloatShowing()
                MicIndex.OWNER -> PKModule.canShowPk()
                else-> redTeamMicIndexList.contains(micIndex) || blueTeamMicIndexList.contains(micIndex)
            }
        }

        /**
         * The super mic counts while the PK float is showing, and the owner counts when canShowPk
         * is true. A numbered seat counts only if it is in a team list, so MIC_OFF gives false.
         */
        fun isPkMicIndex(micIndex: MicIndex): Boolean {
            return when(micIndex) {
                MicIndex.SUPER_MIC -> PKModule.isPkFloatShowing()
                MicIndex.OWNER -> PKModule.canShowPk()
                else-> redTeamMicIndexList.contains(micIndex) || blueTeamMicIndexList.contains(micIndex)
            }
        }
    }

}
