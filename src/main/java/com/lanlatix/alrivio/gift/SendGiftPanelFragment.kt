/*
 * Hosts the gift-sending panel. It sizes and embeds a GiftPanelFragment as a child and attaches a
 * bottom operation component for count, balance and the send button. A send click goes one of two
 * ways. It either sends to every room member after a confirm dialog, or it does a normal send that
 * branches on backpack items, rings, VIP level and exclusive-gift intimacy checks. Send results
 * come back through giftViewModel.sendResult, which plays the lucky-gift win animation, refreshes
 * the balance and reports one reused stat event. A ring send stores the selected package in the
 * backpack provider and then loads ring goods, and the store-goods observer finishes that flow by
 * matching the goods to the stored package.
 */
package com.lanlatix.alrivio.gift

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import backpack.BackpackProvider
import com.lanlatix.frame.ext.clicks
import com.lanlatix.frame.ext.throttleFirst
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.gift.components.GiftPanelBottomOperateComp
import gift.binding.GiftPanelBinding as FragmentSendGiftPanelBinding
import com.lanlatix.alrivio.gift.stat.GiftBoardOperaStatEvent
import com.lanlatix.alrivio.gift.stat.SendGiftStatEvent
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModel
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModelFactory
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.module.backpack.BackPackScene
import com.lanlatix.alrivio.module.backpack.BackpackModule
import com.lanlatix.alrivio.module.backpack.UserPackageInfo
import com.lanlatix.alrivio.module.couple.CoupleModule
import com.lanlatix.alrivio.module.couple.data.IntimacyBlockType
import com.lanlatix.alrivio.module.couple.data.InviteProposalScene
import com.lanlatix.alrivio.module.couple.data.TorlaVelType
import com.lanlatix.alrivio.module.gift.data.GiftComboData
import com.lanlatix.alrivio.module.gift.data.GiftInfo
import com.lanlatix.alrivio.module.gift.data.GiftPageType
import com.lanlatix.alrivio.module.gift.data.GiftSendOnlySelfError
import com.lanlatix.alrivio.module.gift.data.RoomSelectBtnType
import com.lanlatix.alrivio.module.gift.data.SendMember
import com.lanlatix.alrivio.module.gift.data.localData.SendAllGiftLocalService
import com.lanlatix.alrivio.module.level.LevelModule
import com.lanlatix.alrivio.module.level.data.VipBlockType
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.decorate.data.CommonSwitchDecor
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.module.store.StoreModule
import com.lanlatix.alrivio.module.store.data.RingInfo
import com.lanlatix.alrivio.store.data.StoreGoodType
import com.lanlatix.alrivio.module.store.data.StoreGoodsInfo
import gift.send.GiftSendSession
import couple.CoupleViewModel2
import kotlin.math.pow
import kotlin.math.sqrt
import kotlinx.coroutines.launch
import app.contract.UserProfileSource
import com.lanlatix.frame.base.Resource
import app.view.ResourceUtils
import store2.StoreGoodsApi
import app.toast2.toastError
import app.toast2.toastResult
import app.toast2.toastText
import uid.UidValidator

/**
 * The public fields below are read in initViews, so a caller has to set them before the view is
 * created for the child panel to see them.
 */
class SendGiftPanelFragment : BaseFragment(R.layout.fragment_send_gift_panel)
{
    private val binding: FragmentSendGiftPanelBinding by viewBinding(FragmentSendGiftPanelBinding::bind)

    /**
     * Assigned in initViews; reading it earlier throws because it is lateinit.
     */
    lateinit var giftPanelFragment: GiftPanelFragment
    /**
     * Assigned in initComponents; observeViewModel and both send paths call into it, so it has to
     * exist before they run.
     */
    private lateinit var bottomOperateComp: GiftPanelBottomOperateComp

    /**
     * Scoped to the activity, so selectedUidSet, giftPageType and currentGift live on the
     * activity's instance rather than on this fragment.
     */
    private val giftViewModel: GiftViewModel by activityViewModels {
        GiftViewModelFactory()
    }

    /**
     * Each of the providers below can be null, and every use goes through a safe call, so the
     * matching feature just does nothing when it is absent; they need an attached host on first
     * access.
     */
    private val backpackViewModel: BackpackProvider? by lazy {
        BackpackModule.getBackpackViewModel(requireActivity())
    }

