/*
 * Shows a bottom-sheet profile card for one room member, identified by uid, with an optional mic
 * seat and an optional source scene. It decides once which buttons to show from the viewer's room
 * role against the target's role and the source, then wires each button to room actions: kick from
 * mic, mute playback, follow, private chat, gift, mention and couple invite. Profile, couple,
 * decoration, medal and follow data come from several view models; each LiveData result redraws
 * only its own views. Cached user info is drawn first and then replaced by the network result, and
 * opRoomMember holds the latest copy for the mention button.
 */
package com.lanlatix.alrivio.room.member

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import com.lanlatix.frame.base.Resource.Failure
import com.lanlatix.frame.base.Resource.Success
import com.lanlatix.frame.base.simpleLazy
import com.lanlatix.frame.data.json.fromJsonType
import com.lanlatix.frame.download.viewmodel.DownloadViewModel
import com.lanlatix.frame.locale.country.CountryCode
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.room.data.MemberRoomRole
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.frame.util.click as onClickIgnoreFast
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.commonui.widget.data.CommonThemeColor
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.anchor.AnchorModule
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.module.couple.CoupleModule
import com.lanlatix.alrivio.module.couple.data.CoupleType
import com.lanlatix.alrivio.module.follow.FollowModule
import com.lanlatix.alrivio.module.follow.data.FollowOpFrom
import com.lanlatix.alrivio.module.gift.GiftModule
import com.lanlatix.alrivio.module.guessgame.GuessGameModule
import com.lanlatix.alrivio.module.level.LevelModule
import com.lanlatix.alrivio.module.ludo.ludo.LudoModule
import com.lanlatix.alrivio.module.medal.MedalModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.Gender
import com.lanlatix.alrivio.module.profile.data.GetProfileScene
import com.lanlatix.alrivio.module.profile.data.ReportFrom
import com.lanlatix.alrivio.profile.data.ReportType
import com.lanlatix.alrivio.module.profile.data.UserAttr
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.profile.decorate.data.AvatarFrameDecor
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.profile.decorate.data.InformationCardDecor
import com.lanlatix.alrivio.module.profile.decorate.data.TagConfigValue
import com.lanlatix.alrivio.module.rank.RankModule
import com.lanlatix.alrivio.module.room.data.MemberInfoDialogSource
import com.lanlatix.alrivio.module.room.data.MicOperate
import com.lanlatix.alrivio.module.room.data.RoomMicMode
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.chat.view.ChatInputDialog
import app.room.binding.FragmentRoomMemberInfoBinding
import com.lanlatix.alrivio.room.device.viewmodel.RoomDeviceViewModel
import com.lanlatix.alrivio.room.member.component.BackgroundStyleComp
import com.lanlatix.alrivio.room.member.component.BorderStyleComp
import com.lanlatix.alrivio.room.member.component.JaldeVikOperateComp
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.jaldevik.pk.PKSeatsTemplate
import com.lanlatix.alrivio.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory as RoomViewModelFactory
import com.google.gson.reflect.TypeToken
import app.backpack.CoupleInfo
import coupleui.showCoupleAvatarFrame
import com.lanlatix.frame.util.dp
import app.log.Logger
import medalitem.LevelMedalItem as MedalInfoExt
import app.view.ResourceUtils
import app.toast2.Toaster
import app.level.badge.SvipUtils
import app.level.badge.VipUtils

class RoomMemberInfoFragment : BottomDialogFragment(R.layout.fragment_room_member_info) {
    override val fgTag: String = TAG

    /**
     * Entry parameters. Router.inject in onCreate is called on this fragment and these fields are
     * public. A null uid is read as 0 by getOpUid.
     */
    var source: MemberInfoDialogSource? = null
    var micIndex: MicIndex? = null
    var uid: Long? = 0L
    /**
     * Mirrors the target's follow state as last reported by getFollowChanges; the follow button
     * uses it to pick follow or unfollow.
     */
    private var followed: Boolean = false
    /**
     * Latest profile passed to updateMemberInfo. It stays null until cached or network info
     * arrives, so the mention button does nothing before then except dismiss.
     */
    private var opRoomMember: UserInfo? = null

    private var clickType = ClickType.AUDIENCE_CLICK_OTHER

    private val binding by viewBinding(FragmentRoomMemberInfoBinding::bind)

    /**
     * The simpleLazy view models come from feature modules using the host activity and may be
     * null, so every use goes through ?. calls. The viewModels delegates below are fragment-scoped
     * instances built by RoomViewModelFactory.
     */
    private val followViewModel by simpleLazy {
        FollowModule.getFollowViewModel(requireActivity())
    }

