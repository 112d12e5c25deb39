/*
 * Runs a seat layout that pairs the room's microphone seats with a gift race, in which racer item
 * views move along three tracks. Snapshots of racer info per track come from the battle source.
 * Each one is diffed by uid against the views already on screen: new racers slide in, dropped
 * racers slide out, and kept racers animate to the x position their rank gives. A coin total and
 * up to three recent sender avatars are kept in fields and redrawn together by one update method.
 * Couple and friend events draw a link effect between two occupied seats only when the current
 * adjacency table lists them as neighbours, so initViews must have created the effect layer first.
 */
package com.lanlatix.alrivio.room.jaldevik.gifterbattle

import uid.isValidUid as isValid
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.util.Size
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.lanlatix.alrivio.commonui.ext.isAlive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.sound.data.PlayerType
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.frame.util.click as clicks
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.invisible
import com.lanlatix.alrivio.commonui.ext.setVisible
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.module.couple.CoupleModule
import com.lanlatix.alrivio.module.couple.data.CoupleType
import com.lanlatix.alrivio.module.pk.PKModule
import com.lanlatix.alrivio.module.pk.data.RaceMode
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.Gender
import com.lanlatix.alrivio.module.profile.data.GetProfileScene
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.room.data.JaldeVikInfo
import com.lanlatix.alrivio.module.room.data.RoomMicMode
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex
import com.lanlatix.alrivio.module.sound.data.Sound
import com.lanlatix.alrivio.room.R
import app.room.binding.FragmentSeatsTemplateGifterBattleBinding
import com.lanlatix.alrivio.room.jaldevik.BaseJaldeVikFragment
import com.lanlatix.alrivio.room.jaldevik.BaseSeatsTemplate
import com.lanlatix.alrivio.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.sound.SoundScene
import com.lanlatix.alrivio.sound.manager.soundManager
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.unsafeLazy
import com.lanlatix.frame.util.dpToPx
import app.log.Logger
import mic.effect.MicEffectLayer
import app.pk2.GiftBattleSource
import pkdata.GifterBattleTrackInfo
import pkdata.GifterBattleUserPkInfo
import java.util.LinkedList

class GifterBattleSeatsTemplate : BaseSeatsTemplate<GifterBattleSeatsView, RoomSeatViewModel>(R.layout.fragment_seats_template_gifter_battle) {