    private val rooMemberViewModel: UserProfileSource? by lazy {
        RoomModule.getSeatViewModel(requireActivity())
    }

    private val storeViewModel: StoreGoodsApi? by lazy {
        StoreModule.getStoreViewModel(this)
    }

    private val coupleViewModel: CoupleViewModel2? by lazy {
        CoupleModule.getRingViewModel(this)
    }

    /**
     * One event object is reused for every send: continueSendGift overwrites its fields, and each
     * sendResult emission reports it; roomId is captured once on first access, 0 when there is no
     * room.
     */
    private val sendGiftStatEvent: SendGiftStatEvent by lazy {
        SendGiftStatEvent(SendGiftStatEvent.Action.SEND_GIFT).apply {
            location.setValue(SendGiftStatEvent.Location.GIFT_BOX)
            roomId.setValue(RoomModule.getRoomId() ?: 0)
        }
    }

    // 所有成员
    var members: MutableSet<Long> = mutableSetOf()

    /**
     * 打赏来源
     */
    var fromScene: Int = 0

    /**
     * 默认打开的tab
     */
    var defaultTab:Int = -1

    /**
     * 默认选择的礼物ID
     */
    var defaultGiftId: Long = 0L

    /**
     * 礼物发送物品栏
     */
    var backpackTab: Int = 0

    // 礼物赠送的对象
    var sendMember: Int = SendMember.SEND_TO_ONE.type

    /**
     * Called from the store-goods observer once the matched ring's user is already coupled; when
     * the proposal callback reports false, the selected backpack ring is sent once to a snapshot
     * of the current selection.
     */
    private fun showHostCpPartyDialog(info: StoreGoodsInfo) {
        CoupleModule.sendProposal(InviteProposalScene.GIFT_PANEL, true, RingInfo.fromGoods(info)) {
            if (!it) {
                val toUidSet = mutableSetOf<Long>().apply {
                    addAll(giftViewModel.selectedUidSet)
                }
                backpackViewModel?.getSelectedPackage()?.first?.let { selectedPackage ->
                    giftViewModel.sendBackpackItem(toUidSet, selectedPackage, 1, fromScene).observe(
                        viewLifecycleOwner
                    ) { result ->
                        toastResult(result)
                        if (result is Resource.Success) {
                            backpackViewModel?.getMyBackpack(BackPackScene.GiftPanel)
                        }
                    }
                }
                // Clearing the selection makes the store-goods predicate fail, so a later emission
                // of that LiveData does not reopen this flow.
                backpackViewModel?.setSelectedPackage(null)
            }
        }
    }

    /**
     * Works out the diagonal in inches from pixels and dpi; e.g. 1080x2340 px at 400 dpi gives 2.7
     * and 5.85 in, a diagonal of about 6.44, which is above 6, so LARGE (0.370) is used.
     */
    private fun getScale(): Double {
        val displayMetrics = resources.displayMetrics
        val screenSize = ScreenUtils.getScreenSize(context)
        val screenSizeX = screenSize.x / displayMetrics.xdpi
        val screenSizeY = screenSize.y / displayMetrics.ydpi
        val screenInch = sqrt(screenSizeX.toDouble().pow(2.0) + screenSizeY.toDouble().pow(2.0))
        return if (screenInch <= 6) PANEL_HEIGHT_RATIO_SMALL else PANEL_HEIGHT_RATIO_LARGE
    }

    override fun initComponents() {
        super.initComponents()

        bottomOperateComp = GiftPanelBottomOperateComp(this, binding.bottomOperateLayout, binding.winRatioAnim)
        bottomOperateComp.attach()
    }