    private val memberViewModel: RoomMemberViewModel by viewModels { RoomViewModelFactory() }

    internal val seatViewModel: RoomSeatViewModel by viewModels { RoomViewModelFactory() }

    private val deviceViewModel: RoomDeviceViewModel by viewModels { RoomViewModelFactory() }

    private val userDecorViewModel by simpleLazy {
        ProfileModule.getFollowViewModel(requireActivity())
    }

    private val anchorViewModel by simpleLazy {
        AnchorModule.createAnchorViewModel(requireActivity())
    }

    internal val coupleViewModel by simpleLazy {
        CoupleModule.getRingViewModel(requireActivity())
    }
    private val medalViewModel by simpleLazy {
        MedalModule.getMedalViewModel(requireActivity())
    }
    private val profileViewModel by simpleLazy {
        ProfileModule.getProfileViewModel(requireActivity())
    }
    private val rankViewModel by simpleLazy {
        RankModule.getRankViewModel(requireActivity())
    }

    private val guessViewModel by simpleLazy {
        GuessGameModule.getGuessGameViewModel(requireActivity())
    }

    private val levelViewModel by simpleLazy {
        LevelModule.getLevelViewModel(requireActivity())
    }

    private val ludoViewModel by simpleLazy {
        LudoModule.createViewModel(requireActivity())
    }

    private val downloadViewModel by viewModels<DownloadViewModel>()

    private val medalItemClickListener by simpleLazy {
        MedalModule.createMedalProfileClickListener(childFragmentManager)
    }

    /**
     * Constant couple type exposed to other room member code.
     */
    internal val searchType: CoupleType = CoupleType.Couple

    internal fun getOpUid(): Long {
        return uid ?: 0
    }

    internal fun getOpMicIndex(): MicIndex {
        // An explicit seat wins. Without one, the seat is looked up from the seat view model by
        // the target uid.
        return micIndex ?: seatViewModel.getMicIndexByUid(getOpUid())
    }

    /**
     * Attaches the operate, background and border components. adjustLayoutWithCardBorder is passed
     * as the border callback so icon margins follow the card border.
     */
    override fun initComponents() {
        super.initComponents()
        JaldeVikOperateComp(this, binding.operateLayout, uid ?: 0, getOpMicIndex(), source).attach()
        ProfileModule.showReportDialog(this, binding.reportIv, getOpUid(), ReportType.OTHER, ReportFrom.ROOM_MEMBER)
        BackgroundStyleComp(this, binding.layoutBackground).attach()
        BorderStyleComp(this, binding.layoutBorder, binding.borderSpace, ::adjustLayoutWithCardBorder).attach()
    }