    companion object {
        private const val TAG = "GifterBattleSeatsTemplate"
        /**
         * Neighbour table for when the super seat is hidden. Each seat maps to the seats just
         * before and after it in the chain OWNER, MIC_1 … MIC_20, so the two ends have one
         * neighbour and every other seat has two. A couple link is drawn only between a pair
         * listed here.
         */
        private val ADJACENT_CP_MIC_INDEX = mapOf(
            MicIndex.OWNER to setOf(MicIndex.MIC_1),
            MicIndex.MIC_1 to setOf(MicIndex.OWNER, MicIndex.MIC_2),
            MicIndex.MIC_2 to setOf(MicIndex.MIC_1, MicIndex.MIC_3),
            MicIndex.MIC_3 to setOf(MicIndex.MIC_2, MicIndex.MIC_4),
            MicIndex.MIC_4 to setOf(MicIndex.MIC_3, MicIndex.MIC_5),
            MicIndex.MIC_5 to setOf(MicIndex.MIC_4, MicIndex.MIC_6),
            MicIndex.MIC_6 to setOf(MicIndex.MIC_5, MicIndex.MIC_7),
            MicIndex.MIC_7 to setOf(MicIndex.MIC_6, MicIndex.MIC_8),
            MicIndex.MIC_8 to setOf(MicIndex.MIC_7, MicIndex.MIC_9),
            MicIndex.MIC_9 to setOf(MicIndex.MIC_8, MicIndex.MIC_10),
            MicIndex.MIC_10 to setOf(MicIndex.MIC_9, MicIndex.MIC_11),
            MicIndex.MIC_11 to setOf(MicIndex.MIC_10, MicIndex.MIC_12),
            MicIndex.MIC_12 to setOf(MicIndex.MIC_11, MicIndex.MIC_13),
            MicIndex.MIC_13 to setOf(MicIndex.MIC_12, MicIndex.MIC_14),
            MicIndex.MIC_14 to setOf(MicIndex.MIC_13, MicIndex.MIC_15),
            MicIndex.MIC_15 to setOf(MicIndex.MIC_14, MicIndex.MIC_16),
            MicIndex.MIC_16 to setOf(MicIndex.MIC_15, MicIndex.MIC_17),
            MicIndex.MIC_17 to setOf(MicIndex.MIC_16, MicIndex.MIC_18),
            MicIndex.MIC_18 to setOf(MicIndex.MIC_17, MicIndex.MIC_19),
            MicIndex.MIC_19 to setOf(MicIndex.MIC_18, MicIndex.MIC_20),
            MicIndex.MIC_20 to setOf(MicIndex.MIC_19)
        )
        /**
         * Same chain with SUPER_MIC placed between OWNER and MIC_1, used while the super seat view
         * is visible. Example: OWNER's only neighbour becomes SUPER_MIC, so a couple on OWNER and
         * MIC_1 gets no link under this table.
         */
        private val ADJACENT_CP_MIC_INDEX_WITH_SUP = mapOf(
            MicIndex.OWNER to setOf(MicIndex.SUPER_MIC),
            MicIndex.SUPER_MIC to setOf(MicIndex.OWNER, MicIndex.MIC_1),
            MicIndex.MIC_1 to setOf(MicIndex.SUPER_MIC, MicIndex.MIC_2),
            MicIndex.MIC_2 to setOf(MicIndex.MIC_1, MicIndex.MIC_3),
            MicIndex.MIC_3 to setOf(MicIndex.MIC_2, MicIndex.MIC_4),
            MicIndex.MIC_4 to setOf(MicIndex.MIC_3, MicIndex.MIC_5),
            MicIndex.MIC_5 to setOf(MicIndex.MIC_4, MicIndex.MIC_6),
            MicIndex.MIC_6 to setOf(MicIndex.MIC_5, MicIndex.MIC_7),
            MicIndex.MIC_7 to setOf(MicIndex.MIC_6, MicIndex.MIC_8),
            MicIndex.MIC_8 to setOf(MicIndex.MIC_7, MicIndex.MIC_9),
            MicIndex.MIC_9 to setOf(MicIndex.MIC_8, MicIndex.MIC_10),
            MicIndex.MIC_10 to setOf(MicIndex.MIC_9, MicIndex.MIC_11),
            MicIndex.MIC_11 to setOf(MicIndex.MIC_10, MicIndex.MIC_12),
            MicIndex.MIC_12 to setOf(MicIndex.MIC_11, MicIndex.MIC_13),
            MicIndex.MIC_13 to setOf(MicIndex.MIC_12, MicIndex.MIC_14),
            MicIndex.MIC_14 to setOf(MicIndex.MIC_13, MicIndex.MIC_15),
            MicIndex.MIC_15 to setOf(MicIndex.MIC_14, MicIndex.MIC_16),
            MicIndex.MIC_16 to setOf(MicIndex.MIC_15, MicIndex.MIC_17),
            MicIndex.MIC_17 to setOf(MicIndex.MIC_16, MicIndex.MIC_18),
            MicIndex.MIC_18 to setOf(MicIndex.MIC_17, MicIndex.MIC_19),
            MicIndex.MIC_19 to setOf(MicIndex.MIC_18, MicIndex.MIC_20),
            MicIndex.MIC_20 to setOf(MicIndex.MIC_19)
        )
    }


    /**
     * Scoped to the activity, so seat state is shared with any other fragment of the same activity
     * that asks for this view model.
     */
    override val viewModel by viewModels<RoomSeatViewModel>({ requireActivity() })
    private val binding by viewBinding(FragmentSeatsTemplateGifterBattleBinding::bind)

    /**
     * Nullable, and every use goes through a safe call, so without a battle source the race UI
     * simply stays idle. It is resolved on first access, which needs the fragment to be attached.
     */
    private val gifterBattleViewModel: GiftBattleSource? by unsafeLazy {
        PKModule.getPkViewModel(requireActivity())
    }

    /**
     * Coin figure shown in tvMyCoin. A rank snapshot replaces it, each gift event adds to it, and
     * a battle result resets it to zero.
     */
    private var mySendCoin = 0L
    /**
     * Maps a track number to the racer views on it. The diff reads its old state from here, so
     * every added view must be recorded and every leaving view removed.
     */
    private val currentTrackItemViewMap: MutableMap<Int, MutableList<GifterBattleItemView>> = mutableMapOf()
    /**
     * Most recent sender first and at most three entries; the index matches the Top1..Top3 avatar
     * slots.
     */
    private val lastThreeSendGiftUser = LinkedList<UserInfo>()