    override fun initViews() {
        super.initViews()
        // Panel height is the ratio times the screen height, truncated; e.g. 0.370 × 2340 = 865.8
        // → 865 px.
        binding.giftPanelFcv.updateLayoutParams<ConstraintLayout.LayoutParams> {
            height = (getScale() * ScreenUtils.getScreenHeight()).toInt()
        }
        // Snapshot of the public fields at this moment; changing them afterwards does not reach
        // the already-built child.
        val params = Bundle().apply {
            putInt("extra_from_scene", fromScene)
            putInt("extra_default_tab", defaultTab)
            putInt("extra_backpack_tab", backpackTab)
            putLong("extra_default_gift_id", defaultGiftId)
        }
        giftPanelFragment = GiftPanelFragment.newInstance(params)

        binding.bottomOperateLayout.currencyLayout.setOnClickListener {
            activity?.run {
                Router.navigate(this, "/wallet").start()
            }
            GiftBoardOperaStatEvent.logBtnClick(GiftBoardOperaStatEvent.Btn.COINS_BALANCE)
        }

        // The collector keeps the first click and ignores further clicks inside the 1000 window;
        // it runs in the fragment's lifecycleScope.
        lifecycleScope.launch {
            binding.bottomOperateLayout.sendBtn.clicks().throttleFirst(1000).collect {
                // Only a room send with the "all users" button chosen goes to the confirm dialog;
                // every other case is a normal send.
                if (sendMember == SendMember.SEND_TO_ROOM.type && SendAllGiftLocalService.selectBtnType == RoomSelectBtnType.AllUser.type) {
                    onSendAllUserClick()
                }else {
                    onSendGiftClick()
                }
            }
        }
        childFragmentManager.beginTransaction().replace(R.id.gift_panel_fcv, giftPanelFragment)
            .commit()
    }

    override fun loadData() {
        super.loadData()
        rooMemberViewModel?.setUserStatus(null)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Reports the stat event for every emission, whether it succeeded or failed.
        giftViewModel.sendResult.observeEvent(viewLifecycleOwner) {
            if (it is Resource.Success) {
                // 运气礼物的中奖动画
                if (it.data.giftInfo?.isAnyLuckyGift() == true && it.data.giftInfo?.id == giftViewModel.currentGift?.id) {
                    bottomOperateComp.playWinRatioAnimation()
                    playCoinSound()
                }
                bottomOperateComp.refreshWalletBalance()
            }
            sendGiftStatEvent.result.setValue(if (it is Resource.Success) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED)
            sendGiftStatEvent.report()
        }

        // Only a Success replaces the set; Loading or Failure keep the previous members, and a
        // null or empty list leaves the set empty.
        rooMemberViewModel?.getUserList()?.observe(viewLifecycleOwner) { profiles ->
            if (profiles is Resource.Success) {
                members.clear()
                if (!profiles.data.isNullOrEmpty()) {
                    members.addAll(profiles.data.map { it.uid })
                }
            }
        }

        // The third element holds the goods resource; a failure is toasted, and a success is
        // searched for the goods whose id equals the selected package's linkId.
        storeViewModel?.getStoreGoodsLiveData()?.observe(viewLifecycleOwner) { triple ->
            if (triple.third is Resource.Failure) {
                toastResult(triple.third)
            } else if (triple.third is Resource.Success) {
                (triple.third as? Resource.Success)?.data?.find {
                    return@find backpackViewModel?.getSelectedPackage()?.first?.linkId?.let { linkId -> it.id == linkId.toLong() } == true
                }?.let { storeGoods ->
                    if (TorlaVelType.isCoupled(backpackViewModel?.getSelectedPackage()?.second ?: 0)) {
                        showHostCpPartyDialog(storeGoods)
                    } else {
                        CoupleModule.showProposal(RingInfo.fromGoods(storeGoods), InviteProposalScene.GIFT_PANEL)
                    }
                }
            }
        }
    }

    /**
     * Plays only when the user's lucky-gift combo music decoration is a switch that is turned on.
     */
    private fun playCoinSound() {
        val effect = ProfileModule.getDecoration(ProfileModule.getSelfUserId(), DecorType.ENABLE_LUCKY_GIFT_COMBO_MUSIC)
        if (effect is CommonSwitchDecor && effect.isOpen()) {
            App.instance.soundPlayer.playWithOptions(LUCKY_GIFT_COIN_SOUND, SoundType.SOUND, SoundPriority.NORMAL, 0)
        }
    }

