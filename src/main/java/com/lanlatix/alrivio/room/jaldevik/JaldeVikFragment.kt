/*
 * Hosts one seats template as a child fragment in fragment_container_seats and swaps it as the
 * room state changes. When the view is created, the template is picked from the room seat view
 * model's current mic mode pair. After that, switches are driven by that view model's
 * micSeatsTemplate, the PK team result and status streams, and the gifter battle finished and
 * ready streams. Each switch helper records the new instance in currentSeatsTemplate before
 * committing the replace, and the seat view lookups read that field. Entering the wedding template
 * also checks the room's couple status and may show a one-time blessing dialog that can lead to
 * the gift panel.
 */
package com.lanlatix.alrivio.room.jaldevik

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.backpack.CoupleInfo
import app.backpack.WeddingBlessConfig
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.simpleLazy
import couple.CoupleViewModel2
import app.view.ResourceUtils
import app.webconfig.WebUrlConfig
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.R as AppR
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.config.getGlobalConfigManager
import com.lanlatix.alrivio.module.couple.CoupleModule
import com.lanlatix.alrivio.module.couple.dialog.CpCommonDialog
import com.lanlatix.alrivio.module.pk.PKModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.module.room.data.MicSeatsTemplate
import com.lanlatix.alrivio.module.room.data.RoomMicMode
import com.lanlatix.alrivio.module.webview.WebViewFragmentBuilder
import com.lanlatix.alrivio.room.jaldevik.column5.Column5SeatsTemplate
import com.lanlatix.alrivio.room.jaldevik.defaults.DefaultSeatsTemplate
import com.lanlatix.alrivio.room.jaldevik.gifterbattle.GifterBattleSeatsTemplate
import com.lanlatix.alrivio.room.jaldevik.pk.PKSeatsTemplate
import com.lanlatix.alrivio.room.jaldevik.video.VideoRoomSeatsTemplate
import com.lanlatix.alrivio.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.jaldevik.wedding.WeddingBlessLocalService
import com.lanlatix.alrivio.room.jaldevik.wedding.WeddingRoomSeatsTemplate
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import com.lanlatix.alrivio.webview.WebViewDialogFragment

/**
 * The mic seats fragment; hosts the current seats template.
 *
 * 房间麦位界面
 */
class JaldeVikFragment : BaseJaldeVikFragment(R.layout.fragment_mic_seat) {

    companion object {
        private const val TAG = "JaldeVikFragment"
    }

    /**
     * The view model is scoped to the activity, so every fragment of that activity asking the same
     * way gets the same instance with the same mic template state.
     */
    private val roomSeatViewModel by viewModels<RoomSeatViewModel>(ownerProducer = { requireActivity() }) { ViewModelFactory() }

    private val pkViewModel by simpleLazy {
        PKModule.getPkRankViewModel(requireActivity())
    }

    /**
     * This is nullable: when getRingViewModel gives null, checkWeddingBless observes nothing and
     * no blessing dialog appears.
     */
    private val coupleViewModel: CoupleViewModel2? by simpleLazy {
        CoupleModule.getRingViewModel(requireActivity())
    }

    /**
     * The room id is passed as the uid for the couple lookup. A non-Success result or a missing
     * couple falls back to Int.MAX_VALUE, which fails the test, so only a loaded couple with
     * status 0 or 1 leads to the dialog. For example, status 1 shows it and status 2 does not.
     */
    private fun checkWeddingBless() {
        RoomModule.getRoomId()?.let { roomId ->
            coupleViewModel?.getCpByUid(roomId)?.observe(viewLifecycleOwner) {
                val couple = (it as? Resource.Success<CoupleInfo>)?.data
                if ((couple?.status ?: Int.MAX_VALUE) <= 1) {
                    showWeddingBlessDialog()
                }
            }
        }
    }

    private val gifterBattleViewModel by simpleLazy {
        PKModule.getPkViewModel(requireActivity())
    }