    override fun initViews() {
        super.initViews()
        binding.spaceView.onClickIgnoreFast {
            dismiss()
        }

        // The click type must be set before the Ludo block below. That block hides micOffBtn after
        // updateUIByClickType may have shown it. Reversing the order would let the role handlers
        // show the kick button again during Ludo.
        clickType = getClickType()
        updateUIByClickType(clickType)

        val selfUid = ProfileModule.getUid()
        // Ludo scenes: only the target viewing their own card sees the quit button, and only when
        // they are not the game creator.
        if (getFromLudoGame()) {
            // Ludo游戏中不显示"踢出麦位"按钮
            binding.micOffBtn.hide()
            if (selfUid == getOpUid()) {
                // 自己
                val gameInfo = LudoModule.getGameInfo()
                if (gameInfo?.gameCreator == getOpUid()) {
                    // 房主
                    binding.quitGameBtn.hide()
                } else {
                    binding.quitGameBtn.show()
                }
            } else {
                binding.quitGameBtn.hide()
            }
        }

        // Mention is offered only for other users outside the ZalvoVo scene. The chat input opens
        // with the target uid and name, then this card closes.
        if (selfUid != getOpUid() && !getFromZalvoVo()) {
            binding.atIv.show()
            binding.atIv.setOnClickListener {
                opRoomMember?.let { opUser ->
                    activity?.let { fragmentActivity ->
                        val bundle = Bundle().apply {
                            putLong("extra_at_uid", getOpUid())
                            putString("extra_at_name", opUser.name)
                        }
                        val instense = ChatInputDialog::class.java.newInstance()
                        instense.arguments = bundle
                        instense.show(fragmentActivity.supportFragmentManager)
                    }
                }
                dismiss()
            }
        } else {
            binding.atIv.hide()
        }
        // Initial icon state. switchMicMuteIcon hides the icon outright for self, off-mic users,
        // ZalvoVo or a muted speaker.
        switchMicMuteIcon(deviceViewModel.isUserMuted(getOpUid()))
        // Toggles local playback mute for the target. The toast appears only when switching from
        // audible to muted, and the icon is set to the new state without re-reading it.
        binding.muteIv.setOnClickListener {
            val isClose = deviceViewModel.isUserMuted(getOpUid())
            deviceViewModel.setUserMuted(getOpUid(), !isClose)
            if (!isClose) {
                Toaster.show(R.string.room_speaker_closed_tip)
            }
            switchMicMuteIcon(!isClose)
        }
        binding.avatar.setOnClickListener {
            activity?.let {
                Router.build(it, "/userProfile").putLong("extra_uid", getOpUid()).start()
            }
        }
        // Three kick paths. A PK seat needs a confirmation dialog first. Guess-game mic mode
        // leaves through the guess view model. Any other seat uses a plain MIC_OFF seat operation.
        // The card closes only on success, and failures are toasted.
        binding.micOffBtn.setOnClickListener {
            // 判断是否 PK 麦位
            if (PKSeatsTemplate.isPkMicIndex(getOpMicIndex())) {
                //  PK麦位不能直接踢出房间
                CommonDialog.Builder().setMessage(ResourceUtils.getString(R.string.room_pk_leave_mic_tip))
                    .setShowNegative(true)
                    .setOnPositiveClick {
                        seatViewModel.seatOperate(MicOperate.MIC_OFF, getOpMicIndex(), getOpUid())
                            .observe(viewLifecycleOwner) { result ->
                                if (result is Success) {
                                    dismiss()
                                } else if (result is Failure) {
                                    Toaster.toastIfFailed(result)
                                }
                            }
                    }.setThemeColor(CommonThemeColor.PINK.value)
                    .setShowNegative(true).show(childFragmentManager)
                return@setOnClickListener
            }
            if (RoomMicMode.ROOM_MIC_GUESS_GAME == seatViewModel.getCurrentMicMode()) {
                onGuessMicOff()
                return@setOnClickListener
            }
            seatViewModel.seatOperate(MicOperate.MIC_OFF, getOpMicIndex(), getOpUid()).observe(viewLifecycleOwner) {
                if (it is Success) {
                    dismiss()
                } else if (it is Failure) {
                    Toaster.toastIfFailed(it)
                }
            }
        }
        binding.quitGameBtn.setOnClickListener {
            // In the matching stage the seat index and uid are sent with sendMove and the card
            // waits for the result. In other Ludo stages cancelAction is fired and the card closes
            // at once, without waiting.
            if (source == MemberInfoDialogSource.LudoMatchingMic) {
                ludoViewModel?.sendMove(getOpMicIndex().index, getOpUid())?.observe(viewLifecycleOwner) { result ->
                    if (result is Success) {
                        dismiss()
                    } else if (result is Failure) {
                        Toaster.toastIfFailed(result)
                    }
                }
            } else {
                ludoViewModel?.cancelAction(getOpMicIndex().index)
                dismiss()
            }
        }
        binding.followChatCl.followLayout.setOnClickListener {
            if (followed) {
                unfollowUser()
            } else {
                followUser()
            }
        }
        binding.followChatCl.leftButtonLayout.setOnClickListener {
            activity?.let {
                Router.build(it, "/session_list")
                    .putLong("extra_to_uid", getOpUid())
                    .putInt("extra_from_scene", FromScene.COMMON_IM.scene)
                    .start()
            }
        }
        // The gift panel is looked up by route. Its scene is COCOS_GAME for ZalvoVo and IN_ROOM
        // otherwise. The card dismisses even when the lookup returns null.
        binding.giftBtn.setOnClickListener {
            val giftFgTag = "SendGiftPanel"
            (Router.getFragment("/room/send_gift_panel") as BaseDialogFragment?)?.let {
                val args = Bundle()
                args.putInt("extra_from_scene", if (getFromZalvoVo()) FromScene.COCOS_GAME.scene else FromScene.IN_ROOM.scene)
                args.putLong("extra_to_uid", getOpUid())
                it.arguments = args
                it.show(parentFragmentManager, giftFgTag)
            }
            dismiss()
        }
        binding.cpBtn.setOnClickListener {
            // This local uid shadows the field so the null check carries into the call. With a
            // null uid the tap does nothing.
            val uid = uid ?: return@setOnClickListener
            profileViewModel?.getUidUserInfo(uid)?.observe(viewLifecycleOwner, ObserverFunctionAdapter(UserInviteResultHandler(this)))
        }
    }