    /**
     * Gift, count and page type are captured before the dialog; the backpack item and the member
     * set are read only when the user confirms.
     */
    fun onSendAllUserClick() {
        if (LevelModule.isLevelShowing()) return
        rooMemberViewModel?.setUserStatus(null)
        val selectedGift = giftPanelFragment.getSelectedGift()
        val count = bottomOperateComp.getSelectedCount()
        val isPackage = giftViewModel.giftPageType.value == GiftPageType.BACKPACK

        CommonDialog.CommonDialogBuilder()
            .message(ResourceUtils.getString(R.string.gift_send_all_user_tip))
            .confirmText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_confirm))
            .onConfirm {
                if (isPackage) {
                    val backpackInfo = giftPanelFragment.getSelectedBackpackInfo()
                    backpackInfo?.run {
                        // The backpack path drops the user's own uid, while the gift path below
                        // passes members unchanged.
                        val sendTo = members.filter { it != ProfileModule.getSelfUserId() }.toMutableSet()
                        giftViewModel.sendBackpackItem(sendTo, this, count, fromScene)
                            .observe(viewLifecycleOwner) {
                                toastResult(it)
                                // The backpack is reloaded after every result here, not only after
                                // a success.
                                backpackViewModel?.getMyBackpack(BackPackScene.GiftPanel)
                            }
                    }
                } else {
                    // A combo session id is generated only for gifts that can combo; otherwise it
                    // is null.
                    giftViewModel.onGiftNotify(
                        GiftComboData(
                            members,
                            selectedGift,
                            count,
                            FromScene.SCENE_GIFT_SEND_ALL_ONLINE_USER.scene,
                            comboSessionId = if (selectedGift?.canCombo() == true) GiftSendSession.generateTransactionId() else null
                        )
                    )
                }
            }.cancelable(true).build().show(childFragmentManager)
    }

    fun onSendGiftClick() {
        // The level check applies only when a room owner uid exists.
        if (RoomModule.getOwnerUid() != null && LevelModule.isLevelShowing()) return

        // A copy is taken so that removing the user's own uid below leaves the view model's
        // selection untouched.
        val selectedSet = mutableSetOf<Long>().apply {
            addAll(giftViewModel.selectedUidSet)
        }
        val count = bottomOperateComp.getSelectedCount()

        val isPackage = giftViewModel.giftPageType.value == GiftPageType.BACKPACK
        if (isPackage) {
            // With no backpack item selected, nothing is sent.
            val backpackInfo = giftPanelFragment.getSelectedBackpackInfo() ?: return
            if (backpackInfo.goodsType == StoreGoodType.RING.type) {
                // 背包内的戒指
                handleSendBackPackRing(backpackInfo, selectedSet, count)
            } else {
                // 其它物品
                giftViewModel.sendBackpackItem(selectedSet, backpackInfo, count, fromScene).observe(viewLifecycleOwner) {
                    toastResult(it)
                    if (it is Resource.Success) {
                        backpackViewModel?.getMyBackpack(BackPackScene.GiftPanel)
                    }
                }
            }
            return
        }
        val selectGift = giftPanelFragment.getSelectedGift()
        // VIP gate: e.g. with vipLevel 2 and a gift of vipType 3, the VIP guide opens with level 3
        // and the send stops; missing user info counts as level 0.
        if (selectGift?.isVipGift() == true) {
            val vipLevel = ProfileModule.getSelfUserInfo()?.vipLevel ?: 0
            if (vipLevel < selectGift.vipType) {
                activity?.supportFragmentManager?.let { fragmentManager ->
                    (Router.getFragment("/vip_guide") as BaseDialogFragment?)?.let { dialog ->
                        dialog.arguments = Bundle().apply {
                            putInt("extra_block_type", VipBlockType.SendVipGift.type)
                            putInt("extra_block_vip_level", selectGift.vipType)
                        }
                        dialog.show(fragmentManager)
                    }
                }
                return
            }
        }
        // An exclusive gift cannot go to the user alone; when the user is one of several
        // recipients, they are removed and the rest are kept.
        if (selectGift?.isExclusiveGift == true) {
            val selfUid = ProfileModule.getSelfUserId()
            if (selectedSet.contains(selfUid)) {
                if (selectedSet.size == 1) {
                    // 自定义礼物送给自己
                    toastError(GiftSendOnlySelfError())
                    return
                }
                selectedSet.remove(selfUid)
            }
            // A single recipient needs an asynchronous intimacy check before sending; several
            // recipients, or no couple provider, fall through to a direct send.
            if (selectedSet.size == 1 && coupleViewModel != null) {
                coupleViewModel!!.getMyIntimacyUidSet().observe(viewLifecycleOwner) { coupleUids ->
                    if (!coupleUids.contains(selectedSet.first())) {
                        CoupleModule.setIntimacyBlock(selectedSet.first(), IntimacyBlockType.SendExclusiveGift)
                    } else {
                        continueSendGift(selectGift, count, selectedSet)
                    }
                }
                return
            }
        }
        continueSendGift(selectGift, count, selectedSet)
    }

    /**
     * Fills the shared stat event and then hands the combo data to the view model; e.g. price 100
     * and count 10 give currencyCount 1000, and toUid becomes "1,2" or "" when empty.
     */
    private fun continueSendGift(selectGift: GiftInfo?, count: Int, selectedSet: Set<Long>) {
        with(sendGiftStatEvent) {
            giftId.setValue(selectGift?.id ?: 0)
            currencyType.setValue(selectGift?.type)
            currencyCount.setValue((selectGift?.price ?: 0) * count)
            num.setValue(count)
            toUid.setValue(if (selectedSet.isEmpty()) "" else selectedSet.joinToString(","))
        }
        giftViewModel.onGiftNotify(
            GiftComboData(
                selectedSet, selectGift, count, fromScene,
                comboSessionId = if (selectGift?.canCombo() == true) GiftSendSession.generateTransactionId() else null
            )
        )
        GiftBoardOperaStatEvent.logBtnClick(GiftBoardOperaStatEvent.Btn.SEND_BTN)
    }

    /**
     * Rings go out one at a time, only to the couple partner, and only when a valid couple id
     * exists; an invalid id shows the go-to dialog with false.
     */
    private fun handleSendBackPackRing(
        backpackInfo: UserPackageInfo,
        selectedSet: Set<Long>,
        count: Int
    ) {
        if (backpackInfo.goodsType != StoreGoodType.RING.type) return

        // A count of 2 or more is rejected with a toast before any network work.
        if (count > 1) {
            toastText(ResourceUtils.getString(R.string.gift_only_one_ring))
            return
        }
        if (!UidValidator.isValid(CoupleModule.getCoupleId())) {
            giftViewModel.showGotoTorlaVelDialog(false, fromScene)
            return
        }
        // Containing the couple id with size at most 1 means the partner is the only recipient.
        if (selectedSet.contains(CoupleModule.getCoupleId()) && selectedSet.size <= 1) {
            coupleViewModel?.getCpByUid(ProfileModule.getSelfUserId())?.observe(viewLifecycleOwner) { loadCp ->
                if (loadCp is Resource.Failure) {
                    toastResult(loadCp)
                } else if (loadCp is Resource.Success) {
                    val cpInfo = loadCp.data
                    when {
                        //已成婚
                        TorlaVelType.isCoupled(cpInfo.status) -> {
                            // Stores the item and status for the store-goods observer, then loads
                            // the ring goods whose emission continues the flow there.
                            backpackViewModel?.setSelectedPackage(Pair(backpackInfo, cpInfo.status))
                            storeViewModel?.getRingGoodsList()
                        }

                        //已求婚，不能再买戒指
                        cpInfo.status == TorlaVelType.Proposed.status -> {
                            toastText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_cp_proposal_cant_buy_ring))
                        }

                        //已购买戒指
                        cpInfo.ring != null -> {
                            backpackViewModel?.setSelectedPackage(Pair(backpackInfo, cpInfo.status))
                            storeViewModel?.getRingGoodsList()
                        }

                        else -> {
                            // No ring and no proposal yet: shows the go-to dialog with true.
                            giftViewModel.showGotoTorlaVelDialog(true, fromScene)
                        }
                    }
                }
            }
        } else {
            // Any selection other than the partner alone is refused.
            toastText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_ring_only_send_to_cp))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Router.inject runs before super.onCreate, so whatever it sets is in place before the
        // base class's onCreate.
        Router.inject(this)
        super.onCreate(savedInstanceState)
        GiftBoardOperaStatEvent.logShow()
    }

    companion object {
        private const val LUCKY_GIFT_COIN_SOUND = "lucky_gift_coin.mp3"
        /**
         * getScale picks LARGE for diagonals above 6 inches and SMALL for 6 or less.
         */
        private const val PANEL_HEIGHT_RATIO_LARGE = 0.370
        private const val PANEL_HEIGHT_RATIO_SMALL = 0.280
    }
}
