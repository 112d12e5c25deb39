/*
 * Shows a queue of headline banner effects in a container and handles taps on their buttons.
 * Several optional sources (headline feed, rocket status, gift and emotion unlocks, single PK
 * timer, room members, lottery notices) are observed in observeViewModel, and each value reveals
 * the container and queues an effect item on effectView. Lottery notices are not shown directly:
 * they are wrapped in a GlobalRoomBroadcastNotify and handed to headlineViewModel.
 * onHeadlineRightBtnClick maps each RoomNotifyType to a room entry, web page, deep link or lucky
 * game. Login state observed in loadData is cached in isShowInviteRebate and read when an
 * invite-reward button is tapped.
 */
package com.lanlatix.alrivio.headline.fragment

import android.content.Context
import android.os.Bundle
import android.os.Vibrator
import androidx.fragment.app.viewModels
import effectinfo.BroadcastStyle
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.frame.commonui.widget.floatview.view.TouchDispatchListener as ITouchDispatchEventListener
import com.lanlatix.alrivio.headline.R
import com.lanlatix.alrivio.headline.databinding.FragmentHealineBinding
import com.lanlatix.alrivio.headline.viewmodel.HeadlineViewModel
import com.lanlatix.alrivio.headline.viewmodel.HeadlineViewModelFactory
import com.lanlatix.alrivio.module.emotion.EmotionModule
import com.lanlatix.alrivio.module.emotion.data.EmotionInfo
import com.lanlatix.alrivio.module.game.GameModule
import com.lanlatix.alrivio.module.game.LuckyGameType
import com.lanlatix.alrivio.module.game.rocket.effect.RocketHeadlineEffectEntity
import com.lanlatix.alrivio.module.game.toRoomNotifyType
import com.lanlatix.alrivio.module.gift.GiftModule
import com.lanlatix.alrivio.module.gift.effect.EmotionUnlockHeadlineEntity
import com.lanlatix.alrivio.module.gift.effect.GiftUnlockHeadlineEntity
import com.lanlatix.alrivio.module.pk.PKModule
import com.lanlatix.alrivio.module.pk.effect.SinglePkHeadlineEffectEntity
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.module.room.data.GlobalRoomBroadcastNotify
import com.lanlatix.alrivio.module.room.data.RoomNotifyType
import com.lanlatix.alrivio.module.room.wedding.WeddingRedPacketEffectInfo as WeddingRedPacketEffect
import com.lanlatix.alrivio.module.share.ShareModule
import user.profile.DecorService
import app.helpers.DeepLinkRouter
import emotion.send.EmotionService
import emotionlistener.EmotionListener
import app.gift.panel.GiftPanelViewModel2
import app.headline.HeadlineClickListener
import headline.effect.HeadlineEffectItem
import app.pk2.SinglePkSource
import com.lanlatix.frame.base.DownloadError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.lazyFast
import app.rocket.RocketController
import auth.AuthSource as ShareViewModel
import app.contract.RoomMembersSource
import app.webconfig.WebUrlConfig
import com.lanlatix.alrivio.commonui.ext.isAlive

class HeadlineFragment : BaseFragment(R.layout.fragment_healine), HeadlineClickListener, EmotionListener {

    private val binding : FragmentHealineBinding by viewBinding(FragmentHealineBinding::bind)

    private val headlineViewModel : HeadlineViewModel by viewModels { HeadlineViewModelFactory() }

    /**
     * Each lazily resolved source may be null, so every use goes through a safe call and a missing
     * module skips that feature.
     */
    private val shareViewModel : ShareViewModel? by lazyFast { ShareModule.getShareViewModel(this) }

    private val rocketViewModel : RocketController? by lazyFast { GameModule.createGameViewModel(this) }
    private val singlePKViewModel : SinglePkSource? by lazyFast { PKModule.getPkController(this) }
    private val decorViewModel: DecorService? by lazyFast { ProfileModule.getFollowViewModel(this) }
    /**
     * requireActivity throws if the fragment is not attached, so this and the next two sources
     * must first be read while attached; they are scoped to the activity rather than this
     * fragment.
     */
    private val weddingRedPacketViewModel : RoomMembersSource? by lazyFast { RoomModule.getMicListViewModel(requireActivity()) }
    private val giftViewModel : GiftPanelViewModel2? by lazyFast { GiftModule.getViewModel(requireActivity()) }
    private val emotionViewModel : EmotionService? by lazyFast { EmotionModule.getEmotionViewModel(requireActivity()) }
    /**
     * A null vibrator only skips the vibration in the unlock observers.
     */
    private val vibrator: Vibrator? by lazy { AppUtil.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator? }

    /**
     * Three states: null means the login state is unknown or its last lookup failed, true opens
     * the invite page at once, false makes an invite-reward tap do nothing.
     */
    private var isShowInviteRebate: Boolean? = null
    private fun checkAndGoInviteRebate() {
        val isShowInviteRebate = this.isShowInviteRebate
        // While the state is unknown, wait for the login state and open the invite page when the
        // next Success says to show it.
        if (isShowInviteRebate == null) {
            // LiveData delivers its current value at once if it holds one, so an already-known
            // Success true opens the page straight away.
            shareViewModel?.observeLoginState()?.observe(viewLifecycleOwner) { result ->
                if (result is Resource.Success && result.data) {
                    showInviteRebate()
                }
            }
        } else if (isShowInviteRebate) {
            showInviteRebate()
        }
    }

