/*
 * Keeps per-level VIP and SVIP presentation configs: built-in defaults are seeded at construction
 * and server responses overwrite them. It also turns server pushes into level-upgrade dialogs,
 * listener callbacks and headline float views. Work runs in coroutines started with launch, and UI
 * work switches to Dispatcher.main and attaches to the current top activity, doing nothing when
 * that activity is missing or of the wrong type. Enter-room and share-room experience grants are
 * limited to once per local day by timestamps in LevelLocalService, which are written only after
 * the server call succeeds. Each birthday check shows at most one gift dialog.
 */
package com.lanlatix.alrivio.level.manager

import android.os.Bundle
import android.text.format.DateUtils
import androidx.fragment.app.FragmentActivity
import app.level.api.LevelApi
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.download.manager.getDownloadManager
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.UriSubscriber
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.floatview.WindowManagerProxy
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.alrivio.level.BirthdayBagDialog
import com.lanlatix.alrivio.level.R
import com.lanlatix.alrivio.level.data.AddLevelExpType
import com.lanlatix.alrivio.level.datasource.local.LevelLocalService
import com.lanlatix.alrivio.level.floatview.LevelUpgradeData
import com.lanlatix.alrivio.level.floatview.LevelUpgradeHeadlineFloatView
import com.lanlatix.alrivio.level.data.GiftItemData
import com.lanlatix.alrivio.level.data.toGiftItemData
import com.lanlatix.alrivio.level.data.LevelUpgradeNotify
import com.lanlatix.alrivio.module.level.data.UserLevelConfigRewardData
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.data.GetProfileScene
import com.lanlatix.alrivio.module.room.RoomModule
import app.AppHolder
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.lazyInit
import level.dialog.LevelUpgradeDialogBuilder
import floatview.FloatViewFactory
import app.net.ApiResponse
import app.item.SelectableItem
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.lanlatix.alrivio.module.room.data.RoomUserLevelUpNotify as CongratulateNotify
import leveldata.LevelConfig
import com.lanlatix.alrivio.level.LevelIcon
import leveldata.LevelInfo
import levelmodel.LevelUpNotify
import app.level.model.ReplyAnchorMessageReq as ReceiveBirthdayBagRequest
import level.listener.LevelUpgradeListener
import app.log.Logger as LogUtil
import app.view.ResourceUtils
import app.toast2.Toaster
import app.profile.service.getUserInfoByUid
import app.level.goldGradientColors
import app.level.purpleGradientColors
import app.level.vip3ProfileCardJson
import app.level.vip4OnlineBackgroundUrl
import app.level.vip4ProfileCardJson
import app.level.vip5OnlineBackgroundUrl
import app.level.vip5ProfileCardJson
import app.level.vip6OnlineBackgroundUrl
import app.level.vip6ProfileCardJson
import app.level.vipMedal1Json
import app.level.vipMedal2Json
import app.level.vipMedal3Json
import app.level.vipMedal4Json
import app.level.vipMedal5Json
import app.level.vipMedal6Json

class LevelManager : BaseFrame<LevelUpgradeListener>(), LevelManager2 {

