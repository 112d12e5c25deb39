/*
 * Shows a room's seats in five columns: the owner and super mic seats, then up to twenty mic seats
 * in rows of five. It switches the last row between the 15- and 20-seat layouts and marks couple
 * and friend pairs on their seats. Couple and friend events from the view model resolve each uid
 * to its mic index, fetch both profiles and update the seat views. When two couple seats sit side
 * by side in the adjacency table, the MicEffectLayer draws a text effect between them.
 * handleCpOnMic replays couples for users already seated, and handleCpOffMic removes effects
 * around vacated seats; both need initViews to have built the effect layer first.
 */
package com.lanlatix.alrivio.room.jaldevik.column5

import android.util.Size
import android.view.View
import androidx.fragment.app.viewModels
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.module.couple.CoupleModule
import com.lanlatix.alrivio.module.couple.data.CoupleType
import com.lanlatix.alrivio.profile.data.Gender
import com.lanlatix.alrivio.module.profile.data.GetProfileScene
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.room.data.JaldeVikInfo
import com.lanlatix.alrivio.module.room.data.RoomMicMode
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex
import com.lanlatix.alrivio.room.R
import app.room.binding.MicSeatsBinding as FragmentSeatsTemplateColumn5Binding
import com.lanlatix.alrivio.room.jaldevik.BaseJaldeVikFragment
import com.lanlatix.alrivio.room.jaldevik.BaseSeatsTemplate
import com.lanlatix.alrivio.room.jaldevik.JaldeVikFragment
import com.lanlatix.alrivio.room.jaldevik.decor.SeatStateListener as IDeluxeMicDecorApi
import com.lanlatix.alrivio.room.jaldevik.defaults.DefaultSeatView
import com.lanlatix.alrivio.room.jaldevik.viewmodel.RoomSeatViewModel
import mic.effect.MicEffectLayer
import com.lanlatix.frame.base.Resource
import uid.isValidUid as isValid
import unitconvert.scaleInt

class Column5SeatsTemplate : BaseSeatsTemplate<DefaultSeatView, RoomSeatViewModel>(R.layout.fragment_seats_template_column5) {

    companion object {
        private const val TAG = "Column5SeatsTemplate"

        // Seats next to each other in the same row, where a CP effect can be drawn between them
        private val ADJACENT_CP_MIC_INDEX = mapOf(
            MicIndex.OWNER to setOf(MicIndex.SUPER_MIC),
            MicIndex.SUPER_MIC to setOf(MicIndex.OWNER),
            MicIndex.MIC_1 to setOf(MicIndex.MIC_2),
            MicIndex.MIC_2 to setOf(MicIndex.MIC_1, MicIndex.MIC_3),
            MicIndex.MIC_3 to setOf(MicIndex.MIC_2, MicIndex.MIC_4),
            MicIndex.MIC_4 to setOf(MicIndex.MIC_3, MicIndex.MIC_5),
            MicIndex.MIC_5 to setOf(MicIndex.MIC_4),
            MicIndex.MIC_6 to setOf(MicIndex.MIC_7),
            MicIndex.MIC_7 to setOf(MicIndex.MIC_6, MicIndex.MIC_8),
            MicIndex.MIC_8 to setOf(MicIndex.MIC_7, MicIndex.MIC_9),
            MicIndex.MIC_9 to setOf(MicIndex.MIC_8, MicIndex.MIC_10),
            MicIndex.MIC_10 to setOf(MicIndex.MIC_9),
            MicIndex.MIC_11 to setOf(MicIndex.MIC_12),
            MicIndex.MIC_12 to setOf(MicIndex.MIC_11, MicIndex.MIC_13),
            MicIndex.MIC_13 to setOf(MicIndex.MIC_12, MicIndex.MIC_14),
            MicIndex.MIC_14 to setOf(MicIndex.MIC_13, MicIndex.MIC_15),
            MicIndex.MIC_15 to setOf(MicIndex.MIC_14),
            MicIndex.MIC_16 to setOf(MicIndex.MIC_17),
            MicIndex.MIC_17 to setOf(MicIndex.MIC_16, MicIndex.MIC_18),
            MicIndex.MIC_18 to setOf(MicIndex.MIC_17, MicIndex.MIC_19),
            MicIndex.MIC_19 to setOf(MicIndex.MIC_18, MicIndex.MIC_20),
            MicIndex.MIC_20 to setOf(MicIndex.MIC_19),
        )
    }

    override val viewModel by viewModels<RoomSeatViewModel>()
    private val binding by viewBinding(FragmentSeatsTemplateColumn5Binding::bind)
    override val numberOfColumn: Int = 5
    /**
     * Set on the first handleCpOnMic call and never reset in this class, so later calls on the
     * same instance do nothing.
     */
    private var hasHandleCpOnMic = false