    /**
     * Creates one racer view and records it under its track. Tracks 1 to 3 centre the view
     * vertically on the matching guide view and pin it to the start edge with bias 0; the move-in
     * animation then drives its x. Falls back to SPORTS_CAR mode when there is no battle source.
     */
    private fun addGifterBattleItemView(race: Int, userPkInfo: GifterBattleUserPkInfo): GifterBattleItemView {
        val view = GifterBattleItemView(requireContext())
        view.setRaceInfo(gifterBattleViewModel?.getBattleMode() ?: RaceMode.SPORTS_CAR, userPkInfo)
        // The view is added before its params are cast, because addView gives it the parent's
        // ConstraintLayout params that the cast below relies on.
        binding.clTrack.addView(view)
        when (race) {
            1 -> {
                (view.layoutParams as ConstraintLayout.LayoutParams).apply {
                    topToTop = binding.vTrack1.id
                    bottomToBottom = binding.vTrack1.id
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    horizontalBias = 0f
                    // Assigning layoutParams back requests a new layout, which is what makes the
                    // changed constraints take effect.
                    view.layoutParams = this
                }
            }
            2 -> {
                (view.layoutParams as ConstraintLayout.LayoutParams).apply {
                    topToTop = binding.vTrack2.id
                    bottomToBottom = binding.vTrack2.id
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    horizontalBias = 0f
                    view.layoutParams = this
                }
            }
            3 -> {
                (view.layoutParams as ConstraintLayout.LayoutParams).apply {
                    topToTop = binding.vTrack3.id
                    bottomToBottom = binding.vTrack3.id
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    horizontalBias = 0f
                    view.layoutParams = this
                }
            }
            else -> {
                // Any other track number only logs an error. The view stays added without track
                // constraints and is still recorded under that number.
                Logger.e(TAG, "addGifterBattleItemView error, race is not 1,2,3")
            }
        }
        val itemViews = currentTrackItemViewMap.getOrPut(race) { mutableListOf() }
        itemViews.add(view)
        return view
    }

    /**
     * Chooses the table by whether the super seat is visible right now. openSuperMic toggles that
     * visibility, so lookups always follow the live layout.
     */
    private fun getAdjacentCpMicIndex(): Map<MicIndex, Set<MicIndex>> {
        return if (binding.superMic.visibility == View.VISIBLE) {
            ADJACENT_CP_MIC_INDEX_WITH_SUP
        } else {
            ADJACENT_CP_MIC_INDEX
        }
    }

    // Per track: newcomers drive in, leavers drive out, the rest move to their new rank position
    private fun handleGifterBattleInfoChanged(list: List<GifterBattleTrackInfo>) {
        // If two entries share a track, associateBy keeps the last one.
        val mapInfo = list.associateBy { it.track }
        // Uses the union of old and new tracks, so a track that is missing from the snapshot still
        // has all its views driven out.
        val allTrack = currentTrackItemViewMap.keys + mapInfo.keys
        allTrack.forEach { track ->
            val oldTrackItemViews = currentTrackItemViewMap[track] ?: emptyList()
            val newUserPkInfo = mapInfo[track]?.userPkInfos ?: emptyList()
            val oldUidMap = oldTrackItemViews.associateBy { it.currentUserPkInfo?.userInfo?.uid }
            val newUidMap = newUserPkInfo.associateBy { it.userInfo.uid }
            // Example: the old uids are {1, 2} and the new are {2, 3}. Uid 3 gets a new view that
            // drives in, uid 1 drives out, and uid 2 is rebound and moved to its new rank.
            newUidMap.filterKeys { !oldUidMap.containsKey(it) }.forEach { (_, userPkInfo) ->
                val itemView = addGifterBattleItemView(track, userPkInfo)
                moveInGifterBattleItemView(itemView)
            }
            // Views with no bound info collect under a null key, fall into this leaving set, and
            // moveOut ignores them.
            oldUidMap.filterKeys { !newUidMap.containsKey(it) }.forEach { (_, view) ->
                moveOutGifterBattleItemView(track, view)
            }
            // Kept racers are rebound before moving, because moveIn reads the rank from the view's
            // current info.
            oldUidMap.filterKeys { newUidMap.containsKey(it) }.forEach { (uid, view) ->
                val userPkInfo = newUidMap[uid] ?: return@forEach
                view.bindUserPkInfo(userPkInfo)
                moveInGifterBattleItemView(view)
            }
        }
    }

