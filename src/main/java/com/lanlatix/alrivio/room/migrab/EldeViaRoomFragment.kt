/*
 * Runs a mic-grab room screen: it reads two launch arguments, builds two dynamic layer containers,
 * picks up three child fragments by tag and adds a fourth one obtained from the router, then
 * attaches five view components that draw into those layers. The layers are lateinit and set in
 * initViews, and initComponents reads them. The fragments and components are kept in two lists so
 * handleNewIntent can pass each new intent on to them. Both the back key and the routed fragment's
 * exit callback open one confirmation dialog. Outside release builds, two view model streams are
 * printed into debug text views.
 */
package com.lanlatix.alrivio.room.migrab

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import app.log.Logger
import resource.resString as transString
import com.lanlatix.alrivio.commonui.ext.isAlive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.layout.DynamicLayers
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.module.gift.widget.SendGiftNoticeLayout
import com.lanlatix.alrivio.module.eldevia.EldeViaModule
import com.lanlatix.alrivio.module.eldevia.fragment.IEldeViaFragment
import com.lanlatix.alrivio.module.room.data.RoomType
import com.lanlatix.alrivio.room.BaseRoomFragment
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.activity.ActivityComp
import com.lanlatix.alrivio.room.attr.info.RoomDetailInfoFragment
import com.lanlatix.alrivio.room.car.LudoRoomCarComp
import com.lanlatix.alrivio.room.chat.ChatMessageFragment
import com.lanlatix.alrivio.room.gift.view.LudoRoomGiftComp
import com.lanlatix.alrivio.room.gift.view.RoomSendGiftComboComp
import com.lanlatix.alrivio.room.jaldevik.eldevia.EldeViaJaldeVikFragment
import com.lanlatix.alrivio.room.migrab.comp.EldeViaCallback
import com.lanlatix.alrivio.room.migrab.comp.EldeViaComp
import com.lanlatix.alrivio.room.migrab.guide.ClickGrabGuide
import databinding.FragmentMicGrabRoomBinding
import statusbar.StatusBarUtil
import app.AppHolder as AppContextHolder
import com.lanlatix.frame.base.LazyFactory
import com.lanlatix.frame.util.dp

class EldeViaRoomFragment : BaseRoomFragment(RoomType.MIC_GRAB, R.layout.fragment_mic_grab_room), EldeViaCallback {

    private val binding by viewBinding(FragmentMicGrabRoomBinding::bind)

    private lateinit var baseDynamicLayers: DynamicLayers<ConstraintLayout, ConstraintLayout.LayoutParams>
    private lateinit var bottomRightDynamicLayers: DynamicLayers<LinearLayoutCompat, LinearLayoutCompat.LayoutParams>

    private lateinit var chatMessageFragment: ChatMessageFragment
    private lateinit var bottomOperateFragment: EldeViaBottomOperateFragment
    private lateinit var jaldeVikFragment: EldeViaJaldeVikFragment

    /**
     * Holds the mic seat, chat and bottom bar fragments, plus the routed fragment only when
     * routing succeeded; handleNewIntent walks it in that order.
     */
    private val fragmentList = ArrayList<BaseFragment>()
    /**
     * Filled in initComponents with the five attached components, in attach order.
     */
    private val compList = ArrayList<ViewComponent>()
    /**
     * Set only by a successful inflateEldeViaFragment; otherwise stays null.
     */
    private var eldeViaFragment: IEldeViaFragment? = null

    /**
     * Scoped to the activity when attached, else to this fragment; every use goes through safe
     * calls, so a null result skips those calls.
     */
    private val eldeViaViewModel by LazyFactory.createLazy {
        EldeViaModule.getEldeViaViewModel(activity ?: this)
    }
    /**
     * Null only when there is no arguments bundle; create always stores a value.
     */
    private var maxUnPrepareSecond: Int? = null
    private var gameInfo: String? = null