    override fun loadData() {
        super.loadData()
        // Cached info is drawn immediately. The network request then asks for the activity and
        // guild tag attributes and redraws with the fuller record when it succeeds.
        ProfileModule.getUserInfo(getOpUid())?.let {
            updateMemberInfo(it)
        }
        profileViewModel?.getUsersInfoByUid(
            setOf(getOpUid()),
            false,
            setOf(UserAttr.ActivityTag, UserAttr.GuildTag, UserAttr.ActivityLabel)
        )?.observe(viewLifecycleOwner) {
            if (it is Success) {
                it.data[getOpUid()]?.let { info ->
                    updateMemberInfo(info)
                }
            } else {
                Logger.warn(TAG, " getRoomMemberInfo failed, uid:${getOpUid()}, $it ")
            }
        }
        // This reads the visibility that the click-type handlers chose, so the follow notification
        // call only runs when the follow row is shown.
        if (binding.followChatCl.followLayout.visibility == View.VISIBLE) {
            followViewModel?.setFollowNotify(getOpUid(), false)
        }
        // 获取关系数据
        coupleViewModel?.getCpByUid(getOpUid())?.observe(viewLifecycleOwner) {
            // A failed couple lookup passes null, and updateCoupleInfo then leaves the couple
            // views as they are.
            if (it is Success) {
                updateCoupleInfo(it.data)
            } else if (it is Failure) {
                updateCoupleInfo(null)
            }
        }
        getAvatarFrame()
        // `uid ?: return` ends loadData when uid is null. In that case the CP button refresh and
        // the information-card decoration request below are skipped as well.
        memberViewModel.getUserProfile(uid ?: return, GetProfileScene.ROOM_MEMBER)
        memberViewModel.refreshCpBtn(uid ?: return)
        // Only an InformationCardDecor is forwarded. The background and border components take it
        // from the member view model.
        userDecorViewModel?.getDecoration(getOpUid(), DecorType.INFORMATION_CARD, false)?.observe(viewLifecycleOwner) {
            val decor = (it as? Success)?.data
            if (decor is InformationCardDecor) {
                memberViewModel.setDecorData(decor)
            }
        }
    }

    override fun observeViewModel() {
        followViewModel?.getFollowChanges()?.observe(viewLifecycleOwner) {
            // Follow and relation events are pairs of uid and payload. Events for other users are
            // ignored.
            if (it is Success && it.data.first == getOpUid()) {
                updateFollowed(it.data.second)
            }
        }
        followViewModel?.getRelationChanges()?.observe(viewLifecycleOwner) {
            if (it is Success && it.data.first == getOpUid()) {
                updateFansNum(it.data.second.fansCount)
            } else if (it is Failure) {
            }
        }
        levelViewModel?.observeLevelUpgrade()?.observe(viewLifecycleOwner) {
            // Skipped when the target uid is 0. The cached profile level is preferred over the
            // event's level, and the event level is used only when no profile is cached.
            if (getOpUid() != 0L && it.uid == getOpUid()) {
                val info = ProfileModule.getUserInfo(getOpUid())
                if (info != null) {
                    binding.levelView.setLevel(info.level)
                } else {
                    binding.levelView.setLevel(it.curLevel)
                }
            }
        }
        seatViewModel.micSeatsInfo.observe(viewLifecycleOwner) {
            // Seats are keyed by seat index. An empty seat calls switchMicMuteIcon with null,
            // which shows the open icon if the icon is visible at all. An occupied seat shows the
            // mute state of whoever sits there.
            val mic = it[getOpMicIndex().index]
            if (mic == null) {
                switchMicMuteIcon()
                return@observe
            }
            switchMicMuteIcon(deviceViewModel.isUserMuted(mic.micUid))
        }
        memberViewModel.getCpBtnData().observe(viewLifecycleOwner) {
            // Shown only for a successful result where inviting is allowed, the status is not
            // HadCp (1), and the target is someone else. For example, canInvite true with status 0
            // (InviteIng) still shows the button.
            if (it is Success && it.data.canInvite && it.data.status != CPStatus.HadCp.value && !isSelf()) {
                binding.cpBtn.show()
            } else {
                binding.cpBtn.hide()
            }
        }
    }

    private fun getFromZalvoVo(): Boolean {
        return source == MemberInfoDialogSource.ZalvoVo
    }

    private fun getFromLudoGame(): Boolean {
        return source == MemberInfoDialogSource.LudoMatchingMic || source == MemberInfoDialogSource.LudoGameMic
    }

