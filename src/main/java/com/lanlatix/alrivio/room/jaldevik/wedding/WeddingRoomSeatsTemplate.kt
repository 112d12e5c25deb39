/*
 * Lays out the wedding room's seats and drives the effects drawn over them. The groom, bride and
 * MC seats, plus twelve partner seats, are bound to mic indexes. On/off-mic callbacks from the
 * base template feed handleCpOnMic and handleCpOffMic. Couple and friend events from
 * RoomSeatViewModel mark seats and draw a link between partners who sit side by side. The
 * activity-scoped WeddingRedPacketViewModel supplies the red packet icon, value, progress bar and
 * a one-second countdown that is posted on the root view. cpMicEffectPlayer is lateinit and is
 * created in initViews, so the on/off-mic handlers touch it only after that has run.
 */
package com.lanlatix.alrivio.room.jaldevik.wedding

import android.util.Size
import androidx.fragment.app.viewModels
import com.lanlatix.alrivio.commonui.ext.isAlive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.frame.util.TextUtil
import com.lanlatix.frame.util.click
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.alrivio.module.couple.CoupleModule
import com.lanlatix.alrivio.module.couple.data.CoupleType
import com.lanlatix.alrivio.profile.data.Gender
import com.lanlatix.alrivio.module.profile.data.GetProfileScene
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.module.room.data.JaldeVikInfo
import com.lanlatix.alrivio.module.room.data.RoomMicMode
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex
import com.lanlatix.alrivio.room.R
import app.room.binding.FragmentSeatsTemplateWeddingRoomBinding
import com.lanlatix.alrivio.room.jaldevik.BaseJaldeVikFragment
import com.lanlatix.alrivio.room.jaldevik.BaseSeatsTemplate
import com.lanlatix.alrivio.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.wedding.data.countdownBgUrl
import com.lanlatix.alrivio.room.wedding.datasource.WeddingRedPacketViewModel
import mic.effect.MicEffectLayer
import redpacket.RedPacketSvgaUrls
import app.view.ResourceUtils
import com.lanlatix.frame.base.Resource
import uid.UidValidator
import unitconvert.UnitConverter

class WeddingRoomSeatsTemplate : BaseSeatsTemplate<WeddingSeatView, RoomSeatViewModel>(R.layout.fragment_seats_template_wedding_room) {

    /**
     * Partner seats are paired both ways, from 3 with 4 up to 13 with 14. OWNER, MIC_1 and MIC_2
     * have no entry, so a lookup for them returns null and no link effect is drawn from those
     * seats.
     */
    companion object {
        const val TAG = "WeddingRoomSeatsTemplate"
        // Partner seats that sit next to each other
        private val ADJACENT_CP_MIC_INDEX = mapOf(
            MicIndex.MIC_3 to setOf(MicIndex.MIC_4),
            MicIndex.MIC_4 to setOf(MicIndex.MIC_3),
            MicIndex.MIC_5 to setOf(MicIndex.MIC_6),
            MicIndex.MIC_6 to setOf(MicIndex.MIC_5),
            MicIndex.MIC_7 to setOf(MicIndex.MIC_8),
            MicIndex.MIC_8 to setOf(MicIndex.MIC_7),
            MicIndex.MIC_9 to setOf(MicIndex.MIC_10),
            MicIndex.MIC_10 to setOf(MicIndex.MIC_9),
            MicIndex.MIC_11 to setOf(MicIndex.MIC_12),
            MicIndex.MIC_12 to setOf(MicIndex.MIC_11),
            MicIndex.MIC_13 to setOf(MicIndex.MIC_14),
            MicIndex.MIC_14 to setOf(MicIndex.MIC_13),
        )
    }

    private val binding by viewBinding(FragmentSeatsTemplateWeddingRoomBinding::bind)

    override val viewModel by viewModels<RoomSeatViewModel>()

    /**
     * This view model is scoped to the activity, so its red packet state is shared with any other
     * component of the same activity that requests it.
     */
    private val redPacketViewModel by viewModels<WeddingRedPacketViewModel>(ownerProducer = { requireActivity() })

    /**
     * This is set through setOnWeddingRedPacketClick. While it is null, tapping the red packet
     * does nothing.
     */
    private var weddingRedPacketOnClickCallback: (() -> Unit)? = null

    /**
     * Holds the seconds left in the red packet countdown. It is set by countdown and decremented
     * once per tick by countDownUpdateTask.
     */
    private var countTimeLeft = 0

    private lateinit var cpMicEffectPlayer: MicEffectLayer
    /**
     * Makes handleCpOnMic run its couple lookup only once per fragment instance. Every later call
     * returns straight away.
     */
    private var hasHandleCpOnMic = false