    /**
     * Animates a view from its start x to the x its rank gives. In LTR, end = (6 - rank) / 5 ×
     * (track width − view width). With 500 px of free width, rank 1 ends at 500, rank 3 at 300 and
     * rank 5 at 100. In RTL the factor is (rank − 1) / 5, so rank 1 ends at 0.
     */
    private fun moveInGifterBattleItemView(view: GifterBattleItemView) {
        val userPkInfo = view.currentUserPkInfo ?: return
        // Posted so the measured widths of the view and the track are set before they are used.
        view.post {
            // The fragment's view may be gone by the time the posted block runs.
            if (!isAlive) {
                return@post
            }
            // A new view starts just beyond the track's start edge: at minus its own width in LTR,
            // or at the track width in RTL. A view already on the track starts from its current x.
            val offsetStart = if (view.isNewAdded) {
                if (ScreenUtils.isRtl()) {
                    binding.clTrack.measuredWidth.toFloat()
                } else {
                    -view.measuredWidth.toFloat()
                }
            } else {
                view.x
            }
            val end = if (ScreenUtils.isRtl()) {
                ((userPkInfo.rank - 1) / 5f) * (binding.clTrack.measuredWidth - view.measuredWidth)
            } else {
                ((6 - userPkInfo.rank) / 5f) * (binding.clTrack.measuredWidth - view.measuredWidth)
            }
            val animator = ValueAnimator.ofFloat(offsetStart, end).apply {
                duration = 800L
                addUpdateListener {
                    view.x = it.animatedValue as Float
                    // Once x reaches 0 the view stops counting as new, so later moves start from
                    // where it is.
                    if (view.x >= 0) {
                        view.isNewAdded = false
                    }
                }
            }
            animator.start()
        }
    }

    /**
     * Slides the view to minus its own width in both layout directions, so in RTL it still leaves
     * by the left edge. Views without bound info are ignored.
     */
    private fun moveOutGifterBattleItemView(race: Int, view: GifterBattleItemView) {
        if (view.currentUserPkInfo == null) {
            return
        }
        view.post {
            val animator = ValueAnimator.ofFloat(view.x, -view.measuredWidth.toFloat()).apply {
                duration = 800L
                addUpdateListener {
                    view.x = it.animatedValue as Float
                    // Once the view is partly past the left edge it is flagged as new again, so a
                    // later move-in would restart from the off-screen start.
                    if (view.x < 0) {
                        view.isNewAdded = true
                    }
                }
            }
            animator.start()
        }
        // The map entry is dropped right away, before the posted animation runs, so a diff
        // arriving mid-animation already treats this user as absent.
        currentTrackItemViewMap[race]?.remove(view)
    }

    /**
     * Returns null for a seat that is not in the current table, for example SUPER_MIC while the
     * super seat is hidden.
     */
    fun findAdjacentCpMicIndex(micIndex: MicIndex): Set<MicIndex>? {
        return getAdjacentCpMicIndex()[micIndex]
    }

    /**
     * Created in initViews; every effect call here assumes that has already run.
     */
    private lateinit var cpMicEffectPlayer: MicEffectLayer

    /**
     * For each seat that was left, removes the links between that seat and each of its neighbours
     * in the current table. Example: MIC_3 leaving removes (MIC_3, MIC_2) and (MIC_3, MIC_4). A
     * seat missing from the table yields null, which is passed on as it is.
     */
    fun handleCpOffMic(micIndexList: List<Int>) {
        for (index in micIndexList) {
            val eachIndex = MicIndex.findByIndex(index)
            val effectViews = getAdjacentCpMicIndex()[eachIndex]?.map { eachIndex to it }
            cpMicEffectPlayer.removeEffectViews(effectViews)
        }
    }