    companion object {
        fun create(maxUnPrepareTime: Int?, gameInfo: String?): EldeViaRoomFragment {
            val args = Bundle()
            val fragment = EldeViaRoomFragment()
            // A null time becomes 15, so a fragment built here never carries a missing time.
            args.putInt("extra_mic_grab_max_un_prepare_time", maxUnPrepareTime ?: 15)
            args.putString("extra_mic_grab_game_info", gameInfo)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 if the key is absent, so a fragment not built through create
        // reads 0 rather than 15.
        maxUnPrepareSecond = arguments?.getInt("extra_mic_grab_max_un_prepare_time")
        gameInfo = arguments?.getString("extra_mic_grab_game_info")
    }

    override fun initComponents() {
        super.initComponents()
        // This reads baseDynamicLayers and bottomRightDynamicLayers, which are lateinit and set in
        // initViews, so it must run after initViews. Without an activity it falls back to
        // eldeViaFragment, which stays null if routing failed.
        val eldeViaComp = EldeViaComp(this, activity ?: eldeViaFragment, binding.ivSingerLight, binding.layoutEldeViaButton, binding.svgaEvaluateResult, this).attach()
        compList.add(eldeViaComp)
        val activityComp = ActivityComp(this, bannerLayers = bottomRightDynamicLayers).attach()
        compList.add(activityComp)
        val giftComp = LudoRoomGiftComp(this, baseDynamicLayers).attach()
        compList.add(giftComp)
        // The lambda gives the car component a vertical pixel position. If the gift notice layer
        // exists, its channelsHeight is used; if not, it is estimated, e.g. chat top 800 plus half
        // of a 3-channel height of 300 gives 950; once the fragment is no longer alive, half the
        // screen height is used.
        val carComp = LudoRoomCarComp(this, baseDynamicLayers) {
            if (isAlive()) {
                val layout = baseDynamicLayers.findView<SendGiftNoticeLayout>(R.id.id_chat_room_gift_notice_view)
                if (layout != null) {
                    layout.channelsHeight
                } else {
                    binding.idRoomChatMessage.top + SendGiftNoticeLayout.measureChannelsHeight(3) / 2
                }
            } else {
                ScreenUtils.screenHeight() / 2
            }
        }.attach()
        compList.add(carComp)
        val comboComp = RoomSendGiftComboComp(this, baseDynamicLayers).attach()
        compList.add(comboComp)
    }

    override fun initViews() {
        super.initViews()

        // 动态生成需要的浮层
        baseDynamicLayers = DynamicLayers(this, binding.root, effectViewIds, ChatRoomLayerFactory())
        // These layers sit in the bottom-right layout and are handed to ActivityComp as its banner
        // host.
        bottomRightDynamicLayers = DynamicLayers(this, binding.idRoomBottomRightLayout, activityViewIds, RoomActivityLayerFactory())

        ClickGrabGuide.show(this)

        // Pushes the room content down by the status bar height.
        binding.flEldeVia.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = StatusBarUtil.getStatusBarHeight(requireActivity())
        }
        // The background starts 44dp above where the content starts, e.g. a 24dp status bar gives
        // a margin of -20dp.
        binding.roomBg.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = StatusBarUtil.getStatusBarHeight(requireActivity()) - 44.dp
        }

        // 麦位
        jaldeVikFragment = findFragmentByTag(R.string.tag_room_mic_seat.transString())
        // 房间消息
        chatMessageFragment = findFragmentByTag(R.string.tag_room_chat_message.transString())
        // 底部操作栏入口
        bottomOperateFragment = findFragmentByTag(R.string.tag_room_bottom_bar.transString())

        fragmentList.add(jaldeVikFragment)
        fragmentList.add(chatMessageFragment)
        fragmentList.add(bottomOperateFragment)

        // Runs after the three lookups, so the routed fragment is the last entry in fragmentList.
        inflateEldeViaFragment()