    /**
     * Order matters because roles overlap. An owner tapping themselves matches OWNER_CLICK_OWNER.
     * An admin tapping themselves is caught by ADMIN_CLICK_SELF before ADMIN_CLICK_ADMIN. ZalvoVo
     * overrides every role. Anything unmatched, such as an owner tapping a user with no known
     * role, falls to AUDIENCE_CLICK_OTHER.
     */
    private fun getClickType(): ClickType {
        val selfUid = ProfileModule.getUid()
        val isOwner = memberViewModel.isOwner(selfUid)
        val isAdmin = memberViewModel.isAdmin(selfUid)
        val isAudience = memberViewModel.isSelfAudience()
        return if (getFromZalvoVo()) {
            if (isSelf()) ClickType.COCOS_GAME_CLICK_SELF else ClickType.COCOS_GAME_CLICK_OTHER
        } else if (isOwner && memberViewModel.isOwner(getOpUid())) {
            ClickType.OWNER_CLICK_OWNER
        } else if (isOwner && memberViewModel.isAdmin(getOpUid())) {
            ClickType.OWNER_CLICK_ADMIN
        } else if (isOwner && memberViewModel.isAudience(getOpUid())) {
            ClickType.OWNER_CLICK_AUDIENCE
        } else if (isAdmin && selfUid == getOpUid()) {
            ClickType.ADMIN_CLICK_SELF
        } else if (isAdmin && memberViewModel.isOwner(getOpUid())) {
            ClickType.ADMIN_CLICK_OWNER
        } else if (isAdmin && memberViewModel.isAdmin(getOpUid())) {
            ClickType.ADMIN_CLICK_ADMIN
        } else if (isAdmin && memberViewModel.isAudience(getOpUid())) {
            ClickType.ADMIN_CLICK_AUDIENCE
        } else if (isAudience && selfUid == getOpUid()) {
            ClickType.AUDIENCE_CLICK_SELF
        } else {
            ClickType.AUDIENCE_CLICK_OTHER
        }
    }

    /**
     * The ZalvoVo click types reuse the audience layouts.
     */
    private fun updateUIByClickType(clickType: ClickType) {
        when (clickType) {
            ClickType.OWNER_CLICK_OWNER -> ownerClickOwner()
            ClickType.OWNER_CLICK_AUDIENCE -> ownerClickAudience()
            ClickType.OWNER_CLICK_ADMIN -> ownerClickAdmin()
            ClickType.ADMIN_CLICK_OWNER -> adminClickOwnerOrAdmin()
            ClickType.ADMIN_CLICK_ADMIN -> adminClickOwnerOrAdmin()
            ClickType.ADMIN_CLICK_SELF -> adminClickSelf()
            ClickType.ADMIN_CLICK_AUDIENCE -> adminClickAudience()
            ClickType.AUDIENCE_CLICK_SELF -> audienceClickSelf()
            ClickType.AUDIENCE_CLICK_OTHER -> audienceClickOther()
            ClickType.COCOS_GAME_CLICK_SELF -> { // cocos gift
                audienceClickSelf()
            }
            ClickType.COCOS_GAME_CLICK_OTHER -> { // cocos gift
                audienceClickOther()
            }
            else -> {
            }
        }
        // The bottom-left container is hidden only if every child is GONE. An INVISIBLE child
        // still keeps it shown.
        if (isBottomLeftAllGone()) {
            binding.bottomLeftCl.hide()
        } else {
            binding.bottomLeftCl.show()
        }
        val isSelf = getOpUid() == ProfileModule.getUid()
        // Users never see the gift button on their own card, except in the ZalvoVo scene, where
        // gifting to self is shown.
        if (isSelf) {
            // 自己点击自己
            if (getOpUid() == ProfileModule.getUid() && getFromZalvoVo()) {
                // cocos礼物模式 需要显示礼物
                binding.giftBtn.show()
            } else {
                binding.giftBtn.hide()
            }
        } else {
            binding.giftBtn.show()
        }
    }

    private fun isBottomLeftAllGone(): Boolean {
        for (i in 0 until binding.bottomLeftCl.childCount) {
            if (binding.bottomLeftCl.getChildAt(i).visibility != View.GONE) {
                return false
            }
        }
        return true
    }

    /**
     * Each role handler sets the kick, follow/chat, operate and report views. The self variants
     * show kick only while the target is on a mic and also hide the CP button.
     */
    private fun audienceClickOther() {
        binding.micOffBtn.visibility = View.GONE
        binding.followChatCl.root.visibility = View.VISIBLE
        binding.operateLayout.root.visibility = View.GONE
        binding.reportIv.visibility = View.VISIBLE
    }

