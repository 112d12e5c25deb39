/*
 * Lays out the room's microphone seats in a four-column grid and registers each seat view under
 * its MicIndex so the base template can look it up. The view model's mic mode and layout decide
 * whether seats 9 to 12 are shown here or whether the parent fragment takes over. When users join
 * or leave seats, couple (CP) pairs sitting next to each other get a connecting effect from a
 * shared MicEffectLayer, and couple or friend pairs get seat markers. initViews must create that
 * effect layer before any seat-change callback reaches handleCpOffMic.
 */
package com.lanlatix.alrivio.room.jaldevik.defaults

import android.util.Size
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.commonui.ext.setVisible
import com.lanlatix.alrivio.module.couple.CoupleModule
import com.lanlatix.alrivio.module.couple.data.CoupleType
import com.lanlatix.alrivio.profile.data.Gender
import com.lanlatix.alrivio.module.profile.data.GetProfileScene
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.room.data.JaldeVikInfo
import com.lanlatix.alrivio.module.room.data.RoomMicMode
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.jaldevik.BaseJaldeVikFragment
import com.lanlatix.alrivio.room.jaldevik.BaseSeatsTemplate
import com.lanlatix.alrivio.room.jaldevik.JaldeVikFragment
import com.lanlatix.alrivio.room.jaldevik.decor.SeatStateListener as IDeluxeMicDecorApi
import com.lanlatix.alrivio.room.jaldevik.viewmodel.RoomSeatViewModel
import app.room.binding.RoomMicSeatsBinding as FragmentSeatsTemplateDefaultBinding
import mic.effect.MicEffectLayer
import com.lanlatix.frame.base.Resource
import unitconvert.UnitConverter
import uid.UidValidator

class DefaultSeatsTemplate : BaseSeatsTemplate<DefaultSeatView, RoomSeatViewModel>(R.layout.fragment_seats_template_default) {
    override val viewModel: RoomSeatViewModel by viewModels({ this })

    private val binding by viewBinding(FragmentSeatsTemplateDefaultBinding::bind)

    /**
     * Created in initViews; calling handleCpOffMic or playCpOnMicEffect before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cpMicEffectPlayer: MicEffectLayer

    /**
     * One-shot guard that is never reset here, so only the first onUserOnMic batch triggers a bulk
     * CP lookup; later pairings arrive through coupleEvent.
     */
    private var hasHandleCpOnMic = false

    override val numberOfColumn = 4

    /**
     * Shows the four extra seats; it is used for ROOM_MIC_12_LAYOUT.
     */
    private fun switchTo13MicMode() {
        binding.mic_9.isVisible = true
        binding.mic_10.isVisible = true
        binding.mic_11.isVisible = true
        binding.mic_12.isVisible = true
    }

    /**
     * isGone removes these seats from layout as well as hiding them, so the grid closes up around
     * them.
     */
    private fun switchTo9MicMode() {
        binding.mic_9.isGone = true
        binding.mic_10.isGone = true
        binding.mic_11.isGone = true
        binding.mic_12.isGone = true
    }

    /**
     * Each registration lets getSeatView(index) return the view later, which the effect layer and
     * the CP and friend markers depend on.
     */
    override fun bindSeatViews() {
        setSeatView(MicIndex.OWNER, binding.mic_owner)
        setSeatView(MicIndex.MIC_1, binding.mic_1)
        setSeatView(MicIndex.MIC_2, binding.mic_2)
        setSeatView(MicIndex.MIC_3, binding.mic_3)
        setSeatView(MicIndex.MIC_4, binding.mic_4)
        setSeatView(MicIndex.MIC_5, binding.mic_5)
        setSeatView(MicIndex.MIC_6, binding.mic_6)
        setSeatView(MicIndex.MIC_7, binding.mic_7)
        setSeatView(MicIndex.MIC_8, binding.mic_8)
        setSeatView(MicIndex.SUPER_MIC, binding.super_mic)
        setSeatView(MicIndex.MIC_9, binding.mic_9)
        setSeatView(MicIndex.MIC_10, binding.mic_10)
        setSeatView(MicIndex.MIC_11, binding.mic_11)
        setSeatView(MicIndex.MIC_12, binding.mic_12)
    }