    /**
     * Assigned in initViews; using playCpOnMicEffect or handleCpOffMic before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cpMicEffectPlayer: MicEffectLayer

    override fun initViews() {
        super.initViews()
        val parent = binding.root
        val starSize = Size(60.scaleInt, 60.scaleInt)
        // The lambda resolves a MicIndex to its seat view, so the layer can find where each end of
        // an effect sits.
        cpMicEffectPlayer = MicEffectLayer(parent, starSize, 0.25f) {
            getSeatView(it)
        }
        // With no stored mode pair, the method returns and the layout stays as inflated, showing
        // all twenty seats.
        val (oldSeatLayoutMode, seatLayoutMode) = viewModel.currentMicModePair ?: return
        switchMicMode(oldSeatLayoutMode, seatLayoutMode)
    }

    override fun bindSeatViews() {
        setSeatView(MicIndex.OWNER, binding.micOwnerSeat)
        setSeatView(MicIndex.MIC_1, binding.jaldeVik1)
        setSeatView(MicIndex.MIC_2, binding.jaldeVik2)
        setSeatView(MicIndex.MIC_3, binding.jaldeVik3)
        setSeatView(MicIndex.MIC_4, binding.jaldeVik4)
        setSeatView(MicIndex.MIC_5, binding.jaldeVik5)
        setSeatView(MicIndex.MIC_6, binding.jaldeVik6)
        setSeatView(MicIndex.MIC_7, binding.jaldeVik7)
        setSeatView(MicIndex.MIC_8, binding.jaldeVik8)
        setSeatView(MicIndex.SUPER_MIC, binding.superJaldeVik)
        setSeatView(MicIndex.MIC_9, binding.jaldeVik9)
        setSeatView(MicIndex.MIC_10, binding.jaldeVik10)
        setSeatView(MicIndex.MIC_11, binding.jaldeVik11)
        setSeatView(MicIndex.MIC_12, binding.jaldeVik12)
        setSeatView(MicIndex.MIC_13, binding.jaldeVik13)
        setSeatView(MicIndex.MIC_14, binding.jaldeVik14)
        setSeatView(MicIndex.MIC_15, binding.jaldeVik15)
        setSeatView(MicIndex.MIC_16, binding.jaldeVik16)
        setSeatView(MicIndex.MIC_17, binding.jaldeVik17)
        setSeatView(MicIndex.MIC_18, binding.jaldeVik18)
        setSeatView(MicIndex.MIC_19, binding.jaldeVik19)
        setSeatView(MicIndex.MIC_20, binding.jaldeVik20)
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // 麦上CP
        viewModel.coupleEvent.observe(viewLifecycleOwner) {
            // Each event carries both partners' uids and the couple level, which is passed on as
            // the intimacy value.
            playCpOnMicEffect(it.uid, it.otherUid, it.level)
        }

        viewModel.friendEvent.observe(viewLifecycleOwner) {
            playFriendOnMicEffect(it.uid, it.otherUid)
        }
    }

    /**
     * The super mic seat is shown or removed from layout. Both the super mic and owner seats
     * receive the same isOffSeat flag, each with its own index.
     */
    override fun openSuperMic(isOpenSeat: Boolean, isOffSeat: Boolean) {
        if (isOpenSeat) {
            binding.superJaldeVik.visibility = View.VISIBLE
        } else {
            binding.superJaldeVik.visibility = View.GONE
        }
        (binding.superJaldeVik as IDeluxeMicDecorApi).setSeatState(MicIndex.SUPER_MIC.index, isOffSeat)
        (binding.micOwnerSeat as IDeluxeMicDecorApi).setSeatState(MicIndex.OWNER.index, isOffSeat)
    }

    override fun switchMicMode(mode: RoomMicMode, layout: RoomMicMode) {
        // Modes other than normal and lucky game are handed to the parent fragment. If the parent
        // is not a BaseJaldeVikFragment, the safe cast gives null and nothing happens.
        if (mode != RoomMicMode.ROOM_MIC_NORMAL && mode != RoomMicMode.ROOM_MIC_LUCKY_GAME_ROOM) {
            (parentFragment as? BaseJaldeVikFragment)?.switchMicMode(mode, layout)
            return
        }
        // Only the 15 and 20 layouts are handled here; any other layout goes to the parent
        // JaldeVikFragment if there is one.
        when (layout) {
            RoomMicMode.ROOM_MIC_15_LAYOUT -> {
                switchTo15MicMode()
            }
            RoomMicMode.ROOM_MIC_20_LAYOUT -> {
                switchTo20MicMode()
            }
            else -> {
                (parentFragment as? JaldeVikFragment)?.switchMicMode(mode, layout)
            }
        }
    }

    /**
     * Only the fourth row, MIC_16 to MIC_20, changes; the 20 layout shows the same five views
     * again.
     */
    private fun switchTo15MicMode() {
        hide(binding.jaldeVik16)
        hide(binding.jaldeVik17)
        hide(binding.jaldeVik18)
        hide(binding.jaldeVik19)
        hide(binding.jaldeVik20)
    }

    private fun switchTo20MicMode() {
        show(binding.jaldeVik16)
        show(binding.jaldeVik17)
        show(binding.jaldeVik18)
        show(binding.jaldeVik19)
        show(binding.jaldeVik20)
    }