    private var hasHandleCpOnMic = false
    /**
     * Asks for the couple pairs among all seated users and plays the seat effect for each pair
     * that comes back.
     */
    fun handleCpOnMic(seatInfoMap: Map<Int, JaldeVikInfo>) {
        if (hasHandleCpOnMic) {
            return
        }
        hasHandleCpOnMic = false
        // Seats without a uid, or with an invalid one, are left out of the lookup.
        val uids = seatInfoMap.values.mapNotNull { it.micUid }.filter { it.isValid() }
        // coupleViewModel comes from the base class. playCpOnMicEffect drops any pair whose two
        // users are not both seated.
        coupleViewModel?.getCpByUids(uids, true)?.observe(viewLifecycleOwner) { map ->
            map.forEach { (uid, intimacyInfo) ->
                playCpOnMicEffect(uid, intimacyInfo.getPartnerUid(uid), intimacyInfo.level)
            }
        }
    }

    /**
     * Builds the link layer, sets the music icon from the current battle state, applies the stored
     * mic mode, loads the user's own avatar and wires the rank dialog.
     */
    override fun initViews() {
        super.initViews()
        // The layer draws 40 dp icons over llMicList. The lambda turns a seat index into its seat
        // view, so the layer can place each link between the two seats' views.
        cpMicEffectPlayer = MicEffectLayer(binding.llMicList, Size(dpToPx(40), dpToPx(40)), 0.25f) {
            getSeatView(it)
        }
        // When the measured text is wider than the laid-out width, the width is pinned to that
        // laid-out width. Example: 320 px of text in a 300 px view pins the width at 300.
        binding.tvTip.addOnLayoutChangeListener { _, left, _, right, _, _, _, _, _ ->
            val textWidth = binding.tvTip.paint.measureText(binding.tvTip.text.toString())
            if (textWidth > right - left) {
                (binding.tvTip.layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = right - left
                    binding.tvTip.layoutParams = this
                }
            }
        }
        if (gifterBattleViewModel?.isBattleActive() == true) {
            binding.ivMusic.setImageResource(com.lanlatix.alrivio.R.drawable.gifter_battle_music_open)
        } else {
            binding.ivMusic.setImageResource(com.lanlatix.alrivio.R.drawable.gifter_battle_music_close)
        }

        // The music button stops the battle, which in turn drives the icon and music through the
        // visibility observer.
        binding.ivMusic.setOnClickListener {
            gifterBattleViewModel?.stopGiftBattle()
        }

        // With no stored pair, the mode defaults to normal mode with the 8-seat layout.
        val micModePair = viewModel.currentMicModePair
        switchMicMode(micModePair?.first ?: RoomMicMode.ROOM_MIC_NORMAL, micModePair?.second ?: RoomMicMode.ROOM_MIC_8_LAYOUT)

        ProfileModule.getMyUserInfo()?.let {
            binding.ivMyAvatar.setImageUrl(it.url)
        }
        binding.clRank.clicks {
            // Each click asks for a fresh rank list and opens the dialog when that list is
            // delivered.
            gifterBattleViewModel?.getBattleRankList()?.observe(viewLifecycleOwner) { rankList ->
                PKModule.showGifterBattleRankDialog(childFragmentManager, rankList)
            }
        }
    }

    override fun loadData() {
        super.loadData()
    }

