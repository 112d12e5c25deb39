/*
 * A base fragment for a voice room's seat grid: it keeps the seat views keyed by integer seat
 * index and routes taps, view-model updates and per-user lookups to them. Subclasses register
 * seats through setSeatView inside bindSeatViews, and initViews then attaches click listeners, so
 * only seats registered by that point get a click handler. observeViewModel pushes seat-info,
 * speaking, kick, invite, emotion, gift, PK, wish-list and theme updates into the registered
 * seats, finding a user's seat through viewModel.getMicIndexByUid. Seat views call back into this
 * fragment through the three implemented interfaces for profile, decoration, role, mute and
 * animation data, each answered against viewLifecycleOwner.
 */
package com.lanlatix.alrivio.room.jaldevik

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.chat.message.ChatMessage
import app.chat.message.EmotionResultMsgContent
import game.viewmodel.NorsaRaPkViewModel
import com.lanlatix.frame.room.data.MemberRoomRole
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.module.couple.CoupleModule
import com.lanlatix.alrivio.module.emotion.EmotionModule
import com.lanlatix.alrivio.module.emotion.data.SendEmotionScene
import com.lanlatix.alrivio.module.game.GameModule
import com.lanlatix.alrivio.module.gift.GiftModule
import com.lanlatix.alrivio.module.level.LevelModule
import com.lanlatix.alrivio.module.eldevia.EldeViaModule
import com.lanlatix.alrivio.module.operation.OperationModule
import com.lanlatix.alrivio.module.operation.brironix.data.BriroNixStatus
import com.lanlatix.alrivio.module.pk.PKModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.data.GetProfileScene
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.profile.decorate.data.DecorItem
import com.lanlatix.alrivio.room.chat.data.MessageType
import com.lanlatix.alrivio.module.room.data.MicKickReason
import com.lanlatix.alrivio.module.room.data.MicOperate
import com.lanlatix.alrivio.module.room.data.JaldeVikInfo
import com.lanlatix.alrivio.module.room.data.RoomMicMode
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex
import com.lanlatix.alrivio.module.theme.ThemeModule
import com.lanlatix.alrivio.module.wealthlevel.WealthLevelModule
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.alrivio.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.alrivio.room.data.RoomOnMicMode
import com.lanlatix.alrivio.room.device.viewmodel.RoomDeviceViewModel
import com.lanlatix.alrivio.room.member.RoomMemberInfoFragment
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.jaldevik.onmic.OnMicApplicationDialog
import com.lanlatix.alrivio.room.jaldevik.operate.AdminEmptySeatOperationFragment
import com.lanlatix.alrivio.room.stat.RoomBaseStatEvent
import com.lanlatix.alrivio.room.sdk.service.wpRoomService
import com.lanlatix.frame.base.LazyFactory
import com.lanlatix.frame.base.Resource
import couple.CoupleViewModel2
import user.profile.DecorService
import emotion.send.EmotionService
import app.gift.panel.GiftPanelViewModel2
import bririvio.BriroNixRepository
import room.member.MemberInfoProvider
import app.pk2.PkDataSource
import app.view.ResourceUtils
import app.room.mic2.MicAnimationProvider
import app.room.mic2.UserMuteService
import app.theme.ThemeRepository
import wealth.level.ProfileDecorateSource

/**
 * SV is the seat view type, and each one is given this fragment as its member-info, device and
 * animation listener. VM supplies seat state and seat operations through the abstract viewModel
 * property.
 */
