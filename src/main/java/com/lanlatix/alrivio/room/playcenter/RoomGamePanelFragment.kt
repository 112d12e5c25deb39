/*
 * Shows the room's bottom-sheet play center: a four-column grid of game, party and setting
 * entrances, plus two fixed setting buttons, and routes each tap to the dialog, web page or game
 * launch it stands for. The entrance list can come from fragment arguments, from a red packet and
 * mic PK fallback when playCenterManager holds nothing for the room, or from
 * RoomPlayCenterViewModel when the list is still empty at loadData. Whichever source fills
 * playCenterDataList, that list is what gets submitted to the multi-type adapter. Row adapters
 * built with this fragment report taps back through the three onEntranceClick overloads and the
 * PlayCenterPanelHost methods, and most handlers close the panel after opening their target.
 * NEW-tag and remaining-match changes are written onto the matching items, redrawn by position and
 * saved back to playCenterManager.
 */
package com.lanlatix.alrivio.room.playcenter

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.base.LazyFactory
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.data.json.fromJson2
import com.lanlatix.frame.ext.isUIValid as isFragmentExisted
import com.lanlatix.frame.mvvm.view.ViewBindingDelegates
import com.lanlatix.frame.room.data.MemberRoomRole
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.frame.util.click as clickWithTrigger
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.module.emotion.EmotionModule
import com.lanlatix.alrivio.module.emotion.data.EmotionKind
import com.lanlatix.alrivio.module.emotion.data.SendEmotionScene
import com.lanlatix.alrivio.module.game.GameModule
import com.lanlatix.alrivio.module.game.IGameService
import com.lanlatix.alrivio.module.game.LuckyGameType
import com.lanlatix.alrivio.module.game.toRoomPlayCenterType
import com.lanlatix.alrivio.module.ludo.ludo.LudoModule
import com.lanlatix.alrivio.module.message.MessageModule
import com.lanlatix.alrivio.module.operation.OperationModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.module.room.data.LuckyNumberConfig
import com.lanlatix.alrivio.module.room.data.RoomMicMode
import com.lanlatix.alrivio.module.room.data.RoomPlayCenterData
import com.lanlatix.alrivio.module.room.local.RoomLocalService
import com.lanlatix.alrivio.module.room.playcenter.data.RoomPlayCenterGameEntrance
import com.lanlatix.alrivio.module.room.playcenter.data.RoomPlayCenterGameType
import com.lanlatix.alrivio.module.room.playcenter.data.RoomPlayCenterMiniSlotData
import com.lanlatix.alrivio.module.room.playcenter.data.RoomPlayCenterPartyEntrance
import com.lanlatix.alrivio.module.room.playcenter.data.RoomPlayCenterPartyType
import com.lanlatix.alrivio.module.room.playcenter.data.RoomPlayCenterSettingEntrance
import com.lanlatix.alrivio.module.room.playcenter.data.RoomPlayCenterSettingType
import com.lanlatix.alrivio.module.room.playcenter.data.RoomPlayCenterTitle
import com.lanlatix.alrivio.module.webview.WebViewFragmentBuilder
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.alrivio.room.chat.data.local.RoomShowLuckyNumberLocalService
import com.lanlatix.alrivio.room.chat.dialog.LuckyNumberUseCoinDialog
import com.lanlatix.alrivio.room.datasource.local.RoomAdminPermissionSetting
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.playcenter.manager.playCenterManager
import com.lanlatix.alrivio.room.playcenter.viewmodel.RoomPlayCenterViewModel
import com.lanlatix.alrivio.room.sdk.service.wpRoomService
import com.lanlatix.alrivio.room.stat.RoomPlayCenterStatEvent
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import databinding.FragmentRoomPlayCenterPanelBinding
import diff.DiffCallback
import diff.ListItemFactory
import app.emotion2.GetEmotionsRes as EmotionListResponse
import activity.task.ItemDiffCallback as PlayCenterEmptyItem
import listener.PlayCenterGameEntranceListener
import listener.PlayCenterPanelHost
import listener.PlayCenterSettingEntranceListener
import playcenter.EmptyItemAdapter
import playcenter.MiniSlotEntranceAdapter
import playcenter.PartyEntranceAdapter
import playcenter.PlayCenterGameAdapter
import playcenter.SettingEntranceAdapter
import playcenter.TitleAdapter
import app.view.ResourceUtils
import playcenterres.PlayCenterResources
import com.lanlatix.frame.oss.getOssService
import app.toast2.Toaster
import app.webconfig.WebUrlConfig