    private fun ownerClickOwner() {
        if (seatViewModel.isUserOnMic(getOpUid())) {
            binding.micOffBtn.visibility = View.VISIBLE
        } else {
            binding.micOffBtn.visibility = View.GONE
        }
        binding.followChatCl.root.visibility = View.GONE
        binding.operateLayout.root.visibility = View.GONE
        binding.reportIv.visibility = View.GONE
        binding.cpBtn.visibility = View.GONE
    }

    private fun ownerClickAudience() {
        binding.micOffBtn.visibility = View.GONE
        binding.followChatCl.root.visibility = View.VISIBLE
        binding.operateLayout.root.visibility = View.VISIBLE
        binding.reportIv.visibility = View.VISIBLE
    }

    private fun ownerClickAdmin() {
        binding.micOffBtn.visibility = View.GONE
        binding.followChatCl.root.visibility = View.VISIBLE
        binding.operateLayout.root.visibility = View.VISIBLE
        binding.reportIv.visibility = View.VISIBLE
    }

    private fun adminClickSelf() {
        if (seatViewModel.isUserOnMic(getOpUid())) {
            binding.micOffBtn.visibility = View.VISIBLE
        } else {
            binding.micOffBtn.visibility = View.GONE
        }
        binding.followChatCl.root.visibility = View.GONE
        binding.operateLayout.root.visibility = View.GONE
        binding.reportIv.visibility = View.GONE
        binding.cpBtn.visibility = View.GONE
    }

    private fun adminClickOwnerOrAdmin() {
        binding.micOffBtn.visibility = View.GONE
        binding.followChatCl.root.visibility = View.VISIBLE
        binding.operateLayout.root.visibility = View.GONE
        binding.reportIv.visibility = View.VISIBLE
    }

    private fun audienceClickSelf() {
        if (seatViewModel.isUserOnMic(getOpUid())) {
            binding.micOffBtn.visibility = View.VISIBLE
        } else {
            binding.micOffBtn.visibility = View.GONE
        }
        binding.followChatCl.root.visibility = View.GONE
        binding.operateLayout.root.visibility = View.GONE
        binding.reportIv.visibility = View.GONE
        binding.cpBtn.visibility = View.GONE
    }

    private fun adminClickAudience() {
        binding.micOffBtn.visibility = View.GONE
        binding.followChatCl.root.visibility = View.VISIBLE
        binding.operateLayout.root.visibility = View.VISIBLE
        binding.reportIv.visibility = View.VISIBLE
    }

    /**
     * The result is observed with an empty block. The follow label changes only through the
     * getFollowChanges observer, not through this result.
     */
    private fun followUser() {
        followViewModel?.followUser(getOpUid(), FollowOpFrom.ROOM_MEMBER_CARD)?.observe(viewLifecycleOwner) {
        }
    }

    private fun unfollowUser() {
        followViewModel?.unfollow(getOpUid(), FollowOpFrom.ROOM_MEMBER_CARD)?.observe(viewLifecycleOwner) {
        }
    }

    /**
     * Confirms a couple invitation was sent. It has a single button because the negative button is
     * disabled.
     */
    internal fun showInvitationSendTip() {
        CommonDialog.Builder()
            .setThemeColor(CommonThemeColor.RED.value)
            .setMessage(ResourceUtils.getString(R.string.couple_invited_sent))
            .setShowNegative(false)
            .build().show(childFragmentManager)
    }

    /**
     * The loading indicator is cleared on every result before success closes the card or failure
     * is toasted.
     */
    private fun onGuessMicOff() {
        showLoading()
        guessViewModel?.exitGameSeat(getOpMicIndex().index)?.observe(viewLifecycleOwner) { result ->
            dismissLoading()
            if (result is Success) {
                dismiss()
            } else if (result is Failure) {
                Toaster.toastIfFailed(result)
            }
        }
    }

    private fun isSelf(): Boolean {
        return getOpUid() == ProfileModule.getUid()
    }