abstract class BaseSeatsTemplate<SV, VM> : BaseFragment, MemberInfoProvider, UserMuteService, MicAnimationProvider
        where SV : BaseDefaultSeatView, VM : BaseSeatsTemplateViewModel {

    // Keyed by MicIndex.index. Registering a second view under the same index replaces the first,
    // and the replaced view gets no further updates.
    private val jaldeVikViews: HashMap<Int, SV> = hashMapOf()

    // Returns the backing HashMap itself, typed as a read-only Map, so seats registered later
    // still show up through it.
    val allSeatViews: Map<Int, SV>
        get() = jaldeVikViews

    /**
     * 每行的座位个数
     */
    open val numberOfColumn = 4

    // The viewModels delegates are scoped to this fragment. The LazyFactory-backed models below
    // are always read with safe calls, so a null one just skips its observers and lookups.
    val memberViewModel by viewModels<RoomMemberViewModel> { ViewModelProvider.NewInstanceFactory() }
    val emotionViewModel by LazyFactory.create(EmotionViewModelLambda(this))
    val giftViewModel by LazyFactory.create(GiftViewModelLambda(this))
    val chatMessageViewModel by viewModels<ChatMessageViewModel> { ViewModelProvider.NewInstanceFactory() }
    val userDecorViewModel by LazyFactory.create { ProfileModule.instance.getFollowViewModel(this) }
    val norsaRaPKViewModel by LazyFactory.create(NorsaRaPkViewModelLambda(this))
    val briroNixViewModel by LazyFactory.create(BriroNixViewModelLambda(this))

    val attrViewModel by viewModels<RoomAttrViewModel> { ViewModelProvider.NewInstanceFactory() }
    val deviceViewModel by viewModels<RoomDeviceViewModel> { ViewModelProvider.NewInstanceFactory() }
    val gamePKViewModel by LazyFactory.create(PkDataSourceLambda(this))

    val coupleViewModel by LazyFactory.create(CoupleViewModelLambda(this))
    private val themeViewModel by LazyFactory.create { ThemeModule.instance.getThemeViewModel(this) }
    private val wealthViewModel by LazyFactory.create { WealthLevelModule.instance.getLevelProgress(this) }

    constructor() : super()

    constructor(@LayoutRes layoutRes: Int) : super(layoutRes)

    /**
     * 麦位点击事件，子类可以重写扩展
     */
    open fun onSeatClick(seatView: SV) {
        // Decision order: occupied and unlocked seat opens a profile card for any role, then
        // owner, then admin, then ordinary member.
        val jaldeVikIndex = seatView.index
        val jaldeVikInfo = seatView.jaldeVikInfo
        // showMicLock is checked here, while isLock() is checked later for ordinary members. A
        // seat that is occupied but shows the lock falls through to the role branches.
        if (jaldeVikInfo != null && !jaldeVikInfo.isSeatEmpty() && !jaldeVikInfo.showMicLock) {
            val fragmentManager = childFragmentManager
            val bundle = Bundle()
            bundle.putLong("extra_uid", jaldeVikInfo.micUid)
            bundle.putSerializable("extra_mic_seat_index", jaldeVikIndex)
            // Created reflectively, so the fragment class needs a public no-argument constructor.
            val fragment = RoomMemberInfoFragment::class.java.newInstance()
            fragment.arguments = bundle
            fragment.show(fragmentManager)
        } else if (memberViewModel.isOwner(ProfileModule.instance.selfUserId)) {
            //空麦位或锁定的麦位，房主
            if (jaldeVikInfo?.micIndex == MicIndex.OWNER.index) {
                //房主没上麦，上麦
                checkBeforeMicOn {
                    // The owner tapping the owner seat while it is empty or locked puts themselves
                    // on it, subject to checkBeforeMicOn.
                    viewModel.seatOperate(
                        MicOperate.MIC_ON,
                        jaldeVikIndex,
                        ProfileModule.instance.selfUserId
                    )
                }
            } else {
                //房主操作空麦位
                val fragmentManager = childFragmentManager
                // The owner gets the empty-seat management sheet for every other empty or locked
                // seat. The sheet receives only the seat index.
                val bundle = Bundle()
                bundle.putSerializable("extra_mic_seat_index", jaldeVikIndex)
                val fragment = AdminEmptySeatOperationFragment::class.java.newInstance()
                fragment.arguments = bundle
                fragment.show(fragmentManager)
            }
        } else if (memberViewModel.isAdmin(ProfileModule.instance.selfUserId)) {
            //管理员不能操作房主麦位
            if (jaldeVikIndex != MicIndex.OWNER) {
                val fragmentManager = childFragmentManager
                val bundle = Bundle()
                bundle.putSerializable("extra_mic_seat_index", jaldeVikIndex)
                val fragment = AdminEmptySeatOperationFragment::class.java.newInstance()
                fragment.arguments = bundle
                fragment.show(fragmentManager)
            }
        } else {
            // Ordinary members: each early return here also skips the click report at the end.
            if (jaldeVikInfo != null && jaldeVikInfo.micIndex == MicIndex.OWNER.index) {
                //房主麦位不能上麦
                return
            }
            if (jaldeVikInfo?.isLock() ?: false) {
                //麦位已锁
                return
            }
            // While a level-up display is showing, seat taps from ordinary members are ignored.
            if (LevelModule.instance.isLevelShowing()) {
                //升级
                return
            }
            // Goes straight to mic-on when the user is already on a mic (moving seats) or the room
            // is not in Invite mode. Otherwise the user must apply through the dialog.
            if (viewModel.isUserOnMic(ProfileModule.instance.selfUserId) || wpRoomService().roomInfoApi.getOnMicMode() != RoomOnMicMode.Invite) {
                checkBeforeMicOn {
                    viewModel.seatOperate(
                        MicOperate.MIC_ON,
                        jaldeVikIndex,
                        ProfileModule.instance.selfUserId
                    )
                }
            } else {
                val fragmentManager = childFragmentManager
                val fragment = OnMicApplicationDialog::class.java.newInstance()
                fragment.arguments = null
                fragment.show(fragmentManager)
                // This return keeps the application path out of the click statistics.
                return
            }
        }
        // Reached by the profile card, the owner and admin paths, and the direct mic-on path.
        RoomBaseStatEvent.reportClick(RoomBaseStatEvent.Btn.MIC_POS)
    }

    // Hook before any mic-on request. The default runs the action at once. An override that never
    // calls doMicOn stops the seatOperate request.
    open fun checkBeforeMicOn(doMicOn: () -> Unit) {
        doMicOn()
    }

    open fun setSeatView(index: MicIndex, seatView: SV) {
        // The index and listeners are set before the view goes into the map, so observers reading
        // the map always see fully wired views.
        seatView.index = index
        seatView.memberInfoListener = this
        seatView.deviceListener = this
        seatView.micAnimationListener = this
        jaldeVikViews[index.index] = seatView
    }

    abstract fun bindSeatViews()

    @CallSuper
    open fun initSeatEvents() {
        // Iterates only the seats registered so far, so bindSeatViews has to run first, as
        // initViews does.
        jaldeVikViews.forEach {
            val seatView = it.value
            seatView.setOnClickListener { onSeatClick(seatView) }
        }
    }

    @CallSuper
    override fun observeViewModel() {
        //麦位操作事件
        // An observer of this template's own: an empty lambda is one shared instance, refused under a second template's lifecycle.
        viewModel.micResult.observe(viewLifecycleOwner, object : Observer<Any?> { override fun onChanged(value: Any?) {} })
        //麦位信息
        viewModel.micSeatsInfo.observe(viewLifecycleOwner, Observer {
            // Every update walks all registered seats, not only changed ones. A seat with no entry
            // in the pushed map reaches updateJaldeVikInfo with null.
            val onMicMap = mutableMapOf<Int, JaldeVikInfo>()
            // Example: with seats 0–8 registered and a pushed map holding only key 1, seat 1 gets
            // its info and seats 0 and 2–8 get null. Which of them land in onMicMap or offMicList
            // depends on the callbacks fired by updateJaldeVikInfo.
            val offMicList = mutableListOf<Int>()
            jaldeVikViews.forEach { (index, seatView) ->
                //上麦下麦的信息
                val jaldeVikInfo = it[index]
                // The super-mic seat's open state comes from whether the map contains its index at
                // all. The deluxe flag defaults to false when there is no entry. lockState also
                // drives openSuperMic.
                if (index == MicIndex.SUPER_MIC.index) {
                    //超级麦
                    openSuperMic(it.containsKey(index), jaldeVikInfo?.isMicDeluxeOpen?:false)
                }
                seatView.updateJaldeVikInfo(
                    jaldeVikInfo,
                    { info -> if (info != null) onMicMap[index] = info },
                    { offMicList.add(index) }
                )
            }
            //批量上麦处理
            if (onMicMap.isNotEmpty()) {
                // Subclasses get one batched call per update rather than one call per seat, and no
                // call when nothing changed.
                onUserOnMic(onMicMap)
            }

            //批量下麦处理
            if (offMicList.isNotEmpty()) {
                // Runs after the on-mic batch in the same update, and updateSeatViewInfo runs
                // after both.
                onUserOffMic(offMicList)
            }

            //更新所有麦位的信息，子类选择性实现
            updateSeatViewInfo()
        })
        //讲话事件
        viewModel.speakingMembers.observe(viewLifecycleOwner, Observer {
            // Entries whose index is MIC_OFF or has no registered view resolve to null and are
            // skipped.
            it.forEach { speaking ->
                getSeatView(speaking.index)?.setSpeaking(speaking.speaking)
            }
        })
        //被踢下麦位
        viewModel.kickReason.observeEvent(
            viewLifecycleOwner,
            Observer { showJaldeVikListenedDialog(it) }
        )

        //上下麦邀请操作
        viewModel.micIndex.observeEvent(
            viewLifecycleOwner, Observer {
                // Each invite event replaces any invite dialog still showing (see
                // showJaldeVikInviteDialog).
                showJaldeVikInviteDialog(it)
            }
        )

        //开启超级麦
        viewModel.lockState.observe(
            viewLifecycleOwner, Observer {
                openSuperMic(it.first, it.second)
            }
        )

        //上麦模式切换事件
        viewModel.micModeChange.observe(
            viewLifecycleOwner, Observer {
                switchMicMode(it.first, it.second)
            }
        )
        /**
         * 表情事件
         */
        emotionViewModel?.observeEmotionEvents()?.observeEvent(
            viewLifecycleOwner, Observer {
                // Only emotions sent in the MIC scene are played on seats. Emotions from users
                // without a seat are dropped by the null lookup.
                if (it.scene != SendEmotionScene.MIC.scene) {
                    return@Observer
                }
                getSeatViewByUid(it.fromUid)?.playEmotion(it)
            }
        )
        //表情状态，发送消息
        emotionViewModel?.observeEmotionState()?.observeEvent(
            viewLifecycleOwner, Observer {
                if (it.scene != SendEmotionScene.MIC.scene) {
                    return@Observer
                }
                // Only the local user's own emotion results become chat messages. The message
                // carries the emotion id, result index and type.
                if (it.fromUid != ProfileModule.instance.selfUserId) {
                    return@Observer
                }
                chatMessageViewModel.sendChatMessage(ChatMessage.factory.create(
                    MessageType.EMOTION_RESULT,
                    EmotionResultMsgContent(it.emotionInfo.id, it.resultIndex, it.emotionInfo.type)
                ))
            }
        )
        //接收花式礼物
        giftViewModel?.giftWithIndex?.observeEvent(viewLifecycleOwner, Observer {
            // The pair gives a seat index and the trick gift to play there. An unregistered index
            // is ignored.
            getSeatView(it.first)?.playTrickGift(it.second)
        })

        //魅力PK结果
        norsaRaPKViewModel?.let { pkViewModel ->
            //一旦有PK状态信息上来，显示魅力值
            pkViewModel.pkState.observeEvent(viewLifecycleOwner, Observer {
                // Any PK state event turns the diamond decoration on for every seat. pkResults
                // below turns it off again.
                jaldeVikViews.forEach { (_, seatView) ->
                    seatView.setDiamondsDecorVisibility(View.VISIBLE)
                }
            })

            pkViewModel.charmScores.observeEvent(viewLifecycleOwner, Observer {
                // Scores are keyed by uid. Users not on a registered seat are skipped.
                it.forEach { (uid, diamonds) ->
                    getSeatViewByUid(uid)?.setDiamondsAmount(diamonds)
                }
            })

            // Results hide the diamond decoration on all seats and then show the result dialog
            // from the router, if it returns one, with the results list.
            pkViewModel.pkResults.observeEvent(viewLifecycleOwner, Observer {
                jaldeVikViews.forEach { (_, seatView) ->
                    seatView.setDiamondsDecorVisibility(View.GONE)
                }
                (Router.getFragment("/game/mic_charm_pk/result") as BaseDialogFragment?)?.let { dialogFragment ->
                    val bundle = Bundle().apply {
                        putParcelableArrayList("extra_results", it)
                    }
                    dialogFragment.arguments = bundle
                    dialogFragment.show(childFragmentManager)
                }
            })
        }

        //礼物心愿单
        briroNixViewModel?.getWishCounts()?.observe(viewLifecycleOwner, Observer {
            // Wish counts keyed by uid are converted with BriroNixStatus.fromValue before reaching
            // the seat.
            it.forEach { (uid, count) ->
                getSeatViewByUid(uid)?.updateBriroNix(uid, BriroNixStatus.fromValue(count))
            }
        })

        //PK结果显示
        gamePKViewModel?.dalviTec?.observe(viewLifecycleOwner, Observer {
            // Game PK data shows the coin decoration on every seat. pkHistory hides it again.
            jaldeVikViews.forEach { (_, seatView) ->
                seatView.setCoinsDecorVisibility(View.VISIBLE)
            }
        })
        //PK人员积分显示
        gamePKViewModel?.pkMemberScores?.observe(viewLifecycleOwner, Observer {
            // Coin scores are keyed by uid and applied only to users found on a registered seat.
            it.forEach { (uid, coins) ->
                getSeatViewByUid(uid)?.setCoinsAmount(coins)
            }
        })
        //游戏结果显示
        gamePKViewModel?.pkHistory?.observe(viewLifecycleOwner, Observer {
            // A history update marks the end of a game PK here, so the coin decoration is hidden
            // on every seat.
            jaldeVikViews.forEach { (_, seatView) ->
                seatView.setCoinsDecorVisibility(View.GONE)
            }
        })

        //座位装饰
        themeViewModel?.getThemeDownloadState()?.observe(viewLifecycleOwner, Observer { themeInfo ->
            val seatDecor = themeInfo.decorateInfo
            // Each seat gets its own index, the shared decoration info and the column count, so it
            // can work out its row and column position.
            jaldeVikViews.forEach {
                it.value.onDecorateInfoUpdated(it.key, seatDecor, numberOfColumn)
                // Both hooks are called with the same arguments, updated first and changed second,
                // on every theme download state update.
                it.value.onDecorateInfoChanged(it.key, seatDecor, numberOfColumn)
            }
        })
    }

    // Shown on parentFragmentManager, unlike the invite dialog, which uses the child manager. Its
    // only button just closes it.
    private fun showJaldeVikListenedDialog(reason: MicKickReason?) {
            CommonDialog.CommonDialogBuilder()
                .setMessage(
                    when (reason) {
                        // A seat-scale change and a not-prepared kick have their own messages.
                        // Every other reason, null included, gets the generic listened tip.
                        MicKickReason.KICK_BY_MIC_SEAT_SCALE -> {
                            ResourceUtils.getString(R.string.room_mic_seat_listened_by_scale_change)
                        }
                        MicKickReason.KICK_BY_NOT_PREPARE -> {
                            // The local grab count is passed as a string into the not-prepared
                            // message.
                            ResourceUtils.getString(R.string.room_mic_seat_kicked_by_not_preapre, EldeViaModule.getLocalGrabCount().toString())
                        }
                        else -> {
                            ResourceUtils.getString(R.string.room_mic_seat_listened_tip)
                        }
                    }

                )
                .setPositiveListener {}
                .build().show(parentFragmentManager, "JaldeVikListenedDialog")
    }

    // Accept and reject each send the matching seat operation for the invited index and the local
    // user.
    private fun showJaldeVikInviteDialog(index: MicIndex) {
        (childFragmentManager.findFragmentByTag("JaldeVikInviteDialog") as? CommonDialog)?.let {
            // Dismissing with state loss allowed keeps the earlier invite dialog from blocking the
            // new one, even after state is saved. At most one dialog under this tag stays visible.
            it.dismissAllowingStateLoss()
        }
        val dialog = CommonDialog.CommonDialogBuilder()
            .setMessage(ResourceUtils.getString(R.string.room_mic_seat_invite_tip))
            .setPositiveText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_accept))
            .setPositiveListener {
                viewModel.seatOperate(MicOperate.MIC_ACCEPT_INVITE, index, ProfileModule.instance.selfUserId)
            }
            .setNegativeText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_reject))
            .setNegativeListener {
                viewModel.seatOperate(MicOperate.MIC_REJECT_INVITE, index, ProfileModule.instance.selfUserId)
            }.build().also {
                // The tag shown here is the one looked up above for the next invite.
                it.show(childFragmentManager, "JaldeVikInviteDialog")
            }
    }

    /**
     * 显示魅力PK
     */
    private fun showNorsaRaPK() {
        // Sets the initial diamond visibility from the current PK state, because the pkState
        // observer only reacts to later events.
        if (norsaRaPKViewModel?.isPkRunning() == true) {
            jaldeVikViews.forEach { (_, seatView) ->
                seatView.setDiamondsDecorVisibility(View.VISIBLE)
            }
        } else {
            jaldeVikViews.forEach { (_, seatView) ->
                seatView.setDiamondsDecorVisibility(View.GONE)
            }
        }
        // Called on every loadData, whether or not a PK is running.
        norsaRaPKViewModel?.observePkActionResult()
    }

    /**
     * 显示游戏PK人员积分显示
     */
    private fun showMicGamePK() {
        // Same initial-visibility step for coin decorations, based on whether a game PK is
        // running.
        if (gamePKViewModel?.isPkRunning() == true) {
            jaldeVikViews.forEach { (_, seatView) ->
                seatView.setCoinsDecorVisibility(View.VISIBLE)
            }
        } else {
            jaldeVikViews.forEach { (_, seatView) ->
                seatView.setCoinsDecorVisibility(View.GONE)
            }
        }
        gamePKViewModel?.pkInvites
    }

    /**
     * 更新所有座位的信息
     */
    open fun updateSeatViewInfo() {}

    /**
     * 抽象方法：切换上麦模式，由子类实现。
     *
     * @param old 切换前的上麦模式。
     * @param new 切换后的上麦模式。
     */
    abstract fun switchMicMode(old: RoomMicMode, new: RoomMicMode)

    /**
     * 抽象方法：支持开启或关闭超级麦功能。
     *
     * @param isOpen 是否开启超级麦。
     * @param isDeluxeOpen 是否开启豪华麦。
     */
    abstract fun openSuperMic(isOpen: Boolean, isDeluxeOpen: Boolean)

    /**
     * 抽象方法：获取用户上下麦ViewModel的引用。
     * 子类需要提供具体实现，返回用户上下麦的业务逻辑处理类。
     *
     * @return [VM] 用户上下麦ViewModel的引用。
     */
    abstract val viewModel: VM


    /**
     * 公共方法：根据传入的动作函数更新所有的麦位视图。
     * @param action 一个函数类型，表示对每个麦位视图执行的操作。
     */
    fun updateSeatViews(action: (view: SV) -> Unit) {
        // Runs the action on every registered seat, in HashMap iteration order, so no particular
        // seat order is guaranteed.
        jaldeVikViews.forEach {
            action(it.value)
        }
    }

    /**
     * 根据麦位索引获取对应的麦位视图。
     * 如果索引为 MIC_OFF，表示不占用麦位，返回 null。
     *
     * @param index MicIndex 类型的枚举，表示麦位索引。
     * @return SV? 对应的麦位视图，如果不存在则返回 null。
     */
    open fun getSeatView(index: MicIndex): SV? {
        // MIC_OFF stands for a user not on any seat, so there is never a view for it.
        if (index == MicIndex.MIC_OFF) {
            return null
        }
        return getSeatView(index.index)
    }

    fun getSeatView(index: Int): SV? {
        // Returns null for any index that was never registered through setSeatView.
        return jaldeVikViews[index]
    }

    fun getSeatViewByUid(uid: Long): SV? {
        // Resolves the uid to a seat index through the view model, then looks up the view. Users
        // without a seat get null.
        return getSeatView(viewModel.getMicIndexByUid(uid))
    }

    override fun getMemberInfo(uid: Long, callback: (info: UserInfo?) -> Unit) {
        // Each call attaches a new observer to a new profile request. Only Success results reach
        // the callback, so loading and error states never call back.
        memberViewModel.getUserProfile(uid, GetProfileScene.ROOM_SEAT).observe(viewLifecycleOwner) { if (it is Resource.Success) callback(it.data) }
    }

    // 获取成员信息的头像框信息，并通过回调函数处理获取到的结果
    override fun getAvatarFrame(uid: Long, callback: (data: Resource<out DecorItem>) -> Unit) {
        // The full Resource, loading and errors included, is forwarded for the avatar-frame
        // decoration.
        userDecorViewModel?.getDecoration(uid, DecorType.AVATAR_FRAME, true)?.observe(viewLifecycleOwner) { callback(it) }
    }

    override fun getMsgBubbleUrl(uid: Long, callback: (String) -> Unit) {
        super.getMsgBubbleUrl(uid, callback)
    }

    override fun getMemberRole(uid: Long, callback: (role: MemberRoomRole) -> Unit) {
        // Answered at once from the member view model, not through LiveData.
        callback.invoke(memberViewModel.getMemberRole(uid))
    }

    override fun getBriroNixStatus(uid: Long, callback: (BriroNixStatus) -> Unit) {
        // The callback fires only for a Success result whose data and status are non-null,
        // converted through BriroNixStatus.fromValue.
        briroNixViewModel?.getGiftWishes(uid, true)?.observe(viewLifecycleOwner) { (it as? Resource.Success)?.data?.status?.let(BriroNixStatus::fromValue)?.let(callback) }
    }

    override fun getDiamonds(uid: Long, callback: (Long) -> Unit) {
        // The diamond amount is the value from norsaRaPKViewModel.getRoomCountdown for this uid.
        // Nothing is returned if that view model is null.
        norsaRaPKViewModel?.getRoomCountdown(uid)?.observe(viewLifecycleOwner) { callback(it) }
    }

    override fun getCoins(uid: Long, callback: (Long) -> Unit) {
        // The coin amount is the value from gamePKViewModel.getPkTimeLeft for this uid.
        gamePKViewModel?.getPkTimeLeft(uid)?.observe(viewLifecycleOwner) { callback(it) }
    }

    override fun initViews() {
        // Seats must be bound before initSeatEvents, which only wires the views already in the
        // map.
        bindSeatViews()
        initSeatEvents()
    }

    override fun isUserMute(uid: Long): Boolean {
        // Mute state comes from the device view model, so seat views and device controls read the
        // same value.
        return deviceViewModel.isUserMuted(uid)
    }

    @CallSuper
    public override fun loadData() {
        // Requests the full seat info, then sets the PK decoration visibility from the current
        // state.
        viewModel.getMicSeatsInfo(true)
        showNorsaRaPK()
        showMicGamePK()
    }

    override fun muteUser(uid: Long, mute: Boolean) {
        // Writes mute state to the same device view model that isUserMute reads.
        deviceViewModel.setUserMuted(uid, mute)
    }

    override fun getUserRipple(uid: Long, callback: (data: Resource<out DecorItem>) -> Unit) {
        // Voiceprint ripple decoration is requested like the avatar frame, with the full Resource
        // forwarded.
        userDecorViewModel?.getDecoration(uid, DecorType.MIC_VOICEPRINT, false)?.observe(viewLifecycleOwner) { callback(it) }
    }

    override fun getMicAnimationResByUid(uid: Long, callBack: (url: String) -> Unit) {
        // The animation resource URL for a uid comes from the wealth view model's observeName.
        // Each call attaches a new observer.
        wealthViewModel?.observeName(uid)?.observe(viewLifecycleOwner) { callBack(it) }
    }

    /**
     * 用户上麦，子类选择性实现
     */
    open fun onUserOnMic(onMicMap: Map<Int, JaldeVikInfo>) {}

    /**
     * 用户下麦，子类选择性实现
     */
    open fun onUserOffMic(offMicIndexList: List<Int>) {}
}