    fun playCpOnMicEffect(cpUid1: Long, cpUid2: Long, intimacyValue: Int) {
        // The method stops if either uid is invalid or either user is off mic, so both seats must
        // be occupied.
        if (!cpUid1.isValid() || !cpUid2.isValid()) return
        val cpMicIndex1 = viewModel.getMicIndexByUid(cpUid1).takeIf { it != MicIndex.MIC_OFF } ?: return
        val cpMicIndex2 = viewModel.getMicIndexByUid(cpUid2).takeIf { it != MicIndex.MIC_OFF } ?: return
        val scene = GetProfileScene.ROOM_SEAT_CP
        memberViewModel.getUserProfile(cpUid1, scene).observe(viewLifecycleOwner) {
            val cpAvatarView1 = getSeatView(cpMicIndex1)
            // A failed or pending profile load passes a null gender to Gender.fromValue, and the
            // observer runs again on each later emission.
            cpAvatarView1?.onGenderChanged(intimacyValue, Gender.fromValue((it as? Resource.Success<UserInfo>)?.data?.gender))
        }
        memberViewModel.getUserProfile(cpUid2, scene).observe(viewLifecycleOwner) {
            val cpAvatarView2 = getSeatView(cpMicIndex2)
            cpAvatarView2?.onGenderChanged(intimacyValue, Gender.fromValue((it as? Resource.Success<UserInfo>)?.data?.gender))
        }
        // The adjacency check is done from the first seat only, which is enough because the table
        // is symmetric. For example, MIC_2 and MIC_3 get the effect, while MIC_1 and MIC_3 get
        // only the per-seat gender update.
        val adjacentIndexes = findAdjacentCpMicIndex(cpMicIndex1)
        if (adjacentIndexes?.contains(cpMicIndex2) == true) {
            // The effect is drawn only when the level maps to non-null, non-empty text.
            CoupleModule.getIntimacyText(intimacyValue)?.let { text ->
                if (text.isNotEmpty()) {
                    cpMicEffectPlayer.showEffect(cpMicIndex1, cpMicIndex2, text)
                }
            }
        }
    }

    /**
     * Friends get a per-seat marker only; no effect is drawn between seats, whether or not they
     * are adjacent.
     */
    fun playFriendOnMicEffect(friendUid1: Long, friendUid2: Long) {
        if (!friendUid1.isValid() || !friendUid2.isValid()) return
        val friendMicIndex1 = viewModel.getMicIndexByUid(friendUid1).takeIf { it != MicIndex.MIC_OFF } ?: return
        val friendMicIndex2 = viewModel.getMicIndexByUid(friendUid2).takeIf { it != MicIndex.MIC_OFF } ?: return
        val scene = GetProfileScene.ROOM_SEAT_CP
        memberViewModel.getUserProfile(friendUid1, scene).observe(viewLifecycleOwner) {
            // The profile result is ignored, so each emission, including a failure, sets the
            // Friend type again.
            getSeatView(friendMicIndex1)?.setCoupleType(CoupleType.Friend)
        }
        memberViewModel.getUserProfile(friendUid2, scene).observe(viewLifecycleOwner) {
            getSeatView(friendMicIndex2)?.setCoupleType(CoupleType.Friend)
        }
    }

    /**
     * Returns null for any index missing from the table, such as MIC_OFF.
     */
    fun findAdjacentCpMicIndex(micIndex: MicIndex): Set<MicIndex>? {
        return ADJACENT_CP_MIC_INDEX[micIndex]
    }

    fun handleCpOnMic(seatInfoMap: Map<Int, JaldeVikInfo>) {
        if (hasHandleCpOnMic) return
        hasHandleCpOnMic = true
        // Seats with a null or invalid uid are dropped, so only occupied seats are looked up.
        val micUids = seatInfoMap.values.mapNotNull { info ->
            val micUid = info.micUid
            if (micUid != null && micUid.isValid()) {
                micUid
            } else {
                null
            }
        }
        // If coupleViewModel is null, no lookup is made, and the flag set above still blocks later
        // calls.
        coupleViewModel?.getCpByUids(micUids, true)?.observe(viewLifecycleOwner) { cpInfo ->
            cpInfo.forEach { (uid, couple) ->
                playCpOnMicEffect(
                    cpUid1 = uid,
                    cpUid2 = couple.getPartnerUid(uid),
                    intimacyValue = couple.level,
                )
            }
        }
    }

    fun handleCpOffMic(micIndexList: List<Int>) {
        for (index in micIndexList) {
            val offMicIndex = MicIndex.findByIndex(index)
            // Pairs are formed as (vacated, neighbour). For example, index 3 gives (MIC_3, MIC_2)
            // and (MIC_3, MIC_4); an index missing from the table yields a null list.
            val indexPairs = findAdjacentCpMicIndex(offMicIndex)?.map { offMicIndex to it }
            cpMicEffectPlayer.removeEffectViews(indexPairs)
        }
    }
}