        // Release builds hide both debug views. Other builds start with the panel shown and the
        // toggle hidden, and clicking either one swaps which of the two is visible.
        if (AppContextHolder.isRelease()) {
            binding.tvTestToggle.hide()
            binding.clTest.hide()
        } else {
            binding.tvTestToggle.hide()
            binding.clTest.show()
            binding.tvTestToggle.setOnClickListener {
                if (binding.tvTestToggle.isVisible) {
                    binding.tvTestToggle.hide()
                    binding.clTest.show()
                } else {
                    binding.tvTestToggle.show()
                    binding.clTest.hide()
                }
            }
            binding.clTest.setOnClickListener {
                if (binding.clTest.isVisible) {
                    binding.clTest.hide()
                    binding.tvTestToggle.show()
                } else {
                    binding.clTest.show()
                    binding.tvTestToggle.hide()
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment> findFragmentByTag(tag: String): T {
        return childFragmentManager.findFragmentByTag(tag) as T
    }

    private fun inflateEldeViaFragment() {
        // as? yields null both when the router has nothing and when the result is not an
        // IEldeViaFragment; either way the failure is logged and the room goes on without it.
        val fragment = Router.getFragment("/eldevia") as? IEldeViaFragment
        if (fragment == null) {
            Logger.e("tag_room", "inflateEldeViaFragment fail")
            return
        }
        // Both callbacks check isAlive first and do nothing otherwise.
        fragment.setDoExitRoom {
            if (isAlive()) {
                exitDialog()
            }
        }
        fragment.setDoShowRoomInfo {
            if (isAlive()) {
                // The info dialog is built by reflection through its no-argument constructor and
                // shown with no arguments.
                val infoFragment = RoomDetailInfoFragment::class.java.newInstance()
                infoFragment.arguments = null
                infoFragment.show(childFragmentManager)
            }
        }
        eldeViaFragment = fragment
        // commitAllowingStateLoss lets the replace go through even after state has been saved, at
        // the cost of the change not being kept on restore.
        childFragmentManager.beginTransaction().replace(R.id.fl_mic_grab, fragment).commitAllowingStateLoss()
        fragmentList.add(fragment)
    }

    /**
     * Does nothing when not alive; otherwise it passes the intent to the fragments first, then to
     * the components, each in list order.
     */
    override fun handleNewIntent(intent: Intent?) {
        if (!isAlive()) {
            return
        }
        for (fragment in fragmentList) {
            fragment.onNewIntent(intent)
        }
        for (comp in compList) {
            comp.onNewIntent(intent)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Both observers are registered only outside release builds and only fill the debug text
        // views.
        if (!AppContextHolder.isRelease()) {
            eldeViaViewModel?.getGameStatusLiveData()?.observe(this) {
                // Server-side settings are read on each client status change, so the panel shows
                // whatever settings were current at that moment.
                val gameInfo = eldeViaViewModel?.getGrabSettings()
                binding.tvTest.text = "游戏状态(客户端):" + it +
                        " \n\n游戏信息(服务端):\n" +
                        "roomId:${gameInfo?.roomId} \n" +
                        "gameId:${gameInfo?.gameId} \n" +
                        "gameState:${gameInfo?.status} \n" +
                        "currentStateDuration:${gameInfo?.grabCountDown} \n" +
                        "(currentRound/totalRound):${gameInfo?.currentCount}/${gameInfo?.totalCount} \n" +
                        "currentSongInfo:(id:${gameInfo?.songInfo?.songId}, name:${gameInfo?.songInfo?.songName}) \n" +
                        "currentSingerId:${gameInfo?.singerUid} \n" +
                        "currentSingerSingResult:${gameInfo?.evaluateResult}"
            }

            eldeViaViewModel?.getUserGameInfoMapLiveData()?.observe(this) {
                val sb = StringBuilder()
                // A null map prints nothing; each entry becomes one line keyed by mic seat index,
                // and a null value prints its fields as null.
                for (mutableEntry in it.orEmpty()) {
                    val index = mutableEntry.key
                    val gameUid = mutableEntry.value?.gameUid
                    val state = mutableEntry.value?.userGameStatus
                    val health = mutableEntry.value?.health
                    sb.append("麦位:${index}, uid:${gameUid}, state:${state}, health:${health}")
                    sb.append("\n")
                }
                binding.tvTest2.text = sb.toString()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sends the grab request once the view exists, passing gameInfo as it was given (possibly
        // null) and the time read in onCreate.
        eldeViaViewModel?.applyGrabRequest(gameInfo, maxUnPrepareSecond)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the guide that initViews shows.
        ClickGrabGuide.dismiss()
    }

    /**
     * The dialog is itself the confirmation, so the positive action exits with withConfirm =
     * false; cancel and dismissing do nothing.
     */
    private fun exitDialog() {
        CommonDialog.CommonDialogBuilder()
            .content(R.string.room_mic_grab_exit_game_tips.transString())
            .onPositive {
                exitRoom(withConfirm = false)
            }
            .positiveText(com.lanlatix.alrivio.R.string.commonui_confirm.transString())
            .negativeText(com.lanlatix.alrivio.R.string.commonui_cancel.transString())
            .onNegative { }
            .cancelable(true)
            .show(childFragmentManager)
    }

    /**
     * Closing is allowed at once by passing true.
     */
    override fun onRoomClose(close: (Boolean) -> Unit) {
        close.invoke(true)
    }

    /**
     * Minimizing this room type is refused by passing false.
     */
    override fun onRoomMinimize(minimize: (Boolean) -> Unit) {
        minimize(false)
    }

    /**
     * Checks the event's key code rather than the keyCode argument; a null event returns false. A
     * back event opens the exit dialog and is consumed.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (event?.keyCode == KeyEvent.KEYCODE_BACK) {
            exitDialog()
            return true
        }
        return false
    }

    /**
     * Called through EldeViaCallback; it passes true to the bottom bar's mic mute handler.
     */
    override fun onClickSingFinish() {
        bottomOperateFragment.handleMicMuteChanged(true)
    }
}