    /**
     * Does nothing if the fragment is detached; otherwise opens the room screen with the room id
     * and entry source packed in one EnterRoomInfo.
     */
    private fun enterRoomClick(roomId : Long, enterFrom : String) {
        val act = activity ?: return
        Router.route(act, "/room")
            .putExtra("extra_enter_room_info", EnterRoomInfo(roomId, enterFrom))
            .start()
    }

    private fun goBriroNixWeb() {
        val act = activity ?: return
        Router.route(act, "/web/full_screen")
            .putString("extra_url", WebUrlConfig.giftWishesUrl)
            .start()
    }

    private fun goSuperGiftWeb() {
        val act = activity ?: return
        Router.route(act, "/web/full_screen")
            .putString("extra_url", WebUrlConfig.superGiftUrl)
            .start()
    }

    private fun goWorldCupWeb() {
        val act = activity ?: return
        Router.route(act, "/web/full_screen")
            .putString("extra_url", WebUrlConfig.worldCupUrl)
            .start()
    }

    /**
     * effectView is reset only when the container was hidden, so effects already playing in a
     * visible container are not cleared by a new arrival.
     */
    private fun showContainerImmediately() {
        if (!binding.container.isHidden) {
            return
        }
        binding.effectView.reset()
        binding.container.show()
    }

    private fun showInviteRebate() {
        val act = activity ?: return
        Router.route(act, "/web/full_screen")
            .putString("extra_url", WebUrlConfig.inviteUrl)
            .start()
    }

    /**
     * When the fragment is no longer alive the callback still gets a Failure, so the caller is not
     * left waiting; otherwise it is called with every value the emotion LiveData emits while the
     * view lives.
     */
    override fun getEmotion(emotionId: Int, callback: (Resource<EmotionInfo>) -> Unit) {
        if (!isAlive()) {
            callback.invoke(Resource.Failure(DownloadError()))
            return
        }
        emotionViewModel?.loadEmotionInfo(emotionId)?.observe(viewLifecycleOwner) {
            callback.invoke(it)
        }
    }

    override fun initViews() {
        super.initViews()
        // Touches on the container are forwarded to the parent fragment only when the parent
        // implements the listener.
        if (parentFragment is ITouchDispatchEventListener) {
            binding.container.setTouchDispatchEventListener(parentFragment as ITouchDispatchEventListener)
        }
    }