    /**
     * This is null until the first switch. It is assigned before the transaction is committed, so
     * type checks and lookups see the new template even while its view does not exist yet.
     */
    private var currentSeatsTemplate: BaseSeatsTemplate<out BaseDefaultSeatView, out BaseSeatsTemplateViewModel>? = null

    /**
     * Returns the seat view from the specified position.
     * @param index 麦位index
     */
    fun getSeatViewByIndex(index: Int): BaseSeatView? {
        // The test passes when no template exists, and then the safe call yields null anyway. It
        // also passes when the template's view exists. It fails only for a template whose view is
        // not created yet, such as right after a switch.
        return if (currentSeatsTemplate?.isViewCreated() != false) {
            currentSeatsTemplate?.getSeatView(index)
        } else null
    }

    /**
     * Returns the seat view of the given user.
     * @param uid 用户id
     */
    fun getSeatViewByUid(uid: Long): BaseSeatView? {
        return if (currentSeatsTemplate?.isViewCreated() != false) {
            currentSeatsTemplate?.getSeatViewByUid(uid)
        } else {
            null
        }
    }

    /**
     * Picks the first template from the mode pair already held by the shared view model. If the
     * pair is null, the default template is used.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        switchJaldeVikTemplate()
    }

    /**
     * Keeps the current template and only reloads its data, and only if its view exists.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        reloadCurrentSeatsTemplate()
    }

    /**
     * The fetched template is not used here; it comes back through the micSeatsTemplate observer
     * in observeViewModel. Without an owner uid, nothing is requested.
     */
    override fun loadData() {
        super.loadData()

        RoomModule.getOwnerUid()?.let {
            roomSeatViewModel.loadMicTemplate(it)
        }
    }

    /**
     * The emitted values of the PK and gifter battle streams are ignored, so any emission forces
     * its template. Team result gives TeamPK, team status gives Default, battle finished gives
     * GifterBattle and battle ready gives Default. Whichever stream emits last decides the
     * template.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        pkViewModel?.getTeamResult()?.observe(viewLifecycleOwner) {
            switchJaldeVikTemplate(MicSeatsTemplate.TeamPK)
        }

        pkViewModel?.getTeamStatus()?.observe(viewLifecycleOwner) {
            switchJaldeVikTemplate(MicSeatsTemplate.Default)
        }

        roomSeatViewModel.micSeatsTemplate.observe(viewLifecycleOwner) {
            switchJaldeVikTemplate(it)
        }

        gifterBattleViewModel?.let { gifterBattle ->
            gifterBattle.getBattleFinished().observe(viewLifecycleOwner) {
                switchJaldeVikTemplate(MicSeatsTemplate.GifterBattle)
            }
            gifterBattle.isBattleReady().observe(viewLifecycleOwner) {
                switchJaldeVikTemplate(MicSeatsTemplate.Default)
            }
        }
    }

    /**
     * Both arguments are ignored. Refetching the seats updates the template through
     * micSeatsTemplate.
     */
    override fun switchMicMode(mode: RoomMicMode, layout: RoomMicMode) {
        // Without an owner uid, this does nothing.
        RoomModule.getOwnerUid()?.let {
            roomSeatViewModel.loadMicTemplate(it)
        }
    }

    /**
     * Maps a template value to a switch helper. GameRoom has no template of its own: it uses the
     * layout half of the mode pair, so a 15 or 20 layout gives five columns and any other layout,
     * or no pair at all, gives the default.
     */
    private fun switchJaldeVikTemplate(template: MicSeatsTemplate) {
        when (template) {
            MicSeatsTemplate.Default -> switchToDefaultSeatsTemplate()
            MicSeatsTemplate.Columns5 -> switchToColumns5SeatsTemplate()
            MicSeatsTemplate.TeamPK -> switchToPKSeatsTemplate()
            MicSeatsTemplate.WeddingRoom -> switchToWeddingRoomSeatsTemplate()
            MicSeatsTemplate.GifterBattle -> switchToGifterBattleSeatsTemplate()
            MicSeatsTemplate.VideoRoom -> switchToVideoRoomTemplate()
            MicSeatsTemplate.GameRoom -> {
                val currentMode = roomSeatViewModel.currentMicModePair?.second
                if (currentMode == RoomMicMode.ROOM_MIC_15_LAYOUT || currentMode == RoomMicMode.ROOM_MIC_20_LAYOUT) {
                    switchToColumns5SeatsTemplate()
                } else {
                    switchToDefaultSeatsTemplate()
                }
            }
        }
    }