    /**
     * Any one of these conditions hides the icon: ZalvoVo scene, own card, target off mic, or
     * speaker muted. Otherwise null and false both show the open icon, and only true shows the
     * closed one.
     */
    private fun switchMicMuteIcon(isClose: Boolean? = null) {
        if (getFromZalvoVo() || AccountModule.getUid() == getOpUid() || !seatViewModel.isUserOnMic(getOpUid()) || deviceViewModel.isSpeakerMuted()) {
            binding.muteIv.hide()
            return
        }
        binding.muteIv.show()
        if (isClose == true) {
            binding.muteIv.setImageResource(R.drawable.room_mute_user_close_ic)
        } else {
            binding.muteIv.setImageResource(R.drawable.room_mute_user_open_ic)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Router.inject runs here in onCreate, before the view callbacks that read uid, source and
        // micIndex.
        Router.inject(this)
    }

    /**
     * The country is hidden when empty and shown for any other code except SY. For SY it is shown
     * when the viewer is a currency seller, official, level 3 or above, or from SY. Otherwise the
     * viewer's anchor type is fetched, and the country is shown only if the viewer is an anchor or
     * trade-union manager.
     */
    private fun showCountry(country: String) {
        if (country.isNotEmpty() && country == CountryCode.SY.code) {
            val userInfo = ProfileModule.getSelfUserInfo()
            if (userInfo != null && (userInfo.currencySeller || userInfo.isOfficial || userInfo.level >= 3 || userInfo.country == CountryCode.SY.code)) {
                binding.tvCountry.visibility = View.VISIBLE
                binding.tvCountry.text = ProfileModule.getProfileUrl(country)
            } else {
                anchorViewModel?.getAnchorType(true, 4)?.observe(viewLifecycleOwner) {
                    if (it is Success && (it.data.isAnchor() || it.data.isTradeUnionManager())) {
                        binding.tvCountry.visibility = View.VISIBLE
                        binding.tvCountry.text = ProfileModule.getProfileUrl(country)
                    } else {
                        binding.tvCountry.visibility = View.GONE
                    }
                }
            }
        } else if (country.isNotEmpty()) {
            binding.tvCountry.visibility = View.VISIBLE
            binding.tvCountry.text = ProfileModule.getProfileUrl(country)
        } else {
            binding.tvCountry.visibility = View.GONE
        }
    }

    /**
     * Re-enables the follow row and swaps its text. The plus icon appears only while not
     * following, placed at the text end in RTL and at the start otherwise.
     */
    private fun updateFollowed(followed: Boolean) {
        this.followed = followed
        binding.followChatCl.followLayout.isEnabled = true
        binding.followChatCl.followText.text = if (followed) {
            ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_unfollow)
        } else {
            ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_follow)
        }
        if (followed) {
            binding.followChatCl.followText.setCompoundDrawables(null, null, null, null)
        } else {
            if (ScreenUtils.isRtl()) {
                binding.followChatCl.followText.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.room_follow_add_btn_ic), null)
            } else {
                binding.followChatCl.followText.setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.getDrawable(R.drawable.room_follow_add_btn_ic), null, null, null)
            }
        }
    }

    /**
     * A null count hides the fans line instead of showing zero.
     */
    private fun updateFansNum(num: Int? = null) {
        num?.let {
            binding.tvFans.visibility = View.VISIBLE
            binding.tvFans.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_fans_num, num)
        } ?: run {
            binding.tvFans.visibility = View.GONE
        }
    }

    /**
     * Only a non-null relation changes the views. It shows the partner's avatar and frame, and
     * tapping the frame opens the target's profile on tab index 1.
     */
    private fun updateCoupleInfo(relation: CoupleInfo?) {
        relation?.let {
            binding.coupleAvatarFrame.visibility = View.VISIBLE
            binding.coupleAvatar.visibility = View.VISIBLE
            binding.coupleAvatar.setImageUrl(it.cpAvatar)
            showCoupleAvatarFrame(it.frameId, binding.coupleAvatarFrame, binding.coupleAvatarFrameSvga)
            binding.coupleAvatarFrame.setOnClickListener {
                activity?.let { fragmentActivity ->
                    Router.build(fragmentActivity, "/userProfile").putLong("extra_uid", getOpUid()).putInt("extra_tab_index", 1).start()
                }
            }
        }
    }

    /**
     * Can run twice per load, once from cache and once from the network. Each call redraws every
     * field and starts a fresh medal observation.
     */
    private fun updateMemberInfo(opRoomMember: UserInfo) {
        this.opRoomMember = opRoomMember
        binding.avatar.setImageUrl(opRoomMember.url)
        binding.name.text = opRoomMember.name
        binding.gender.setImageResource(if (opRoomMember.gender == Gender.FEMALE.gender) com.lanlatix.alrivio.R.drawable.common_gender_female_pink_16_ic else com.lanlatix.alrivio.R.drawable.common_gender_male_blue_16_ic)
        binding.userIdView.setUserInfo(opRoomMember)
        binding.ivOfficial.visibility = if (opRoomMember.isOfficial) View.VISIBLE else View.GONE
        binding.levelView.setLevel(opRoomMember.level)
        binding.wealthLevelView.setLevelInfo(opRoomMember.wealthLevelInfo)
        SvipUtils.bindSvipLabel(opRoomMember.sVipLevel, binding.vSVipLevel)
        medalViewModel?.getMedalsForUser(opRoomMember)?.observe(viewLifecycleOwner) {
            if (it.isNullOrEmpty()) {
                binding.vMedalProfile.hide()
            } else {
                // Extended medal items get one more slot. For example, ten MedalInfoExt items show
                // the first 7, while ten plain items show 6.
                val isExtInfo = it[0] is MedalInfoExt
                val size = if (isExtInfo) {
                    7
                } else {
                    6
                }
                binding.vMedalProfile.show()
                binding.vMedalProfile.setMedals(it.take(size))
                binding.vMedalProfile.onItemClickListener = medalItemClickListener
            }
        }
        VipUtils.bindVipNameStyle(opRoomMember.vipLevel, binding.name)
        showCountry(opRoomMember.country ?: "")
        if (opRoomMember.currencySeller) {
            binding.merchantLabel.visibility = View.VISIBLE
        } else {
            binding.merchantLabel.visibility = View.GONE
        }

        // Only owner and admin get a role badge; audience and unknown roles hide it.
        when (memberViewModel.getMemberRole(opRoomMember.uid)) {
            MemberRoomRole.UNKNOWN -> {
                binding.ivRoomRole.hide()
            }
            MemberRoomRole.OWNER -> {
                binding.ivRoomRole.show()
                binding.ivRoomRole.setImageResource(R.drawable.room_owner_label_ic)
            }
            MemberRoomRole.ADMIN -> {
                binding.ivRoomRole.show()
                binding.ivRoomRole.setImageResource(R.drawable.room_admin_label_ic)
            }
            MemberRoomRole.AUDIENCE -> {
                binding.ivRoomRole.hide()
            }
            else -> {
            }
        }
        binding.familyLogoView.setFamilyInfo(opRoomMember.familyInfo)
        binding.topTransparentClickArea.setOnClickListener {
            dismiss()
        }

        // Activity tags are a JSON list stored under the ACTIVITY_TAG type value as a string key.
        // Entries with an empty url are dropped, and the label is hidden if none remain.
        val configValue = opRoomMember.configType2ConfigInfoMap?.get(DecorType.ACTIVITY_TAG.value.toString())?.configValue
        val tagList = if (configValue != null) {
            val type = object : TypeToken<List<TagConfigValue>>() {}.type
            configValue.fromJsonType<List<TagConfigValue>>(type)
        } else {
            null
        }
        val tags = tagList?.filter { it.url.isNotEmpty() }
        if (tags.isNullOrEmpty()) {
            binding.activityLabel.hide()
        } else {
            binding.activityLabel.show()
            binding.activityLabel.setTags(tags)
        }
        binding.unionLabelView.setData(opRoomMember)
    }

    /**
     * Requests the avatar frame with its boolean flag set to true and applies it only when the
     * result is an AvatarFrameDecor.
     */
    private fun getAvatarFrame() {
        userDecorViewModel?.getDecoration(getOpUid(), DecorType.AVATAR_FRAME, true)?.observe(viewLifecycleOwner) {
            val data = (it as? Success)?.data
            if (data is AvatarFrameDecor) {
                binding.avatarFrame.applyDecor(data)
            }
        }
    }

    /**
     * Called by BorderStyleComp. A bordered card moves the report, mention and mute icons down to
     * 40dp from the top, and a plain card sets them to 20dp.
     */
    internal fun adjustLayoutWithCardBorder(hasBorder: Boolean) {
        if (hasBorder) {
            binding.reportIv.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = 40.dp
            }
            binding.atIv.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = 40.dp
            }
            binding.muteIv.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = 40.dp
            }
        } else {
            binding.reportIv.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = 20.dp
            }
            binding.atIv.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = 20.dp
            }
            binding.muteIv.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = 20.dp
            }
        }
    }

    companion object {
        private const val TAG = "MemberInfoFragment"

        /**
         * Couple invite states by server value. Only HadCp is compared here, to hide the CP
         * button.
         */
        enum class CPStatus(val value: Int) {
            CanInvite(-1),
            InviteIng(0),
            HadCp(1)
        }

        /**
         * Viewer-versus-target combinations produced by getClickType and mapped to layouts in
         * updateUIByClickType.
         */
        enum class ClickType {
            OWNER_CLICK_OWNER,
            OWNER_CLICK_ADMIN,
            OWNER_CLICK_AUDIENCE,
            ADMIN_CLICK_SELF,
            ADMIN_CLICK_OWNER,
            ADMIN_CLICK_ADMIN,
            ADMIN_CLICK_AUDIENCE,
            AUDIENCE_CLICK_SELF,
            AUDIENCE_CLICK_OTHER,
            COCOS_GAME_CLICK_SELF,
            COCOS_GAME_CLICK_OTHER,
        }
    }
}