    /**
     * Returns null for any index missing from the table, such as MIC_OFF, so callers skip the
     * effect.
     */
    fun findAdjacentCpMicIndex(micIndex: MicIndex): Set<MicIndex>? {
        return ADJACENT_CP_MIC_INDEX[micIndex]
    }

    /**
     * For each vacated seat, removes the effects keyed by (vacated seat, neighbour) pairs; for
     * example, leaving MIC_2 removes (MIC_2, MIC_1) and (MIC_2, MIC_3).
     */
    fun handleCpOffMic(micIndexList: List<Int>) {
        micIndexList.forEach { seatIndex ->
            val micIndex = MicIndex.findByIndex(seatIndex)
            cpMicEffectPlayer.removeEffectViews(ADJACENT_CP_MIC_INDEX[micIndex]?.map { micIndex to it })
        }
    }

    /**
     * The flag is set before the lookup, so a null coupleViewModel still uses up the one-shot
     * call. Only valid mic uids are sent. For each uid in the result, the partner uid comes from
     * the couple record, and the effect is played with that pair's level.
     */
    fun handleCpOnMic(seatInfoMap: Map<Int, JaldeVikInfo>) {
        if (hasHandleCpOnMic) return
        hasHandleCpOnMic = true
        val uidList = seatInfoMap.values.mapNotNull { it.micUid.takeIf(UidValidator::isValid) }
        coupleViewModel?.getCpByUids(uidList, true)?.observe(viewLifecycleOwner) { coupleMap ->
            coupleMap.forEach { playCpOnMicEffect(it.key, it.value.getPartnerUid(it.key), it.value.level) }
        }
    }

    override fun initViews() {
        super.initViews()
        // The lambda maps a MicIndex to its registered seat view so the layer can position effects
        // over seats.
        cpMicEffectPlayer = MicEffectLayer(
            binding.root,
            Size(UnitConverter.scaleIntToInt(80), UnitConverter.scaleIntToInt(80)),
            0.25f
        ) {
            getSeatView(it)
        }
        // Re-applies the last known mode and layout once views exist, so a recreated view shows
        // the same seat count.
        viewModel.currentMicModePair?.let { switchMicMode(it.first, it.second) }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Live pairing events received after the first batch go through the same effect paths as
        // the initial CP lookup.
        viewModel.coupleEvent.observe(viewLifecycleOwner) {
            playCpOnMicEffect(it.uid, it.otherUid, it.level)
        }
        viewModel.friendEvent.observe(viewLifecycleOwner) {
            playFriendOnMicEffect(it.uid, it.otherUid)
        }
    }

    override fun onUserOffMic(offMicIndexList: List<Int>) {
        // Base handling runs first, then this template's CP effect views for the vacated seats are
        // removed.
        super.onUserOffMic(offMicIndexList)
        handleCpOffMic(offMicIndexList)
    }

    override fun onUserOnMic(onMicMap: Map<Int, JaldeVikInfo>) {
        super.onUserOnMic(onMicMap)
        handleCpOnMic(onMicMap)
    }

    /**
     * The same active flag is applied to both the super mic seat and the owner seat.
     */
    override fun openSuperMic(visible: Boolean, active: Boolean) {
        binding.super_mic.setVisible(visible)
        (binding.super_mic as IDeluxeMicDecorApi).setSeatState(MicIndex.SUPER_MIC.index, active)
        (binding.mic_owner as IDeluxeMicDecorApi).setSeatState(MicIndex.OWNER.index, active)
    }