class RoomGamePanelFragment : BottomDialogFragment(R.layout.fragment_room_play_center_panel), PlayCenterPanelHost,
    PlayCenterGameEntranceListener, PlayCenterSettingEntranceListener {

    /**
     * Same string as the companion's TAG.
     */
    override val fgTag = "RoomPlayCenterPanelFragment"

    private val binding by ViewBindingDelegates.viewBinding(this, 
        FragmentRoomPlayCenterPanelBinding::bind)

    /**
     * One adapter serves every row type; initViews maps each item class to its row adapter, and
     * its currentList also drives span sizes and the position-based redraws.
     */
    private val listAdapter by LazyFactory.create {
        MultiTypeListAdapter<DiffCallback>(ListItemFactory())
    }

    private val playCenterViewModel by viewModels<RoomPlayCenterViewModel> {
        ViewModelFactory()
    }

    /**
     * Resolved from the activity on first use and nullable, so every use goes through a ?. call.
     */
    private val chatMatchViewModel by LazyFactory.create {
        MessageModule.getMessageStore(requireActivity())
    }

    /**
     * Working copy of the panel's entries: replaced from arguments in onCreate, cleared and
     * refilled by each view-model emission, searched by the update helpers and saved back to
     * playCenterManager after they change an entrance.
     */
    private var playCenterDataList: MutableList<RoomPlayCenterData> = arrayListOf()

    private val memberViewModel by viewModels<RoomMemberViewModel> {
        ViewModelFactory()
    }

    private val roomActivityViewModel by LazyFactory.create {
        OperationModule.getHomeBannerViewModel(requireActivity())
    }

    /**
     * Last successful emotion detail response; while it is null, sendLuckyNumberEmotion returns
     * without doing anything.
     */
    private var luckyNumberEmotionIDList: EmotionListResponse? = null

    private val emotionViewModel by LazyFactory.create {
        EmotionModule.getEmotionViewModel(requireActivity())
    }

    private val ludoViewModel by LazyFactory.create {
        LudoModule.createViewModel(requireActivity())
    }

    private val attrViewModel by viewModels<RoomAttrViewModel> {
        ViewModelFactory()
    }

    /**
     * Room mic controller, used only to read the current mic mode in isInLuckyGameRoomMode.
     */
    private val seatController by lazy {
        wpRoomService().micController
    }

    override val height: Int = -1

    override fun initViews() {
        super.initViews()
        // Caps the grid at three quarters of the screen height; on a 2400 px tall screen the list
        // grows to at most 1800 px and scrolls beyond that.
        binding.gameCenterList.maxHeight = (ScreenUtils.getScreenHeight() * 3f / 4).toInt()
        // Tapping the empty space outside the list closes the panel.
        binding.spaceView.clickWithTrigger {
            dismiss()
        }
        // Adapters built with this fragment send their clicks back to it, through onEntranceClick
        // or the host methods.
        listAdapter.register(RoomPlayCenterMiniSlotData::class.java, 
            MiniSlotEntranceAdapter(this))
        listAdapter.register(RoomPlayCenterTitle::class.java, 
            TitleAdapter())
        listAdapter.register(RoomPlayCenterGameEntrance::class.java, 
            PlayCenterGameAdapter(this))
        listAdapter.register(RoomPlayCenterPartyEntrance::class.java, 
            PartyEntranceAdapter(this))
        listAdapter.register(PlayCenterEmptyItem::class.java, 
            EmptyItemAdapter())
        listAdapter.register(RoomPlayCenterSettingEntrance::class.java, 
            SettingEntranceAdapter(this))
        // Game, party and setting entrances each take one of four columns; titles, mini slots,
        // empty items and positions outside currentList take the full row. For example, a title
        // followed by six games lays out as one full row, then a row of four and a row of two.
        val spanCount = 4
        val layoutManager = GridLayoutManager(context, spanCount, RecyclerView.VERTICAL, false).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (listAdapter.currentList.getOrNull(position)) {
                        is RoomPlayCenterGameEntrance -> {
                            1
                        }
                        is RoomPlayCenterPartyEntrance -> {
                            1
                        }
                        is RoomPlayCenterSettingEntrance -> {
                            1
                        }
                        else -> spanCount
                    }
                }
            }
        }
        binding.gameCenterList.apply {
            this.layoutManager = layoutManager
            adapter = listAdapter
        }

        // 初始化固定的房间设置和音效设置
        initFixedSettingButtons()

        // Nothing is seeded without a current room id. When playCenterManager has no list for the
        // room, a party title with red packet and mic PK entrances is shown and also appended to
        // playCenterDataList, so loadData treats the list as already filled.
        wpRoomService().roomSession.getCurrentRoomId()?.let {
            val playCenterList = playCenterManager.getPlayCenterDataList(it)
            if (playCenterList.isNullOrEmpty()) {
                val dataList = arrayListOf<RoomPlayCenterData>()
                dataList.add(RoomPlayCenterTitle(ResourceUtils.getString(R.string.room_party)))
                dataList.add(RoomPlayCenterPartyEntrance(RoomPlayCenterPartyType.RED_PACKET))
                dataList.add(RoomPlayCenterPartyEntrance(RoomPlayCenterPartyType.MIC_PK))
                playCenterDataList.addAll(dataList)
                listAdapter.updateItems(dataList)
            }
        }
    }

    /**
     * Items already held, from arguments or an earlier fallback, are shown at once and nothing is
     * fetched. Otherwise the view model is asked for the current room's data, which reaches the
     * list through the playCenterData observer. The emotion cache is cleared in both paths except
     * when the list is empty and there is no room id.
     */
    override fun loadData() {
        super.loadData()
        if (playCenterDataList.isNotEmpty()) {
            // The scroll to the top runs in the commit callback, after the list is applied, and
            // only while the fragment's UI is still valid, so binding is not touched once the view
            // is gone.
            listAdapter.submitList(playCenterDataList) {
                if (isFragmentExisted()) {
                    binding.gameCenterList.scrollToPosition(0)
                }
            }
        } else {
            // This return also skips clearing the emotion cache below.
            val ownerUid = wpRoomService().roomSession.getCurrentRoomId() ?: return
            playCenterViewModel.getPlayCenterData(ownerUid, true)
        }
        emotionViewModel?.clearEmotionCache()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each emission replaces the whole working list, resubmits it, and scrolls back to the top
        // once it is applied.
        playCenterViewModel.playCenterData.observe(viewLifecycleOwner) { list ->
            playCenterDataList.clear()
            playCenterDataList.addAll(list)
            listAdapter.submitList(playCenterDataList) {
                if (isFragmentExisted()) {
                    binding.gameCenterList.scrollToPosition(0)
                }
            }
        }
        // Each new remaining-match count is written onto the chat match entrance in place.
        chatMatchViewModel?.getMatchTimesLiveData()?.observe(viewLifecycleOwner) {
            updateChatMatchEntrance(it)
        }
        // Only Success responses are stored; other states leave the previous value, so a later
        // lucky number tap uses the last good response.
        emotionViewModel?.observeEmotionDetail()?.observe(viewLifecycleOwner) { res ->
            when (res) {
                is Resource.Success -> {
                    luckyNumberEmotionIDList = res.data
                }
                else -> {

                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Arguments can preload the list under EXTRA_ROOM_GAME_DATA. A missing entry leaves an
            // empty list, which makes loadData fetch.
            playCenterDataList = it.getParcelableArrayList(EXTRA_ROOM_GAME_DATA) ?: arrayListOf()
        }
    }

    /**
     * Roulette, super gift and Ludo have dedicated handlers. Any other type is launched as a lucky
     * game only if some LuckyGameType maps to it; unmapped types do nothing and leave the panel
     * open.
     */
    override fun onEntranceClick(data: RoomPlayCenterGameEntrance) {
        when (data.type) {
            RoomPlayCenterGameType.ROULETTE -> {
                showRouletteDialog()
                dismiss()
            }
            
            RoomPlayCenterGameType.SUPER_GIFT -> {
                // 跳转到 SuperGift H5 页面
                goSuperGiftPage()
                dismiss()
            }
            
            RoomPlayCenterGameType.LUDO -> {
                startCreateLudoGame()
                dismiss()
            }
            
            else -> {
                // Collects the play center types that lucky games map to, dropping games that have
                // no mapping.
                val landGameList = LuckyGameType.getAll().mapNotNull {
                    it.toRoomPlayCenterType()
                }
                if (data.type in landGameList) {
                    // The looked-up type is passed on as it is; the NEW-dot handling below runs
                    // only when both it and its runtime are non-null.
                    val gameType = LuckyGameType.fromPlayCenterType(data.type)
                    GameModule.launchLuckyGame(gameType, null)
                    gameType?.runtime?.let {
                        // The stored NEW flag is cleared at most once per game, only for games
                        // that show a dot and only while the flag is still set, and then the
                        // entrance is redrawn without its tag.
                        if (it.isShowDot) {
                            if (RoomLocalService.isGameNewShown(gameType)) {
                                RoomLocalService.setShowGameNew(gameType, false)
                                updateEntranceState(data.type, false)
                            }
                        }
                    }
                    dismiss()
                }
            }
        }
    }

    /**
     * The dismiss at the end closes the panel after any party target, including types that fall
     * into the empty else. The early returns in the CP activity branches skip it and leave the
     * panel open.
     */
    override fun onEntranceClick(data: RoomPlayCenterPartyEntrance) {
        when (data.type) {
            RoomPlayCenterPartyType.RED_PACKET -> {
                showSendRedPacketDialog()
            }
            
            RoomPlayCenterPartyType.MIC_PK -> {
                showNorsaRaPKFragment()
            }
            
            // Single PK, game PK, lucky number, dice, finger guessing and gifter battle first
            // clear their stored NEW flag and hide the tag. The tag therefore stays off on later
            // openings even if the following action is refused with a toast.
            RoomPlayCenterPartyType.SINGLE_PK -> {
                RoomPlayCenterStatEvent.report(RoomPlayCenterStatEvent.Btn.SinglePK)
                RoomLocalService.showSinglePKNew = false
                updateEntrance(RoomPlayCenterPartyType.SINGLE_PK, false)
                showCreateSinglePKDialog()
            }
            
            RoomPlayCenterPartyType.TEAM_PK -> {
                showCreateGaldeToDialog()
            }
            
            RoomPlayCenterPartyType.WEDDING_PRIVILEGE -> {
                showWeddingPrivilegeWeb()
            }
            
            RoomPlayCenterPartyType.CHAT_MATCH -> {
                enterChatMatchIfNeed(data)
            }
            
            RoomPlayCenterPartyType.CP_ACTIVITY_TIMER -> {
                // Returns without closing the panel when the entrance has no activity tool data.
                val toolData = data.activityToolData ?: return
                val activityId = toolData.activityId
                roomActivityViewModel?.leaveSession(activityId)
            }
            
            RoomPlayCenterPartyType.CP_ACTIVITY_ENTRANCE -> {
                val jumpUrl = data.activityToolData?.jumpUrl ?: return
                val act = activity ?: return
                // Dialog height is 870/750 of the screen width with integer division; a 1080 px
                // wide screen gives 1080 * 870 / 750 = 1252 px.
                val webDialog = WebViewFragmentBuilder()
                    .setHeight(ScreenUtils.getScreenWidth() * 870 / 750)
                    .build()
                webDialog?.showUrl(act.supportFragmentManager, 
                    jumpUrl)
            }
            
            RoomPlayCenterPartyType.GAME_PK -> {
                RoomLocalService.showGamePKNew = false
                updateEntrance(RoomPlayCenterPartyType.GAME_PK, false)
                showGamePKFragment()
            }
            
            RoomPlayCenterPartyType.LUCKY_NUMBER -> {
                RoomLocalService.showLuckyNumberNew = false
                updateEntrance(RoomPlayCenterPartyType.LUCKY_NUMBER, false)
                // Lucky number, dice and finger guessing share one sender, which picks the emotion
                // by kind.
                sendLuckyNumberEmotion(RoomPlayCenterPartyType.LUCKY_NUMBER)
            }
            
            RoomPlayCenterPartyType.DICE -> {
                RoomLocalService.showDiceNew = false
                updateEntrance(RoomPlayCenterPartyType.DICE, false)
                sendLuckyNumberEmotion(RoomPlayCenterPartyType.DICE)
            }
            
            RoomPlayCenterPartyType.FINGER_GUESSING -> {
                RoomLocalService.showFingerGuessNew = false
                updateEntrance(RoomPlayCenterPartyType.FINGER_GUESSING, false)
                sendLuckyNumberEmotion(RoomPlayCenterPartyType.FINGER_GUESSING)
            }           
            RoomPlayCenterPartyType.GIFTER_BATTLE -> {
                RoomLocalService.showGifterBattleNew = false
                updateEntrance(RoomPlayCenterPartyType.GIFTER_BATTLE, false)
                showGifterBattleFragment()
            }
            
            else -> {

            }
        }
        dismiss()
    }

    /**
     * Both setting types open the same dialogs as the fixed buttons; the panel closes afterward,
     * even when the sound effect check only shows a toast.
     */
    override fun onEntranceClick(data: RoomPlayCenterSettingEntrance) {
        when (data.type) {
            RoomPlayCenterSettingType.ROOM_SETTING -> {
                showRoomSettingDialog()
            }

            RoomPlayCenterSettingType.SOUND_EFFECT -> {
                showSoundEffectDialog()
            }
            
            else -> {

            }
        }
        dismiss()
    }

    /**
     * Host callback for rows that open a routed bottom dialog. The given args are attached before
     * the dialog is shown on the parent manager, and the panel closes even when the path resolves
     * to nothing.
     */
    override fun showBottomDialog(path: String, args: Bundle?) {
        val fragment = Router.getFragment(path) as BottomDialogFragment?
        if (fragment != null) {
            fragment.arguments = args
            fragment.show(parentFragmentManager)
        }
        dismiss()
    }

    /**
     * The owner always sees the lucky number setting, an admin only when the stored admin
     * permission allows it, and every other role never.
     */
    override fun showLuckyNumberSetting(): Boolean {
        val myRole = memberViewModel.getMemberRole(ProfileModule.getSelfUserId())
        return when (myRole) {
            MemberRoomRole.OWNER -> {
                true
            }
            
            MemberRoomRole.ADMIN -> {
                RoomAdminPermissionSetting.luckyNumber
            }

            else -> {
                false
            }
        }
    }

    /**
     * A remainTimes of exactly 0 shows the out-of-matches dialog, whose positive click handler is
     * empty. Any other value opens the routed intent selection dialog.
     */
    private fun enterChatMatchIfNeed(data: RoomPlayCenterPartyEntrance) {
        if (data.remainTimes == 0) {
            val fragment = CommonDialog.CommonDialogBuilder()
                .setHeadImage(getOssService().getUrl("/big_img/match_chat/match_no_time_dialog_head_ic.png"))
                .setTitle(ResourceUtils.getString(com.lanlatix.alrivio.R.string.message_come_again_tomorrow))
                .setContent(ResourceUtils.getString(com.lanlatix.alrivio.R.string.message_run_out_match))
                .setOnPositiveClick {
                }
                .build()
            fragment.show(parentFragmentManager, "ChatMatchOverDialog")
        } else {
            val dialog = Router.getFragment("/chat_match/intent_select_dialog") as BaseDialogFragment?
            if (dialog != null) {
                dialog.show(parentFragmentManager)
            }
        }
    }

    /**
     * Acts only if the working list holds a party entrance of this type. The search uses the
     * working list, but the flag is written on the items in the adapter's currentList, because
     * notifyItemChanged needs positions in that list. Positions are collected first and redrawn
     * after the loop, then the working list is saved to playCenterManager.
     */
    private fun updateEntrance(type: RoomPlayCenterPartyType, showNew: Boolean) {
        val hasEntrance = playCenterDataList.firstOrNull { it is RoomPlayCenterPartyEntrance && it.type == type }
        if (hasEntrance is RoomPlayCenterPartyEntrance) {
            val indexList = arrayListOf<Int>()
            listAdapter.currentList.forEachIndexed { index, diffCallback ->
                if (diffCallback !is RoomPlayCenterPartyEntrance) return@forEachIndexed
                if (diffCallback.type != type) return@forEachIndexed
                indexList.add(index)
                diffCallback.showNewTag = showNew
            }
            indexList.forEach {
                listAdapter.notifyItemChanged(it)
            }
            playCenterManager.updatePlayCenterDataList(playCenterDataList, false)
        }
    }

    /**
     * Unlike updateEntrance, this edits the first matching game entrance in the working list and
     * uses its index in that list as the adapter position. An entrance at working index 5 redraws
     * adapter row 5.
     */
    private fun updateEntranceState(type: RoomPlayCenterGameType, showNew: Boolean) {
        val entrance = playCenterDataList.firstOrNull { it is RoomPlayCenterGameEntrance && it.type == type }
        if (entrance is RoomPlayCenterGameEntrance) {
            entrance.showNewTag = showNew
            val index = playCenterDataList.indexOf(entrance)
            if (index != -1) {
                listAdapter.notifyItemChanged(index)
                playCenterManager.updatePlayCenterDataList(playCenterDataList, false)
            }
        }
    }

    /**
     * Same pattern as updateEntrance, but it writes the remaining match count; nothing happens
     * when the list has no chat match entrance.
     */
    private fun updateChatMatchEntrance(times: Int) {
        val hasEntrance = playCenterDataList.firstOrNull {
            it is RoomPlayCenterPartyEntrance && it.type == RoomPlayCenterPartyType.CHAT_MATCH
        }
        if (hasEntrance is RoomPlayCenterPartyEntrance) {
            val indexList = arrayListOf<Int>()
            listAdapter.currentList.forEachIndexed { index, data ->
                if (data !is RoomPlayCenterPartyEntrance) return@forEachIndexed
                if (data.type != RoomPlayCenterPartyType.CHAT_MATCH) return@forEachIndexed
                indexList.add(index)
                data.remainTimes = times
            }
            indexList.forEach {
                listAdapter.notifyItemChanged(it)
            }
            playCenterManager.updatePlayCenterDataList(playCenterDataList, false)
        }
    }

    /**
     * Sends the emotion for lucky number, dice or finger guessing, or routes a lucky number that
     * has a price through the coin dialog. It returns early when no response is cached, when the
     * type is unsupported, or when the response has no emotion list.
     */
    private fun sendLuckyNumberEmotion(gameType: RoomPlayCenterPartyType) {
        val response = luckyNumberEmotionIDList ?: return
        val emotionList = response.emotionList
        val emotion = when (gameType) {
            // Each game picks the first emotion of its kind; the result is null when the list has
            // none.
            RoomPlayCenterPartyType.LUCKY_NUMBER -> emotionList?.firstOrNull { it.kind == EmotionKind.LuckyNumber.kind }
            RoomPlayCenterPartyType.DICE -> emotionList?.firstOrNull { it.kind == EmotionKind.Dice.kind }
            RoomPlayCenterPartyType.FINGER_GUESSING -> emotionList?.firstOrNull { it.kind == EmotionKind.FingerGuess.kind }
            else -> return
        }
        emotionList ?: return
        // Every emotion in the response is requested, not only the chosen one; entries with a null
        // id are skipped.
        for (i in emotionList.indices) {
            emotionViewModel?.loadEmotionInfo(emotionList.getOrNull(i)?.id ?: continue)
        }
        val attrs = attrViewModel.getLuckyNumbers()
        // The room's first lucky number attribute is parsed as JSON; config may be null, and each
        // use below treats a missing config or price as 0 or as not matching.
        val config = attrs?.getOrNull(0).fromJson2(LuckyNumberConfig::class.java)
        // The first-time dialog is needed only for a positive price that has not yet been shown to
        // this user.
        val showDialog = (config?.price ?: 0) > 0 && !RoomShowLuckyNumberLocalService.hadShowDialog
        // False when the stored coin value equals the configured price or the price is 0.
        // Examples: stored 10 and price 10 gives false; stored 10 and price 20 gives true; price 0
        // gives false; no config gives true.
        val changePrice =
            !(config?.let { RoomShowLuckyNumberLocalService.settingCoinValue == it.price } == true || config?.price == 0)

        // Only the lucky number emotion goes through the coin dialog; dice and finger guessing are
        // sent directly whatever the price. The panel is still closed by onEntranceClick after
        // this return.
        if ((showDialog || changePrice) && emotion != null && emotion.kind == EmotionKind.LuckyNumber.kind) {
            showUserCoinDialog(emotion.id, config?.price)
            return
        }

        // Without an owner uid nothing is sent and nothing is dismissed here. A missing emotion
        // returns from the whole method. A missing view model still reaches dismiss.
        RoomModule.getOwnerUid()?.let {
            emotionViewModel?.let { viewModel ->
                emotion ?: return
                viewModel.sendEmotion(it, emotion.id, SendEmotionScene.LUCKY_NUMBER)
            }
            dismiss()
        }
    }

    /**
     * On confirm, the emotion is sent and the price is stored as the accepted coin value, so
     * changePrice stays false until the configured price changes. Missing ids and prices fall back
     * to 0.
     */
    private fun showUserCoinDialog(emotionId: Int?, price: Int?) {
        val dialog = LuckyNumberUseCoinDialog.newInstance({
            emotionViewModel?.let { viewModel ->
                viewModel.sendEmotion(RoomModule.getOwnerUid() ?: 0, emotionId ?: 0, SendEmotionScene.LUCKY_NUMBER)
            }
            RoomShowLuckyNumberLocalService.settingCoinValue = price ?: 0
        }, price ?: 0)
        dialog.show(parentFragmentManager)
    }

    /**
     * Lucky game room mic mode blocks this with a tip. Otherwise the routed room PK dialog opens
     * with the owner uid as extra_room_id, or 0 when it is unknown.
     */
    private fun showCreateGaldeToDialog() {
        if (isInLuckyGameRoomMode()) {
            Toaster.show(ResourceUtils.getString(R.string.room_support_lucky_game_room_panel_tip))
            return
        }

        val dialog = Router.getFragment("/pk/room_pk") as BaseDialogFragment?
        if (dialog != null) {
            val args = Bundle().apply {
                putLong("extra_room_id", RoomModule.getOwnerUid() ?: 0L)
            }
            dialog.arguments = args
            dialog.show(parentFragmentManager)
        }
    }

    private fun showGamePKFragment() {
        // True when the member view model reports the user in the room, or online with the game PK
        // admin permission; the value is passed as room_game_pk_btn.
        val canGamePK = memberViewModel.isSelfInRoom ||
                (memberViewModel.isOnline && RoomAdminPermissionSetting.gamePK)
        val dialog = Router.getFragment("/pk/game_pk/create") as BaseDialogFragment?
        if (dialog != null) {
            val args = Bundle().apply {
                putBoolean("room_game_pk_btn", canGamePK)
            }
            dialog.arguments = args
            dialog.show(parentFragmentManager)
        }
    }

    private fun showGifterBattleFragment() {
        // Same rule as game PK but using the gifter battle admin permission, passed as
        // extra_can_start.
        val canGifterBattle = memberViewModel.isSelfInRoom ||
                (memberViewModel.isOnline && RoomAdminPermissionSetting.gifterBattle)
        val dialog = Router.getFragment("/pk/gifter_battle/create") as BaseDialogFragment?
        if (dialog != null) {
            val args = Bundle().apply {
                putBoolean("extra_can_start", canGifterBattle)
            }
            dialog.arguments = args
            dialog.show(parentFragmentManager)
        }
    }

    private fun showRouletteDialog() {
        val dialog = Router.getFragment("/game/roulette") as BaseDialogFragment?
        if (dialog != null) {
            val args = Bundle().apply {
                putLong("extra_room_id", RoomModule.getOwnerUid() ?: 0L)
            }
            dialog.arguments = args
            // Uses the activity's fragment manager when it is attached, while the other routed
            // dialogs here use the parent manager.
            dialog.show(activity?.supportFragmentManager ?: parentFragmentManager)
        }
    }

    private fun showSendRedPacketDialog() {
        val dialog = Router.getFragment("/game/send_red_packet") as BottomDialogFragment?
        if (dialog != null) {
            // Opened with no arguments.
            dialog.show(parentFragmentManager)
        }
    }

    private fun showNorsaRaPKFragment() {
        // Same rule as game PK but using the mic PK admin permission, passed as extra_can_start.
        val canMicPK = memberViewModel.isSelfInRoom ||
                (memberViewModel.isOnline && RoomAdminPermissionSetting.micPK)
        val dialog = Router.getFragment("/game/mic_charm_pk/setting") as BaseDialogFragment?
        if (dialog != null) {
            val args = Bundle().apply {
                putBoolean("extra_can_start", canMicPK)
            }
            dialog.arguments = args
            dialog.show(parentFragmentManager)
        }
    }

    private fun showRoomSettingDialog() {
        val dialog = Router.getFragment("/setting/room_setting") as BaseDialogFragment?
        if (dialog != null) {
            val args = Bundle().apply {
                // The owner uid, or 0 when it is unknown, is passed as extra_room_id.
                putLong("extra_room_id", RoomModule.getOwnerUid() ?: 0L)
            }
            dialog.arguments = args
            dialog.show(parentFragmentManager)
        }
    }

    private fun showSoundEffectDialog() {
        // Sound effects require the user to be speaking; otherwise only a toast is shown.
        if (!RoomModule.isSpeaking()) {
            Toaster.show(ResourceUtils.getString(R.string.room_sound_effect_need_on_mic))
            return
        }
        val dialog = Router.getFragment("/music/sound_effect") as BaseDialogFragment?
        if (dialog != null) {
            dialog.show(parentFragmentManager)
        }
    }

    private fun showWeddingPrivilegeWeb() {
        if (isInLuckyGameRoomMode()) {
            Toaster.show(ResourceUtils.getString(R.string.room_support_lucky_game_room_panel_tip))
            return
        }

        // The click is recorded before the page opens. The url is the configured wedding base with
        // the owner uid appended, or 0 when it is unknown. The height is 1242/750 of the screen
        // width, so a 1080 px wide screen gives 1788 px.
        RoomLocalService.clickedRoomWeddingPrivilege = true
        activity?.let { act ->
            val roomId = RoomModule.getOwnerUid() ?: 0
            val webDialog = WebViewFragmentBuilder()
                .setHeight(ScreenUtils.getScreenWidth() * 1242 / 750)
                .setTransparent(true)
                .build()
            webDialog?.showUrl(act.supportFragmentManager, "${WebUrlConfig.weddingPopularityUrl}$roomId")
        }
        dismiss()
    }

    private fun startCreateLudoGame() {
        // Ludo creation only resets the game in the Ludo view model; no dialog is opened here.
        ludoViewModel?.resetGame()
    }

    /**
     * 进入超级礼物 H5 页面
     */
    private fun goSuperGiftPage() {
        // Nothing happens when the fragment is not attached to an activity.
        activity?.let { act ->
            Router.build(act, "/web/full_screen")
                .withSerializable("extra_h5_game_scene", IGameService.GameScene.FullScreenActivity)
                .withString("extra_url", WebUrlConfig.superGiftUrl)
                .start()
        }
    }

    private fun initFixedSettingButtons() {
        val selfUid = ProfileModule.getSelfUserId()
        // Roles come from the room service's member controller here, while showLuckyNumberSetting
        // reads them through RoomMemberViewModel.
        val isOwner = wpRoomService().memberController.isOwner(selfUid)
        val isAdmin = wpRoomService().memberController.isAdmin(selfUid)
        
        // 初始化房间设置按钮
        binding.roomSettingItem.root.visible()
        binding.roomSettingItem.ivEntrance.setImageResource(PlayCenterResources.getSettingIconRes(RoomPlayCenterSettingType.ROOM_SETTING))
        binding.roomSettingItem.tvEntrance.text = ResourceUtils.getString(PlayCenterResources.getSettingTitleRes(RoomPlayCenterSettingType.ROOM_SETTING))
        binding.roomSettingItem.clNew.gone() // 固定按钮不显示NEW角标
        // Opens the same dialog as the ROOM_SETTING list entrance but leaves the panel open, since
        // no dismiss follows.
        binding.roomSettingItem.root.clickWithTrigger {
            showRoomSettingDialog()
        }
        
        // 初始化音效设置按钮（房主或有音效权限的管理员可见）
        val canVoiceEffect = isOwner || (isAdmin && RoomAdminPermissionSetting.voiceEffect)
        if (canVoiceEffect) {
            binding.soundEffectItem.root.visible()
            binding.soundEffectItem.ivEntrance.setImageResource(PlayCenterResources.getSettingIconRes(RoomPlayCenterSettingType.SOUND_EFFECT))
            binding.soundEffectItem.tvEntrance.text = ResourceUtils.getString(PlayCenterResources.getSettingTitleRes(RoomPlayCenterSettingType.SOUND_EFFECT))
            binding.soundEffectItem.clNew.gone() // 固定按钮不显示NEW角标
            // Unlike the SOUND_EFFECT list entrance, this leaves the panel open after the tap.
            binding.soundEffectItem.root.clickWithTrigger {
                showSoundEffectDialog()
            }
        } else {
            binding.soundEffectItem.root.gone()
        }
        
        // 显示固定设置区域
        binding.llFixedSettings.visible()
    }

    private fun isInLuckyGameRoomMode(): Boolean {
        // Missing mic mode info counts as not being in lucky game room mode.
        val info = seatController.getMicModeInfo()
        return info != null && info.micMode == RoomMicMode.ROOM_MIC_LUCKY_GAME_ROOM.modeId
    }

    private fun onPkInitiateSetting(): Boolean {
        // Only a first config value equal to 1 turns the setting on; a missing list or value gives
        // false.
        val settingKey = GlobalConfigType.GLOBAL_ROOM_INITIATE_PK_SETTING.value
        val info = attrViewModel.getRoomConfigList(settingKey)
        return info?.getOrNull(0)?.toInt() == 1
    }

    /**
     * Checks run in order: lucky game room mode first, then the initiate-PK rule, which blocks
     * only when the setting is on and the member view model says the user cannot start a single
     * PK. The setting is read again and passed as room_single_pk_btn.
     */
    private fun showCreateSinglePKDialog() {
        if (isInLuckyGameRoomMode()) {
            Toaster.show(ResourceUtils.getString(R.string.room_support_lucky_game_room_panel_tip))
            return
        }
        if (onPkInitiateSetting() && !memberViewModel.canInitiateSinglePk()) {
            Toaster.show(R.string.room_initiate_1v1_pk_tip)
            return
        }

        val dialog = Router.getFragment("/pk/create_single_pk") as BaseDialogFragment?
        if (dialog != null) {
            val args = Bundle().apply {
                putBoolean("room_single_pk_btn", onPkInitiateSetting())
            }
            dialog.arguments = args
            dialog.show(parentFragmentManager)
        }
    }

    companion object {

        const val TAG = "RoomPlayCenterPanelFragment"

        /**
         * Argument key read in onCreate for a parcelable list of preloaded entries.
         */
        const val EXTRA_ROOM_GAME_DATA = "extra_room_game_data"
    }
}