    override fun loadData() {
        super.loadData()
        shareViewModel?.observeLoginState()?.observe(viewLifecycleOwner) {
            // A Failure turns the cached value back to null, so the next invite-reward tap waits
            // for a fresh login state.
            isShowInviteRebate = when(it) {
                is Resource.Failure -> null
                is Resource.Success -> it.data
            }
        }
        // Requests the current user's default decoration types; the result is not read here.
        decorViewModel?.getDecorationsMap(ProfileModule.getSelfUserId(), DecorType.defaultTypes(), false)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        headlineViewModel.headlineLiveData.observeEvent(viewLifecycleOwner) {
            // Gifter battle notices fan out: with three users in userInfoList, three effects are
            // queued, each carrying one of those users as currentUserInfo. A null
            // gifterBattleNotify or an empty list queues nothing and leaves the container as it
            // was.
            if(it.broadcastUri == RoomNotifyType.GIFTER_BATTLE_NOTIFY.uri){
                val giftBattleNotify = it.gifterBattleNotify ?: return@observeEvent
                // One headline per user in the battle notify
                giftBattleNotify.userInfoList.forEach { currentUserInfo->
                    val newGiftBattleNotify = giftBattleNotify.copy()//新一个对象

                    // Set on the copy so each queued item sees its own user.
                    newGiftBattleNotify.currentUserInfo =  currentUserInfo

                    // The per-user copy goes into gifterBattleNotify. traceId stays the
                    // original's for all copies.
                    val newIt = it.copy(gifterBattleNotify = newGiftBattleNotify)
                    showContainerImmediately()
                    binding.effectView.addEffect(
                        HeadlineEffectItem(
                            newIt.broadcastUri,
                            it.traceId,
                            newIt,
                            this
                        )
                    )
                }
                // Without this return the original notice would also be queued by the generic path
                // below.
                return@observeEvent
            }
            // Every other headline is queued once, keyed by its broadcastUri and traceId, with
            // this fragment as the click listener.
            showContainerImmediately()
            binding.effectView.addEffect(
                HeadlineEffectItem(
                    it.broadcastUri,
                    it.traceId,
                    it,
                    this
                )
            )
        }
        // observeEvent is used here and below so each event is handled once, even when the view is
        // recreated.
        rocketViewModel?.getRocketStatus()?.observeEvent(viewLifecycleOwner) {
            showContainerImmediately()
            binding.effectView.addEffect(
                RocketHeadlineEffectEntity(
                    "",
                    it,
                    BroadcastStyle.defaultStyle()
                )
            )
        }
        headlineViewModel.interactionGiftUnlockLiveData.observeEvent(viewLifecycleOwner) {
            showContainerImmediately()
            // Android pattern with repeat -1: wait 1000 ms, vibrate 500 ms, wait 1000 ms, played
            // once.
            vibrator?.vibrate(longArrayOf(1000, 500, 1000), -1)
            binding.effectView.addEffect(
                GiftUnlockHeadlineEntity(
                    "",
                    it,
                    BroadcastStyle.defaultStyle()
                )
            )
        }
        // Emotion unlocks pass this fragment as emotionListener, so the item loads its emotion
        // through getEmotion.
        headlineViewModel.notifyLiveData.observeEvent(viewLifecycleOwner) {
            showContainerImmediately()
            vibrator?.vibrate(longArrayOf(1000, 500, 1000), -1)
            binding.effectView.addEffect(
                EmotionUnlockHeadlineEntity(
                    "",
                    it,
                    BroadcastStyle.defaultStyle(),
                    emotionListener = this
                )
            )
        }
        // Plain observe instead of observeEvent, so the timer value held when the view is
        // recreated is delivered again and queues another effect.
        singlePKViewModel?.singlePkTimer?.observe(viewLifecycleOwner) {
            showContainerImmediately()
            binding.effectView.addEffect(
                SinglePkHeadlineEffectEntity(
                    "",
                    it
                )
            )
        }
        weddingRedPacketViewModel?.getRoomMembers()?.observeEvent(viewLifecycleOwner) {
            showContainerImmediately()
            binding.effectView.addEffect(
                WeddingRedPacketEffect(
                    "",
                    it,
                    BroadcastStyle.defaultStyle()
                )
            )
        }
        giftViewModel?.lotteryNotify?.observeEvent(viewLifecycleOwner){
            // Only notices with showPlace equal to 1 and showLottery true go on.
            if (it.showPlace!=1){
                return@observeEvent
            }
            if (!it.showLottery) {
                return@observeEvent
            }
            // Stamped with the current time and typed SOURCE_LUCKYGIFT_LOTTERY_ROOM, then posted
            // through the headline view model instead of being queued here.
            headlineViewModel.postHeadlineNotify(
                    GlobalRoomBroadcastNotify(
                    System.currentTimeMillis(),
                    RoomNotifyType.SOURCE_LUCKYGIFT_LOTTERY_ROOM.uri,
                    luckyGiftLotteryNotify = it
                )
            )
        }
    }

    override fun onHeadlineRightBtnClick(type: RoomNotifyType, bundle: Bundle?) {
        when (type) {
            // These four types all carry a target room; a null bundle does nothing, a missing room
            // id reads as 0 and a missing entry source as an empty string.
            RoomNotifyType.SendRedPacket, RoomNotifyType.SendGift, RoomNotifyType.GIFTER_BATTLE_NOTIFY, RoomNotifyType.SOURCE_LUCKYGIFT_LOTTERY_JACKPOT -> {
                bundle?.let {
                    val roomId = bundle.getLong("extra_room_id")
                    val enterFrom = bundle.getString("extra_enter_room_from").orEmpty()
                    enterRoomClick(roomId, enterFrom)
                }
            }
            RoomNotifyType.InviteReward -> {
                // The page opens at once, waits for login state, or is skipped, depending on
                // isShowInviteRebate.
                checkAndGoInviteRebate()
            }
            RoomNotifyType.BriroNix -> {
                goBriroNixWeb()
            }
            RoomNotifyType.SuperGift -> {
                goSuperGiftWeb()
            }
            RoomNotifyType.WORLD_CUP_POINTS_REACH_THRESHOLD -> {
                goWorldCupWeb()
            }
            RoomNotifyType.COMMON_GLOBAL_ROOM_BROADCAST_NOTIFY -> {
                bundle?.getString("extra_deeplink")?.let {
                    // A detached fragment returns from the whole handler, so no link is opened.
                    val act = activity ?: return
                    DeepLinkRouter.openLink(act, it)
                }
            }
            RoomNotifyType.ADMIN_LOTTERY_ACTIVITY_REWARD_NOTIFY -> {
                bundle?.getString("extra_web_url")?.let {
                    val act = activity ?: return
                    Router.route(act, "/web/full_screen")
                        .putString("extra_url", it).start()
                }
            }
            else -> {
                // Rebuilt on each tap: lucky game types whose toRoomNotifyType is null are
                // dropped, and a type matching one of the rest is turned back into its game type
                // and launched; any other type is ignored.
                val luckyGameType = LuckyGameType.all().mapNotNull { it.toRoomNotifyType() }

                if (luckyGameType.contains(type)) {
                    val gameType = LuckyGameType.fromRoomNotifyType(type)
                    GameModule.launchLuckyGame(gameType)
                }
            }
        }
    }
}