    fun playCpOnMicEffect(uid: Long, partnerUid: Long, level: Int) {
        // Both uids must be valid and both users must be seated; MIC_OFF or an unknown uid returns
        // early with no change.
        if (!UidValidator.isValid(uid) || !UidValidator.isValid(partnerUid)) return
        val micIndex = viewModel.getMicIndexByUid(uid)?.takeIf { it != MicIndex.MIC_OFF } ?: return
        val partnerMicIndex = viewModel.getMicIndexByUid(partnerUid)?.takeIf { it != MicIndex.MIC_OFF } ?: return
        memberViewModel.getUserProfile(uid, GetProfileScene.ROOM_SEAT_CP).observe(viewLifecycleOwner) {
            // A failed or pending profile result gives a null gender to Gender.fromValue, but
            // onGenderChanged is still called with the level.
            getSeatView(micIndex)?.onGenderChanged(level, Gender.fromValue((it as? Resource.Success<UserInfo>)?.data?.gender))
        }
        memberViewModel.getUserProfile(partnerUid, GetProfileScene.ROOM_SEAT_CP).observe(viewLifecycleOwner) {
            getSeatView(partnerMicIndex)?.onGenderChanged(level, Gender.fromValue((it as? Resource.Success<UserInfo>)?.data?.gender))
        }
        // The connecting effect needs adjacent seats and non-empty intimacy text. For example,
        // MIC_3 with MIC_4 shows it; MIC_3 with MIC_5 only updates the gender markers, because
        // MIC_5 is not in MIC_3's set.
        findAdjacentCpMicIndex(micIndex)?.let {
            if (it.contains(partnerMicIndex)) {
                CoupleModule.getIntimacyText(level)?.takeIf { it.isNotEmpty() }?.let { cpText ->
                    cpMicEffectPlayer.showEffect(micIndex, partnerMicIndex, cpText)
                }
            }
        }
    }

    /**
     * The profile result is ignored; any emission marks the seat as Friend, and no connecting
     * effect is drawn.
     */
    fun playFriendOnMicEffect(uid: Long, partnerUid: Long) {
        if (!UidValidator.isValid(uid) || !UidValidator.isValid(partnerUid)) return
        val micIndex = viewModel.getMicIndexByUid(uid)?.takeIf { it != MicIndex.MIC_OFF } ?: return
        val partnerMicIndex = viewModel.getMicIndexByUid(partnerUid)?.takeIf { it != MicIndex.MIC_OFF } ?: return
        memberViewModel.getUserProfile(uid, GetProfileScene.ROOM_SEAT_CP).observe(viewLifecycleOwner) {
            getSeatView(micIndex)?.setCoupleType(CoupleType.Friend)
        }
        memberViewModel.getUserProfile(partnerUid, GetProfileScene.ROOM_SEAT_CP).observe(viewLifecycleOwner) {
            getSeatView(partnerMicIndex)?.setCoupleType(CoupleType.Friend)
        }
    }

    /**
     * Normal and lucky-game modes handle the 9 and 12 layouts here. The 15, 20 and wedding layouts
     * are passed to a JaldeVikFragment parent, and unknown layouts fall back to nine seats. Other
     * modes go to a BaseJaldeVikFragment parent; if the parent is not of that type, nothing
     * happens.
     */
    override fun switchMicMode(mode: RoomMicMode, layout: RoomMicMode) {
        if (mode == RoomMicMode.ROOM_MIC_NORMAL || mode == RoomMicMode.ROOM_MIC_LUCKY_GAME_ROOM) {
            when (layout) {
                RoomMicMode.ROOM_MIC_9_LAYOUT -> {
                    switchTo9MicMode()
                }
                RoomMicMode.ROOM_MIC_12_LAYOUT -> {
                    switchTo13MicMode()
                }
                RoomMicMode.ROOM_MIC_15_LAYOUT -> {
                    (parentFragment as? JaldeVikFragment)?.switchMicMode(mode, layout)
                }
                RoomMicMode.ROOM_MIC_20_LAYOUT -> {
                    (parentFragment as? JaldeVikFragment)?.switchMicMode(mode, layout)
                }
                RoomMicMode.ROOM_MIC_WEDDING_LAYOUT -> {
                    (parentFragment as? JaldeVikFragment)?.switchMicMode(mode, layout)
                }
                else -> {
                    switchTo9MicMode()
                }
            }
        } else {
            (parentFragment as? BaseJaldeVikFragment)?.switchMicMode(mode, layout)
        }
    }

    /**
     * The adjacency table is symmetric, so a pair is found from either seat. MIC_4 and MIC_5, as
     * well as MIC_8 and MIC_9, are not linked, so effects never cross between those seats.
     */
    companion object {
        private const val TAG = "DefaultSeatsTemplate"

        // Seats that sit next to each other in the layout and can show a CP effect between them.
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
    }
}