    /**
     * Connects the battle source, gift events and seat events to the views. Every observer is tied
     * to viewLifecycleOwner, so callbacks end with the view.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        val pkViewModel = gifterBattleViewModel
        // Visibility drives both the icon and the background music; playing still requires an
        // active battle.
        pkViewModel?.getBattleVisible()?.observe(viewLifecycleOwner) {
            if (it) {
                binding.ivMusic.setImageResource(com.lanlatix.alrivio.R.drawable.gifter_battle_music_open)
                playBackgroundMusic()
            } else {
                binding.ivMusic.setImageResource(com.lanlatix.alrivio.R.drawable.gifter_battle_music_close)
                pauseBackgroundMusic()
            }
        }
        // A one-shot event, and only a true value plays the small flag animation, once.
        pkViewModel?.getBattleEnabled()?.observeEvent(viewLifecycleOwner) {
            if (!it) {
                return@observeEvent
            }
            binding.svgaGifterBattleSmallFlag.setLoops(1)
            binding.svgaGifterBattleSmallFlag.setUrl(App.instance.aliyunOssService.getUrl("/room/room_gifter_battle_small_flag.svga"))
        }

        // When the battle finishes, the road animation is reloaded and the music resumes if the
        // battle is still active.
        pkViewModel?.getBattleFinished()?.observe(viewLifecycleOwner) {
            binding.svgaTrack.setUrl(App.instance.aliyunOssService.getUrl("/room/room_gifter_battle_road.svga"))
            playBackgroundMusic()
        }

        pkViewModel?.getBattleScore()?.observe(viewLifecycleOwner) {
            binding.tvTimer.text = TimeUtils.formatDuration(it)
        }

        // A result clears the coin total and the recent senders, then redraws them.
        pkViewModel?.getBattleResult()?.observe(viewLifecycleOwner) {
            mySendCoin = 0
            lastThreeSendGiftUser.clear()
            updateMySendCoin()
        }

        pkViewModel?.getBattleUsers()?.observe(viewLifecycleOwner) { list ->
            handleGifterBattleInfoChanged(list)
        }

        // A rank snapshot replaces the coins and the whole sender list instead of merging into
        // them.
        pkViewModel?.getBattleRank()?.observeEvent(viewLifecycleOwner) {
            mySendCoin = it.coins
            binding.tvMyCoin.text = mySendCoin.toString()
            lastThreeSendGiftUser.clear()
            lastThreeSendGiftUser.addAll(it.topUsers)
            updateMySendCoin()
        }

        // Before new config is applied, the rank-1 racer drives off the far end and the config is
        // applied when that animation ends. If no rank-1 view exists, the config is applied at
        // once.
        pkViewModel?.getBattleEvents()?.observe(viewLifecycleOwner) { resultData ->
            var rank1ItemView: GifterBattleItemView? = null
            currentTrackItemViewMap.values.forEach { itemViews ->
                rank1ItemView = rank1ItemView ?: itemViews.find { it.currentUserPkInfo?.rank == 1 }
            }
            val rank1Item = rank1ItemView
            if (rank1Item == null) {
                pkViewModel.applyBattleConfig(resultData)
                return@observe
            }
            rank1Item.animate()
                ?.x(if (ScreenUtils.isRtl()) -rank1Item.measuredWidth.toFloat() else binding.clTrack.measuredWidth.toFloat())
                ?.apply {
                    setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            pkViewModel.applyBattleConfig(resultData)
                        }
                    })
                    setDuration(1000L)
                    start()
                }
        }

        // From the base class and nullable, so the gift-driven updates below do nothing without
        // it.
        val giftViewModel = this.giftViewModel
        // Each event value is added to the running coin total.
        giftViewModel?.targetUid?.observeEvent(viewLifecycleOwner) {
            mySendCoin += it
            updateMySendCoin()
        }
        // Moves the sender to the front and keeps at most three. Example: [A, B, C] and B sends
        // gives [B, A, C]; then D sends, C is dropped and the list becomes [D, B, A].
        giftViewModel?.userInfo?.observeEvent(viewLifecycleOwner) { userInfo ->
            val firstUserInfo = lastThreeSendGiftUser.firstOrNull()
            // A repeat gift from the current first sender changes nothing, so the redraw is
            // skipped.
            if (firstUserInfo?.uid == userInfo.uid) {
                return@observeEvent
            }
            lastThreeSendGiftUser.find { it.uid == userInfo.uid }?.also { lastThreeSendGiftUser.remove(it) }
            if (lastThreeSendGiftUser.size >= 3) {
                lastThreeSendGiftUser.removeLast()
            }
            lastThreeSendGiftUser.addFirst(userInfo)
            updateMySendCoin()
        }

        viewModel.coupleEvent.observe(viewLifecycleOwner) {
            val ownerUid = it.uid
            playCpOnMicEffect(ownerUid, it.otherUid, it.level)
        }

        viewModel.friendEvent.observe(viewLifecycleOwner) {
            playFriendOnMicEffect(it.uid, it.otherUid)
        }
    }

    /**
     * Stops the battle music by its sound name; called on pause and when the battle is hidden.
     */
    private fun pauseBackgroundMusic() {
        soundManager().stopSound(Sound.GIFTER_BATTLE_BGM.soundName)
    }