    /**
     * OWNER maps to the groom, MIC_1 to the bride and MIC_2 to the MC. MIC_3 through MIC_14 map in
     * order to partner seats 01 through 12.
     */
    override fun bindSeatViews() {
        setSeatView(MicIndex.OWNER, binding.seatGroom)
        setSeatView(MicIndex.MIC_1, binding.seatBride)
        setSeatView(MicIndex.MIC_2, binding.seatMc)
        setSeatView(MicIndex.MIC_3, binding.seatPartner01)
        setSeatView(MicIndex.MIC_4, binding.seatPartner02)
        setSeatView(MicIndex.MIC_5, binding.seatPartner03)
        setSeatView(MicIndex.MIC_6, binding.seatPartner04)
        setSeatView(MicIndex.MIC_7, binding.seatPartner05)
        setSeatView(MicIndex.MIC_8, binding.seatPartner06)
        setSeatView(MicIndex.MIC_9, binding.seatPartner07)
        setSeatView(MicIndex.MIC_10, binding.seatPartner08)
        setSeatView(MicIndex.MIC_11, binding.seatPartner09)
        setSeatView(MicIndex.MIC_12, binding.seatPartner10)
        setSeatView(MicIndex.MIC_13, binding.seatPartner11)
        setSeatView(MicIndex.MIC_14, binding.seatPartner12)
    }

    override fun setSeatView(index: MicIndex, seatView: WeddingSeatView) {
        super.setSeatView(index, seatView)
        // The numeric index is passed down so each seat view knows its own position.
        seatView.setSeatIndex(index.index)
    }

    /**
     * Returns the neighbouring partner seat, or null for a seat that has none.
     */
    fun findAdjacentCpMicIndex(micIndex: MicIndex): Set<MicIndex>? {
        return ADJACENT_CP_MIC_INDEX[micIndex]
    }

    /**
     * For each seat that emptied, this removes the effect pair from that seat to its neighbour.
     * For example, MIC_5 leaving removes (MIC_5, MIC_6). A seat without a neighbour passes null to
     * removeEffectViews.
     */
    fun handleCpOffMic(micIndexList: List<Int>) {
        micIndexList.forEach { offMicIndexValue ->
            val offMicIndex = MicIndex.findByIndex(offMicIndexValue)
            val adjacentCpMicIndex = ADJACENT_CP_MIC_INDEX[offMicIndex]
            cpMicEffectPlayer.removeEffectViews(
                adjacentCpMicIndex?.map { offMicIndex to it }
            )
        }
    }

    /**
     * Collects the valid uids of everyone now seated and asks coupleViewModel for their couple
     * relations. It then plays the couple effect for each returned uid and its partner. If
     * coupleViewModel is null, nothing is fetched, but the once-only flag is still set.
     */
    fun handleCpOnMic(seatInfoMap: Map<Int, JaldeVikInfo>) {
        if (hasHandleCpOnMic) return
        hasHandleCpOnMic = true
        val onMicUids = seatInfoMap.values.mapNotNull {
            val uid = it.micUid
            if (UidValidator.isValidUid(uid)) uid else null
        }.toList()
        coupleViewModel?.getCpByUids(onMicUids, true)?.observe(viewLifecycleOwner) {
            it.forEach {
                val (uid, couple) = it
                playCpOnMicEffect(uid, couple.getPartnerUid(uid), couple.level)
            }
        }
    }

    override fun initViews() {
        super.initViews()
        // The effect layer covers the root view and uses a square size scaled from 60. The lambda
        // lets the layer turn a MicIndex into its seat view.
        cpMicEffectPlayer = MicEffectLayer(
            binding.root,
            Size(
                UnitConverter.scaleIntToInt(60),
                UnitConverter.scaleIntToInt(60)
            ),
            0.25f
        ) { getSeatView(it) }
        // If the view model already holds a mic mode pair, it is replayed through switchMicMode at
        // once.
        viewModel.currentMicModePair?.let {
            switchMicMode(it.first, it.second)
        }
        binding.seatWeddingRedPacketInclude.root.click {
            weddingRedPacketOnClickCallback?.invoke()
        }
    }