    /**
     * The first element of the pair selects video or wedding rooms. Otherwise the second element
     * selects the layout, so a pair whose second element is ROOM_MIC_20_LAYOUT and whose first is
     * neither of those gives the five-column template.
     */
    private fun switchJaldeVikTemplate() {
        val currentMode = roomSeatViewModel.currentMicModePair
        val currentMicRoomMode = currentMode?.second
        when (currentMode?.first) {
            RoomMicMode.ROOM_MIC_VIDEO_ROOM -> switchToVideoRoomTemplate()
            RoomMicMode.ROOM_MIC_WEDDING_ROOM -> switchToWeddingRoomSeatsTemplate()
            else -> {
                if (currentMicRoomMode == RoomMicMode.ROOM_MIC_15_LAYOUT || currentMicRoomMode == RoomMicMode.ROOM_MIC_20_LAYOUT) {
                    switchToColumns5SeatsTemplate()
                } else {
                    switchToDefaultSeatsTemplate()
                }
            }
        }
    }

    /**
     * Like the other switch helpers, this returns early when a template of the same class is
     * current, so repeated emissions do not recreate the child fragment or lose its state.
     */
    private fun switchToColumns5SeatsTemplate() {
        if (currentSeatsTemplate is Column5SeatsTemplate) return

        val seatsTemplate = Column5SeatsTemplate()
        currentSeatsTemplate = seatsTemplate

        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container_seats, seatsTemplate)
            .commit()
    }

    /**
     * A null result from the router shows nothing.
     */
    internal fun showGiftPanel() {
        (Router.getFragment("/room/send_gift_panel") as BaseDialogFragment?)?.show(childFragmentManager)
    }

    private fun showWeddingBlessDialog() {
        // This runs only while the fragment is added, its context is an Activity and the wedding
        // template is current.
        if (isAdded && isActivityAttach(context) && currentSeatsTemplate is WeddingRoomSeatsTemplate) {
            val weddingBlessService = WeddingBlessLocalService
            // The flag lives on WeddingBlessLocalService, not on this fragment, so it outlasts a
            // recreated fragment or template.
            if (weddingBlessService.isShowWeddingBless) {
                return
            }
            // Only the first cached entry is parsed. A missing or blank entry falls back to the
            // default bless award.
            val configData = getGlobalConfigManager().getCachedConfigs(GlobalConfigType.GLOBAL_ROOM_WEDDING_BLESSING_CONFIG)
            val configJson = configData?.firstOrNull()

            val configBlessAward = if (!configJson.isNullOrBlank()) {
                getGson().fromJson(configJson, WeddingBlessConfig::class.java).blessAward
            } else {
                WeddingBlessConfig.defaultBlessAward()
            }

            val anchorUid = RoomModule.getRoomId()
            val myUid = ProfileModule.getSelfUserId()
            val myCoupleUid = CoupleModule.getCoupleId()

            // The own-room branch covers the current user being the room id, or the room id
            // matching the couple id. If both of those ids are null, the second test is also true
            // and the own-room texts are used.
            CpCommonDialog.Builder()
                .setTitle(ResourceUtils.getString(AppR.string.common_tips))
                .setContent(
                    if ((anchorUid != null && anchorUid == myUid) || anchorUid == myCoupleUid) {
                        ResourceUtils.getString(R.string.room_wedding_bless_tip_content, configBlessAward)
                    } else {
                        ResourceUtils.getString(R.string.room_wedding_bless_tip_content_extra, configBlessAward)
                    }
                )
                .setConfirmText(
                    if ((anchorUid != null && anchorUid == myUid) || anchorUid == myCoupleUid) {
                        ResourceUtils.getString(AppR.string.commonui_confirm)
                    } else {
                        ResourceUtils.getString(AppR.string.room_wedding_bless_them)
                    }
                )
                .setCancelable(true)
                .setOnConfirmClick {
                    // This is the negation of the own-room test above, so only visitors get the
                    // gift panel on confirm.
                    if (!(anchorUid != null && anchorUid == myUid) && !(anchorUid == myCoupleUid)) {
                        // 不是自己或 CP 的房间时显示礼物面板
                        showGiftPanel()
                    }
                }
                .show(childFragmentManager)

            // The flag is set right after showing, not on confirm, so dismissing the dialog also
            // stops later prompts.
            weddingBlessService.isShowWeddingBless = true
        }
    }

    private fun isActivityAttach(context: Context?): Boolean {
        // This is true only for an Activity context whose application is non-null.
        return context is Activity && context.application != null
    }

    private fun switchToDefaultSeatsTemplate() {
        if (currentSeatsTemplate is DefaultSeatsTemplate) return

        val seatsTemplate = DefaultSeatsTemplate()
        currentSeatsTemplate = seatsTemplate

        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container_seats, seatsTemplate)
            .commit()
    }

    private fun switchToGifterBattleSeatsTemplate() {
        if (currentSeatsTemplate is GifterBattleSeatsTemplate) return

        val seatsTemplate = GifterBattleSeatsTemplate()
        currentSeatsTemplate = seatsTemplate

        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container_seats, seatsTemplate)
            .commit()
    }

    private fun switchToPKSeatsTemplate() {
        if (currentSeatsTemplate is PKSeatsTemplate) return

        val seatsTemplate = PKSeatsTemplate()
        currentSeatsTemplate = seatsTemplate

        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container_seats, seatsTemplate)
            .commit()
    }

    private fun switchToVideoRoomTemplate() {
        if (currentSeatsTemplate is VideoRoomSeatsTemplate) return

        val videoRoomSeatsTemplate = VideoRoomSeatsTemplate()
        currentSeatsTemplate = videoRoomSeatsTemplate

        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container_seats, videoRoomSeatsTemplate)
            .commit()
    }

    private fun switchToWeddingRoomSeatsTemplate() {
        if (currentSeatsTemplate is WeddingRoomSeatsTemplate) return

        val weddingRoomSeatsTemplate = WeddingRoomSeatsTemplate()

        // Opens a transparent web view whose height keeps a 1242:750 ratio to the screen width,
        // using integer math. For example, a width of 1080 gives 1080*1242/750 = 1788. A missing
        // owner uid appends 0 to the URL.
        weddingRoomSeatsTemplate.setOnWeddingRedPacketClick {
            activity?.let {
                val anchorUid = RoomModule.getOwnerUid() ?: 0L

                val height = ScreenUtils.getScreenWidth() * 1242 / 750
                WebViewFragmentBuilder()
                    .setHeight(height)
                    .setTransparent(true)
                    .build()
                    ?.showUrl(it.supportFragmentManager, WebUrlConfig.weddingPopularityUrl + anchorUid)
            }
        }

        currentSeatsTemplate = weddingRoomSeatsTemplate

        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container_seats, weddingRoomSeatsTemplate)
            .commit()

        // This must come after currentSeatsTemplate is set, because showWeddingBlessDialog returns
        // unless the current template is the wedding one.
        checkWeddingBless()
    }

    private fun reloadCurrentSeatsTemplate() {
        // This skips templates whose view is not created yet; those are expected to load their
        // data when their view is set up.
        if (currentSeatsTemplate?.isViewCreated() == true) {
            currentSeatsTemplate?.loadData()
        }
    }
}