    /**
     * Plays only while a battle is active. An already loaded sound is played in the room game
     * scene; otherwise it is requested as high-priority music through the media player type.
     */
    private fun playBackgroundMusic() {
        if (gifterBattleViewModel?.isBattleActive() != true) {
            return
        }
        if (soundManager().isSoundLoaded(Sound.GIFTER_BATTLE_BGM.soundName)) {
            soundManager().playSoundInScene(SoundScene.RoomGame, Sound.GIFTER_BATTLE_BGM.soundName)
        } else {
            soundManager().playSceneSound(SoundScene.RoomGame, Sound.GIFTER_BATTLE_BGM.soundName, SoundType.MUSIC, SoundPriority.HIGH, -1, PlayerType.MEDIA_SDK)
        }
    }

    /**
     * Redraws the coin text and the three avatar slots from the current field values.
     */
    private fun updateMySendCoin() {
        binding.tvMyCoin.text = mySendCoin.toString()
        // Indexes 0..2 map to the Top1..Top3 avatar slots. The list never holds more than three
        // entries, as the sender handler above shows. A slot the list no longer fills (after a
        // result or a shorter snapshot) goes back to its empty frame.
        listOf(binding.ivAvatarTop1, binding.ivAvatarTop2, binding.ivAvatarTop3).forEach { it.setVisible(false) }
        listOf(binding.ivAvatarFrameTop1, binding.ivAvatarFrameTop2, binding.ivAvatarFrameTop3).forEach { it.show() }
        lastThreeSendGiftUser.forEachIndexed { index, _ ->
            when (index) {
                0 -> {
                    binding.ivAvatarTop1.setImageUrl(lastThreeSendGiftUser.getOrNull(index)?.url)
                    binding.ivAvatarTop1.show()
                    binding.ivAvatarFrameTop1.invisible()
                }
                1 -> {
                    binding.ivAvatarTop2.setImageUrl(lastThreeSendGiftUser.getOrNull(index)?.url)
                    binding.ivAvatarTop2.show()
                    binding.ivAvatarFrameTop2.invisible()
                }
                2 -> {
                    binding.ivAvatarTop3.setImageUrl(lastThreeSendGiftUser.getOrNull(index)?.url)
                    binding.ivAvatarTop3.show()
                    binding.ivAvatarFrameTop3.invisible()
                }
            }
        }
    }

    /**
     * Registers each seat view under its index so getSeatView can resolve it. SUPER_MIC is
     * registered even while its view is hidden.
     */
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
     * Music follows the fragment lifecycle here, and resuming plays only if a battle is active.
     */
    override fun onPause() {
        super.onPause()
        pauseBackgroundMusic()
    }

    override fun onResume() {
        super.onResume()
        playBackgroundMusic()
    }

    /**
     * The base class handles the seats first, then the links touching the seats that were left are
     * removed.
     */
    override fun onUserOffMic(offMicIndexList: List<Int>) {
        super.onUserOffMic(offMicIndexList)
        handleCpOffMic(offMicIndexList)
    }

    override fun onUserOnMic(onMicMap: Map<Int, JaldeVikInfo>) {
        super.onUserOnMic(onMicMap)
        handleCpOnMic(onMicMap)
    }

    /**
     * Shows or hides the super seat, which also switches the adjacency table. Hiding it removes
     * the links through SUPER_MIC and reruns the couple lookup for the owner, because OWNER and
     * MIC_1 become neighbours again. Showing it removes the OWNER–MIC_1 link, which is no longer
     * adjacent.
     */
    override fun openSuperMic(isSuper: Boolean, isInit: Boolean) {
        binding.superMic.setVisible(isSuper)
        if (!isSuper) {
            val ownerMemberIndex = MicIndex.OWNER
            val superMemberIndex = MicIndex.SUPER_MIC
            cpMicEffectPlayer.removeEffectViews(listOf(ownerMemberIndex to superMemberIndex, superMemberIndex to MicIndex.MIC_1))
            val seatInfo = viewModel.getJaldeVik(ownerMemberIndex)
            // An owner seat without a valid index means no lookup is made.
            if (seatInfo.isMicIndexInvalid()) {
                return
            }
            handleCpOnMic(mapOf(ownerMemberIndex.index to seatInfo))
        } else {
            cpMicEffectPlayer.removeEffectViews(listOf(MicIndex.OWNER to MicIndex.MIC_1))
        }
    }