    override fun loadData() {
        super.loadData()
        // Red packet info is keyed by the owner uid. Without one, nothing is loaded.
        RoomModule.getOwnerUid()?.let {
            redPacketViewModel.getWeddingRedPacketInfo(it)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.coupleEvent.observe(viewLifecycleOwner) {
            playCpOnMicEffect(it.uid, it.otherUid, it.level)
        }
        viewModel.friendEvent.observe(viewLifecycleOwner) {
            playFriendOnMicEffect(it.uid, it.otherUid)
        }
        redPacketViewModel.rewardInfo.observe(viewLifecycleOwner) {
            showWeddingRedPacketIcon(it.currLevel)
            // The value is only filled in while the label is empty. Later weddingInfo emissions
            // then do not overwrite the value set by levelProgress.
            if (binding.seatWeddingRedPacketInclude.tvRedPacketValue.text.isEmpty()) {
                binding.seatWeddingRedPacketInclude.root.visible()
                binding.seatWeddingRedPacketInclude.tvRedPacketValue.text = TextUtil.formatNumber(it.currValue)
            }
            // A positive showRedPackageTime starts a countdown of that many seconds.
            if (it.showRedPackageTime > 0) {
                countdown(it.showRedPackageTime)
            }
        }
        // The triple holds the level in first, the value in second and the progress fraction in
        // third. Unlike rewardInfo, this always overwrites the value label.
        redPacketViewModel.levelProgress.observe(viewLifecycleOwner) {
            binding.seatWeddingRedPacketInclude.root.visible()
            binding.seatWeddingRedPacketInclude.tvRedPacketValue.text = TextUtil.formatNumber(it.second)
            showWeddingRedPacketProgress(it.first, it.third)
        }
        redPacketViewModel.onUpgrade.observe(viewLifecycleOwner) {
            val roomId = it.roomId
            // Upgrades for other rooms are ignored. A matching upgrade refreshes the icon and
            // starts a 60-second countdown.
            if (roomId == RoomModule.getOwnerUid()) {
                showWeddingRedPacketIcon(it.level)
                countdown(60)
            }
        }
    }

    override fun switchMicMode(mode: RoomMicMode, layout: RoomMicMode) {
        // The wedding mode is handled here. Any other mode is passed up to the parent, but only
        // when the parent is a BaseJaldeVikFragment.
        if (mode != RoomMicMode.ROOM_MIC_WEDDING_ROOM) {
            val parent = parentFragment
            if (parent is BaseJaldeVikFragment) {
                parent.switchMicMode(mode, layout)
            }
        }
    }

    /**
     * Removes any pending countdown tick through stopCountDownTimer, which acts only while isAlive
     * holds.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopCountDownTimer()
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
     * Super mic requests have no effect in this template.
     */
    override fun openSuperMic(openMic: Boolean, isFreeMic: Boolean) {

    }

    /**
     * Both uids must be valid and both users must be seated, otherwise nothing happens. Each seat
     * gets the couple level and a gender; the gender is null unless the profile load succeeded.
     * The link text is drawn only for adjacent seats. For example, users on MIC_7 and MIC_8 get
     * the link, while MIC_7 and MIC_9 get only the per-seat update.
     */
    fun playCpOnMicEffect(firstUid: Long, lastUid: Long, cpLevel: Int) {
        if (!UidValidator.isValidUid(firstUid)) {
            return
        }
        if (!UidValidator.isValidUid(lastUid)) {
            return
        }
        val uidMicIndex = viewModel.getMicIndexByUid(firstUid).takeIf { it != MicIndex.MIC_OFF } ?: return
        val cpMicIndex = viewModel.getMicIndexByUid(lastUid).takeIf { it != MicIndex.MIC_OFF } ?: return
        val profileScene = GetProfileScene.ROOM_SEAT_CP
        // Each call registers new observers, so repeated events for the same pair add more of
        // them.
        memberViewModel.getUserProfile(firstUid, profileScene).observe(viewLifecycleOwner) { resource ->
            getSeatView(uidMicIndex)?.onGenderChanged(cpLevel, Gender.fromValue(if (resource is Resource.Success) resource.data?.gender else null))
        }
        memberViewModel.getUserProfile(lastUid, profileScene).observe(viewLifecycleOwner) { resource ->
            getSeatView(cpMicIndex)?.onGenderChanged(cpLevel, Gender.fromValue(if (resource is Resource.Success) resource.data?.gender else null))
        }
        findAdjacentCpMicIndex(uidMicIndex)?.let {
            if (it.contains(cpMicIndex)) {
                val sourceTxt = CoupleModule.getIntimacyText(cpLevel)
                if (!sourceTxt.isNullOrEmpty()) {
                    cpMicEffectPlayer.showEffect(uidMicIndex, cpMicIndex, sourceTxt)
                }
            }
        }
    }

    /**
     * Uses the same validity and seat checks as the couple effect. The profile result is ignored,
     * so both seats are marked Friend on any emission, including a failure.
     */
    fun playFriendOnMicEffect(uid: Long, cpUid: Long) {
        if (!UidValidator.isValidUid(uid)) {
            return
        }
        if (!UidValidator.isValidUid(cpUid)) {
            return
        }
        val uidMicIndex = viewModel.getMicIndexByUid(uid).takeIf { it != MicIndex.MIC_OFF } ?: return
        val friendMicIndex = viewModel.getMicIndexByUid(cpUid).takeIf { it != MicIndex.MIC_OFF } ?: return
        val profileScene = GetProfileScene.ROOM_SEAT_CP
        memberViewModel.getUserProfile(uid, profileScene).observe(viewLifecycleOwner) { _ ->
            getSeatView(uidMicIndex)?.setCoupleType(CoupleType.Friend)
        }
        memberViewModel.getUserProfile(cpUid, profileScene).observe(viewLifecycleOwner) { _ ->
            getSeatView(friendMicIndex)?.setCoupleType(CoupleType.Friend)
        }
    }

    /**
     * Replaces any earlier callback. Only one callback is kept.
     */
    fun setOnWeddingRedPacketClick(block: () -> Unit) {
        weddingRedPacketOnClickCallback = block
    }

    /**
     * Stops once the count reaches zero or below. Otherwise it clears any pending tick before
     * posting the next one a second later, so only one tick is ever queued.
     */
    private fun startCountDownTimer() {
        if (!isAlive) {
            return
        }
        if (countTimeLeft <= 0) {
            stopCountDownTimer()
            return
        }
        binding.root.removeCallbacks(countDownUpdateTask)
        binding.root.postDelayed(countDownUpdateTask, 1000L)
    }

    /**
     * Swaps the countdown back to the value label and halts the background animation.
     */
    private fun stopCountDownTimer() {
        if (!isAlive) {
            return
        }
        binding.seatWeddingRedPacketInclude.tvRedPacketValue.visible()
        binding.seatWeddingRedPacketInclude.tvCountdown.gone()
        binding.seatWeddingRedPacketInclude.ivCountdownBg.stopAnimation(true)
        binding.root.removeCallbacks(countDownUpdateTask)
    }

    /**
     * Tick trace for countdown(3): after 1 s the count is 2 and "2s" is shown, then 1 and "1s". On
     * the third tick the count reaches 0 and stopCountDownTimer hides the countdown in the same
     * tick, so "0s" never stays on screen.
     */
    private val countDownUpdateTask = Runnable {
        countTimeLeft--
        updateCountDown()
        startCountDownTimer()
    }

    private fun updateCountDown() {
        if (!isAlive) {
            return
        }
        // A negative count hides the label.
        if (countTimeLeft >= 0) {
            binding.seatWeddingRedPacketInclude.tvCountdown.visible()
            binding.seatWeddingRedPacketInclude.tvCountdown.text = "${countTimeLeft.coerceAtLeast(0)}s"
        } else {
            binding.seatWeddingRedPacketInclude.tvCountdown.gone()
        }
    }

    /**
     * The countdown text keeps whatever it showed before until the first tick, one second later.
     */
    private fun countdown(timeLeft: Int) {
        if (!isAlive) {
            return
        }
        countTimeLeft = timeLeft
        binding.seatWeddingRedPacketInclude.tvRedPacketValue.gone()
        binding.seatWeddingRedPacketInclude.tvCountdown.visible()
        binding.seatWeddingRedPacketInclude.ivCountdownBg.setUrl(countdownBgUrl)
        startCountDownTimer()
    }

    private fun showWeddingRedPacketIcon(level: Int) {
        if (!isAlive) {
            return
        }
        // The level is clamped to 1..3, so 0 uses level 1 art and 5 uses level 3.
        val weddingIconLevel = level.coerceAtLeast(1).coerceAtMost(3)
        val weddingIconSvgaUrl = RedPacketSvgaUrls.getHeartUrl(weddingIconLevel)
        binding.seatWeddingRedPacketInclude.ivHeart.setUrl(weddingIconSvgaUrl)
        val weddingProgressBgUrl = RedPacketSvgaUrls.getProgressTopUrl(weddingIconLevel)
        binding.seatWeddingRedPacketInclude.ivProgressTop.setUrl(weddingProgressBgUrl)
    }

    private fun showWeddingRedPacketProgress(level: Int, progress: Float) {
        if (!isAlive) {
            return
        }
        // Any level outside 1..3 falls back to the level 3 colour.
        val barRes: Int = when (level) {
            1 -> com.lanlatix.alrivio.R.color.color_FF925BF3
            2 -> com.lanlatix.alrivio.R.color.color_FFFF00C3
            3 -> com.lanlatix.alrivio.R.color.color_FFFF115F
            else -> com.lanlatix.alrivio.R.color.color_FFFF115F
        }
        binding.seatWeddingRedPacketInclude.vProgress.setBackgroundColor(
            ResourceUtils.getColor(barRes)
        )
        // The height is 6 dp at progress 0 and 32 dp at progress 1. For example, a progress of 0.5
        // gives 6 + 13 = 19 dp, which is then converted with dpToPx.
        val barHeight = 6 + 26 * progress
        val layoutParams = binding.seatWeddingRedPacketInclude.vProgress.layoutParams
        layoutParams.height = ScreenUtils.dpToPx(barHeight)
        binding.seatWeddingRedPacketInclude.vProgress.layoutParams = layoutParams
    }

}