    /**
     * Fetches the server VIP configs and overwrites the seeded defaults level by level. On failure
     * the map is left as it was, and levels the server omits keep their defaults.
     */
    override fun pullVipConfigs() {
        launch {
            // 获取等级配置
            when (val res = levelHttpService.getVipConfig()) {
                is Resource.Success -> {
                    res.data.data?.vipConfigs?.forEach {
                        levelConfigs[it.level] = it
                        if (it.isSVip) {
                            val svipLevel = it.level
                            // SVIP gradient banding matches initLevelConfigs: level 2 or 3 gets
                            // purple, 4 and above gets gold, and anything else (for example 1 or
                            // 0) gets null. Non-SVIP entries keep whatever gradientColors they
                            // arrived with.
                            val gradientColors = when (svipLevel) {
                                in 2 until 4 -> purpleGradientColors
                                in 4..Int.MAX_VALUE -> goldGradientColors
                                else -> null
                            }
                            it.gradientColors = gradientColors
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Scans anchor messages for birthday-bag entries and shows a dialog for the first one whose
     * body parses to a non-empty reward list. Later matches are ignored in that run.
     */
    override fun checkBirthdayDay() {
        launch {
            when (val res = levelHttpService.getAnchorMessages()) {
                is Resource.Success -> {
                    res.data.data?.filter {
                        it.isBirthdayBagMessage()
                    }?.firstNotNullOfOrNull {
                        // A body that fails to parse is logged and yields null, so
                        // firstNotNullOfOrNull moves on to the next birthday message instead of
                        // ending the scan.
                        val rewardList: List<UserLevelConfigRewardData>? = try {
                            getGson().fromJson(it.messageBody, BirthdayGiftTypeToken().type)
                        } catch (e: Exception) {
                            AppHolder.logger.e("tag_gson", "froJsonErrorNull, e:$e")
                            null
                        }
                        rewardList?.takeIf { list -> list.isNotEmpty() }
                            ?.let { items ->
                                val giftItems = items.map { data ->
                                    data.toGiftItemData(App.instance.languageManager.getLanguageCode())
                                }
                                // The message id travels with the localized gifts so the dialog
                                // receives both through its arguments.
                                it.messageId to giftItems
                            }
                    }?.let {
                        // Dialog creation touches fragments, so this switches to the main
                        // dispatcher. The ArrayList copy is needed because
                        // Bundle.putParcelableArrayList accepts only an ArrayList.
                        withContext(Dispatcher.main) {
                            // 显示生日礼包弹窗
                            showRewardDialog(it.first, ArrayList(it.second))
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Keyed by VIP level. Levels 1 to 6 are seeded in init, and pullVipConfigs overwrites them per
     * level.
     */
    private val levelConfigs = HashMap<Int, LevelConfig>()

    /**
     * The cast throws ClassCastException for any item that is not LevelUpgradeData.
     */
    override fun createFloatView(data: SelectableItem): BaseFloatView =
        LevelUpgradeHeadlineFloatView(data as LevelUpgradeData)

    override suspend fun queryLevelInfo(uid: Long): Resource<ApiResponse<LevelInfo>> {
        return levelHttpService.getUserLevel(uid)
    }

    /**
     * Sends only the enum's raw type code to the server.
     */
    suspend fun addLevelExp(type: AddLevelExpType): Resource<ApiResponse<LevelInfo>> {
        return levelHttpService.addExp(type.type)
    }

    override fun getLevelConfig(svipLevel: Int): LevelIcon? {
        return svipConfigMap[svipLevel]
    }

    /**
     * Any non-success download, and a success carrying null data, both become the same
     * CommonDataNullError failure, so callers cannot see the original error.
     */
    override suspend fun downloadLevelEffectPath(url: String): Resource<WeFile> {
        val res = getDownloadManager().downloadResource(url)
        val file = if (res is Resource.Success) res.data else null
        return if (file == null) Resource.Failure(CommonDataNullError()) else Resource.Success(file)
    }

    /**
     * Returns null for a level that neither the defaults nor the server supplied, for example 7
     * unless the server sent it.
     */
    override fun getLevelProgress(newLevel: Int): LevelConfig? {
        return levelConfigs[newLevel]
    }

    /**
     * Grants enter-room experience at most once per local day, and a stored 0 means it was never
     * granted. The timestamp is written only on success, so a failed call is retried on the next
     * room entry that day.
     */
    override fun onEnterRoom() {
        val enterRoom = LevelLocalService.getEnterRoomTime2()
        if (enterRoom != 0L && DateUtils.isToday(enterRoom)) return  // 当日
        launch {
            val res = addLevelExp(AddLevelExpType.ENTER_ROOM)
            LogUtil.i("tag_level", "onEnterRoom", res)
            if (res is Resource.Success) {
                LevelLocalService.updateEnterRoomTime(System.currentTimeMillis())
            }
        }
    }

    /**
     * Uses the same once-per-day rule as onEnterRoom but keeps its own timestamp, so sharing and
     * entering are counted separately.
     */
    override fun onShareRoom() {
        val shareRoom = LevelLocalService.getShareRoomTime2()
        if (shareRoom != 0L && DateUtils.isToday(shareRoom)) return  // 当日
        launch {
            val res = addLevelExp(AddLevelExpType.SHARE_ROOM)
            LogUtil.i("tag_level", "onShareRoom", res)
            if (res is Resource.Success) {
                LevelLocalService.updateShareRoomTime(System.currentTimeMillis())
            }
        }
    }

    override fun pullSVipConfigs() {
        launch { getSVipConfigs() }
    }

    /**
     * Created on first use, which comes from the launched server calls in this class.
     */
    private val levelHttpService by lazy { App.instance.networkService.create(LevelApi::class.java) }

    /**
     * Filled from the server and merged key by key. Entries are never removed, so a level dropped
     * by a later response keeps its old icon.
     */
    private val svipConfigs = HashMap<Int, LevelIcon>()
    private suspend fun getSVipConfigs() {
        val res = levelHttpService.getSVipConfig()
        LogUtil.i("tag_level", "getSVipConfigs", res)
        if (res is Resource.Success) {
            res.data.data?.svipConfigMap?.forEach {
                svipConfigs[it.key] = it.value
            }
        }
    }

    private val svipDefaultConfigs = HashMap<Int, LevelIcon>()

    /**
     * The fallback is all or nothing: defaults are used only while no server entry exists. Once
     * any server level arrives, a level missing from the server returns null even if a default
     * exists.
     */
    private val svipConfigMap
        get() = if (svipConfigs.isNotEmpty()) svipConfigs else svipDefaultConfigs

    /**
     * A cache hit returns at once. A miss refetches from the server every time and then looks up
     * through svipConfigMap, so it can still return a default while the server map stays empty.
     */
    suspend fun getSVipLevelConfig(svipLevel: Int): LevelIcon? {
        svipConfigs[svipLevel]?.let { return it }
        getSVipConfigs()
        return svipConfigMap[svipLevel]
    }

    /**
     * The server response is discarded, and nothing retries on failure.
     */
    override fun doReceiveBirthdayBag(msgId: Long) {
        launch { levelHttpService.replyAnchorMessage(ReceiveBirthdayBagRequest(msgId)) }
    }

    // 服务端 SVIP 配置拉取到之前使用的默认配置（1~5级）
    private fun initSVipDefaults() {
        // repeat(5) runs it from 0 to 4, so it + 1 produces defaults for SVIP levels 1 through 5.
        repeat(6 - 1) {
            svipDefaultConfigs[it + 1] = LevelIcon(svipLevel = it + 1)
        }
    }

    /**
     * Built-in configs for levels 1 to 6 let lookups work before the server responds. Level 1 has
     * no gradient, 2 and 3 are purple, 4 to 6 are gold, and only 4 and above carry an online
     * background URL.
     */
    private fun initLevelConfigs() {
        val level1Config = LevelConfig(level = 1, medalAnim = vipMedal1Json)
        val level2Config = LevelConfig(level = 2, medalAnim = vipMedal2Json).apply {
            gradientColors = purpleGradientColors
        }
        val level3Config = LevelConfig(
            level = 3,
            medalAnim = vipMedal3Json,
            profileCardCarAnim = vip3ProfileCardJson
        ).apply {
            gradientColors = purpleGradientColors
        }

        val level4Config = LevelConfig(
            level = 4,
            medalAnim = vipMedal4Json,
            profileCardCarAnim = vip4ProfileCardJson,
            onlineBackgroundImageUrl = vip4OnlineBackgroundUrl
        ).apply {
            gradientColors = goldGradientColors
        }

        val level5Config = LevelConfig(
            level = 5,       // level 设置为 5
            medalAnim = vipMedal5Json,
            profileCardCarAnim = vip5ProfileCardJson,
            onlineBackgroundImageUrl = vip5OnlineBackgroundUrl
        ).apply {
            gradientColors = goldGradientColors
        }

        val level6Config = LevelConfig(
            level = 6,       // level 设置为 6
            medalAnim = vipMedal6Json,
            profileCardCarAnim = vip6ProfileCardJson,
            onlineBackgroundImageUrl = vip6OnlineBackgroundUrl
        ).apply {
            gradientColors = goldGradientColors
        }

        levelConfigs[1] = level1Config
        levelConfigs[2] = level2Config
        levelConfigs[3] = level3Config
        levelConfigs[4] = level4Config
        levelConfigs[5] = level5Config
        levelConfigs[6] = level6Config
    }

    private val levelUpNotifyListener = object : UriSubscriber<LevelUpNotify>() {
        override val uri: String = "URI_LEVEL_UP_NOTIFY"

        // Null payloads are dropped here, which lets onReceive take a non-null LevelUpNotify.
        override fun filter(data: LevelUpNotify?): Boolean {
            return data != null
        }

        override fun onReceive(data: LevelUpNotify) {
            handleLevelUpgradeNotify(data)
        }
    }

    /**
     * The upgraded user's profile must load before anything is shown. If that lookup fails,
     * neither the dialog nor the listener callbacks happen.
     */
    private fun handleLevelUpgradeNotify(levelUpNotify: LevelUpNotify) {
        launch {
            val res = ProfileModule.getUserInfoByUid(
                levelUpNotify.uid,
                false,
                scene = GetProfileScene.LEVEL_UPGRADE
            )
            if (res !is Resource.Success) return@launch

            // A levelType of 1 becomes the boolean flag, and an empty rewards list becomes null,
            // so later code sees either null or a non-empty list.
            val notify = LevelUpgradeNotify(
                levelUpNotify.uid,
                levelUpNotify.oldLevel,
                levelUpNotify.newLevel,
                levelUpNotify.levelType == 1,
                res.data,
                levelUpNotify.rewards?.takeIf { it.isNotEmpty() },
            )

            withContext(Dispatcher.main) {
                showLevelUpgradeDialog(notify)
            }

            // Listeners are notified only after the main-thread dialog call has returned.
            dispatch {
                it.showLevelUpgrade(notify)
            }
        }
    }

    @Suppress("ReplaceJavaStaticMethodWithKotlinAnalog")
    private fun showRewardDialog(
        messageId: Long,
        rewardList: ArrayList<GiftItemData>,
    ) {
        // Does nothing when the top activity is missing or is not a BaseActivity.
        val activity = AppUtil.getTopActivity() as? BaseActivity ?: return
        val bundle = Bundle()
        bundle.putLong("key_message_id", messageId)
        bundle.putParcelableArrayList("key_reward_list", rewardList)

        // The dialog is built reflectively through its no-arg constructor and gets its data only
        // from the arguments bundle.
        val dialog =
            (BirthdayBagDialog::class.java.newInstance() as BaseDialogFragment)
                .apply { arguments = bundle }
        dialog.show(activity.supportFragmentManager)
    }

    private fun showLevelUpgradeDialog(notify: LevelUpgradeNotify) {
        val activity = AppUtil.getTopActivity() as? BaseActivity ?: return
        // The builder may return null, in which case nothing is shown.
        val dialog = LevelUpgradeDialogBuilder()
            .setNotify(notify)
            .createDialog() ?: return
        dialog.showDialog(activity.supportFragmentManager)
    }

    /**
     * Handles congratulation pushes by putting a headline float view on screen. Null payloads are
     * filtered out, as in levelUpNotifyListener.
     */
    private val congratulateNotifyListener = object : UriSubscriber<CongratulateNotify>() {
        override val uri: String = "URI_CONGRATULATE_LEVEL_UP_NOTIFY"

        override fun filter(data: CongratulateNotify?): Boolean {
            return data != null
        }

        override fun onReceive(data: CongratulateNotify) {
            showLevelUpgradeHeadline(data)
        }
    }

    /**
     * Kotlin runs this block after every property declared above it, so the listener objects and
     * config maps already exist here. Moving the block above them would subscribe uninitialized
     * listeners. Defaults are seeded here, before any server pull can overwrite them.
     */
    init {
        App.instance.networkService.subscribe(levelUpNotifyListener)
        App.instance.networkService.subscribe(congratulateNotifyListener)

        initLevelConfigs()
        initSVipDefaults()
    }

    private fun showLevelUpgradeHeadline(congratulateNotify: CongratulateNotify) {
        launch(Dispatcher.main) {
            // The factory may return null, in which case no view is added.
            val floatView = floatViewFactory.createFloatView(LevelUpgradeData(2, congratulateNotify))
            if (floatView != null) {
                LogUtil.d("LevelUpgradeNotify", "add LevelUpgradeHeadlineFloatView")
                WindowManagerProxy.windowManager.addView(floatView)
            }
        }
    }

    private val floatViewFactory by lazyInit { FloatViewFactory() }

    /**
     * Returns true only when the confirmation dialog was shown. That needs a FragmentActivity on
     * top, the mic disabled and the room locked; otherwise it returns false with no UI. The
     * positive button exits the room and shows a toast only if the exit fails.
     */
    override fun showBreakInvisibleDialog(): Boolean {
        val activity = AppUtil.getTopActivity() as? FragmentActivity
        val fragmentManager = activity?.supportFragmentManager ?: return false
        val roomModule = RoomModule
        if (!roomModule.isMicEnabled() && roomModule.isRoomLocked()) {
            val commonDialog = CommonDialog.CommonDialogBuilder()
                .message(ResourceUtils.getString(R.string.level_break_invisible_tip))
                .negativeText(ResourceUtils.getString(R.string.level_continue_invisible))
                .positiveText(ResourceUtils.getString(R.string.level_confirm_op))
                .onPositiveClick {
                    launch {
                        val res = roomModule.exitRoom()
                        if (res is Resource.Failure) {
                            Toaster.toastResult(res)
                        }
                    }
                }.build()
            commonDialog.show(fragmentManager)
            return true
        }
        return false
    }
}