    /**
     * Needs two valid uids that are both seated. Each seat gets gender styling once its profile
     * arrives, but the link is drawn only for adjacent seats whose level maps to a non-empty icon.
     */
    fun playCpOnMicEffect(uid1: Long, uid2: Long, level: Int) {
        if (!uid1.isValid()) {
            return
        }
        if (!uid2.isValid()) {
            return
        }
        val memberIndex1 = viewModel.getMicIndexByUid(uid1).takeIf { it != MicIndex.MIC_OFF } ?: return
        val memberIndex2 = viewModel.getMicIndexByUid(uid2).takeIf { it != MicIndex.MIC_OFF } ?: return

        memberViewModel.getUserProfile(uid1, GetProfileScene.ROOM_SEAT_CP).observe(viewLifecycleOwner) { profile ->
            val gender = (profile as? Resource.Success<UserInfo>)?.data?.gender
            getSeatView(memberIndex1)?.onGenderChanged(level, Gender.fromValue(gender))
        }
        memberViewModel.getUserProfile(uid2, GetProfileScene.ROOM_SEAT_CP).observe(viewLifecycleOwner) { profile ->
            val gender = (profile as? Resource.Success<UserInfo>)?.data?.gender
            getSeatView(memberIndex2)?.onGenderChanged(level, Gender.fromValue(gender))
        }

        // The gender styling above applies even to non-adjacent pairs; only the link itself needs
        // adjacency.
        if (findAdjacentCpMicIndex(memberIndex1)?.contains(memberIndex2) != true) {
            return
        }
        val iconUrl = CoupleModule.getIntimacyText(level)
        if (iconUrl.isNullOrEmpty()) {
            return
        }
        cpMicEffectPlayer.showEffect(memberIndex1, memberIndex2, iconUrl)
    }

    /**
     * Modes other than normal are handed to the parent when it is a BaseJaldeVikFragment. In
     * normal mode the groups stack, with each larger layout adding its group to the smaller ones.
     * Example: the 15 layout shows groups 8, 12 and 15 and hides 20. Any other layout value falls
     * back to group 8 only.
     */
    override fun switchMicMode(mode: RoomMicMode, layout: RoomMicMode) {
        if (mode != RoomMicMode.ROOM_MIC_NORMAL) {
            val jaldeVikFragment = parentFragment
            if (jaldeVikFragment is BaseJaldeVikFragment) {
                jaldeVikFragment.switchMicMode(mode, layout)
            }
            return
        }

        when (layout) {
            RoomMicMode.ROOM_MIC_12_LAYOUT -> {
                binding.groupLayout8.show()
                binding.groupLayout12.show()
                binding.groupLayout15.hide()
                binding.groupLayout20.hide()
            }
            RoomMicMode.ROOM_MIC_15_LAYOUT -> {
                binding.groupLayout8.show()
                binding.groupLayout12.show()
                binding.groupLayout15.show()
                binding.groupLayout20.hide()
            }
            RoomMicMode.ROOM_MIC_20_LAYOUT -> {
                binding.groupLayout8.show()
                binding.groupLayout12.show()
                binding.groupLayout15.show()
                binding.groupLayout20.show()
            }
            else -> {
                binding.groupLayout8.show()
                binding.groupLayout12.hide()
                binding.groupLayout15.hide()
                binding.groupLayout20.hide()
            }
        }
    }

    /**
     * Needs both users valid and seated. Each seat is marked as a friend whenever its profile
     * request emits; the profile content itself is not read.
     */
    fun playFriendOnMicEffect(uid1: Long, uid2: Long) {
        if (!uid1.isValid()) {
            return
        }
        if (!uid2.isValid()) {
            return
        }
        val memberIndex1 = viewModel.getMicIndexByUid(uid1).takeIf { it != MicIndex.MIC_OFF } ?: return
        val memberIndex2 = viewModel.getMicIndexByUid(uid2).takeIf { it != MicIndex.MIC_OFF } ?: return

        memberViewModel.getUserProfile(uid1, GetProfileScene.ROOM_SEAT_CP).observe(viewLifecycleOwner) {
            getSeatView(memberIndex1)?.setCoupleType(CoupleType.Friend)
        }
        memberViewModel.getUserProfile(uid2, GetProfileScene.ROOM_SEAT_CP).observe(viewLifecycleOwner) {
            getSeatView(memberIndex2)?.setCoupleType(CoupleType.Friend)
        }
    }
}
